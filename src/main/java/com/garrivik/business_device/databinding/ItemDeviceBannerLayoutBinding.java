/*
 * Gives typed access to the banner item's one image view and to the ways of getting a binding for
 * that layout. The inflate overloads build a new view tree from the layout resource, while bind
 * wraps a tree that is already inflated. Each short overload only adds the default binding
 * component and forwards to its longer form. A subclass finds the image view and hands it to the
 * protected constructor, which keeps it for the binding's lifetime.
 */
package com.garrivik.business_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_device.R;

/**
 * Binding for R.layout.item_device_banner_layout; written from the fields its callers read.
 */
public abstract class ItemDeviceBannerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView iv;

  /**
   * Only subclasses call this, after locating the image view; the field count goes to the base
   * class unchanged.
   */
  protected ItemDeviceBannerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView iv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
  }

  @NonNull
  public static ItemDeviceBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDeviceBannerLayoutBinding>inflateInternal(inflater, R.layout.item_device_banner_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the returned root has no parent until a
    // caller adds it.
    return ViewDataBinding.<ItemDeviceBannerLayoutBinding>inflateInternal(inflater, R.layout.item_device_banner_layout, null, false, component);
  }

  public static ItemDeviceBannerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceBannerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDeviceBannerLayoutBinding)bind(component, view, R.layout.item_device_banner_layout);
  }
}
