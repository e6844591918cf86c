/*
 * Abstract binding for R.layout.sz_device_empty_view; it holds the layout's image, text and link
 * views in final fields set once by the constructor. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and DataBindingUtil's default component is
 * used when none is given. bind goes through ViewDataBinding's bind with the same layout id, which
 * the module's mapper resolves to SzDeviceEmptyViewBindingImpl by the view's tag.
 */
package com.garrivik.lib_resource.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrivik.lib_resource.R;

/**
 * Binding for R.layout.sz_device_empty_view; written from the fields its callers read.
 */
public abstract class SzDeviceEmptyViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivEmpty;

  @NonNull
  public final android.widget.TextView tvEmpty;

  @NonNull
  public final android.widget.TextView tvLink;

  protected SzDeviceEmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivEmpty, android.widget.TextView tvEmpty, android.widget.TextView tvLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmpty = ivEmpty;
    this.tvEmpty = tvEmpty;
    this.tvLink = tvLink;
  }

  @NonNull
  public static SzDeviceEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SzDeviceEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a root but attachToRoot false, the root only supplies layout params and the view is not
    // added to it.
    return ViewDataBinding.<SzDeviceEmptyViewBinding>inflateInternal(inflater, R.layout.sz_device_empty_view, root, attachToRoot, component);
  }

  @NonNull
  public static SzDeviceEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SzDeviceEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout_ attributes on the layout's root have nothing to resolve against
    // and are not applied.
    return ViewDataBinding.<SzDeviceEmptyViewBinding>inflateInternal(inflater, R.layout.sz_device_empty_view, null, false, component);
  }

  public static SzDeviceEmptyViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SzDeviceEmptyViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must carry the tag layout/sz_device_empty_view_0, or the mapper throws instead of
    // binding it.
    return (SzDeviceEmptyViewBinding)bind(component, view, R.layout.sz_device_empty_view);
  }
}
