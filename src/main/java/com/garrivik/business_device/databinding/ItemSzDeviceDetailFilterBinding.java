/*
 * Defines the binding type for item_sz_device_detail_filter, whose one exposed view is the
 * CheckBox cb, and offers static factories to create it. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and defer to the deprecated ones, which inflate the filter
 * layout through inflateInternal. bind wraps a view that is already inflated. The concrete
 * subclass passes cb in through the protected constructor.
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
 * Binding for R.layout.item_sz_device_detail_filter; written from the fields its callers read.
 */
public abstract class ItemSzDeviceDetailFilterBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox cb;

  /**
   * cb is final and assigned once, after the parent constructor has run.
   */
  protected ItemSzDeviceDetailFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckBox cb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cb = cb;
  }

  @NonNull
  public static ItemSzDeviceDetailFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as calling the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSzDeviceDetailFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSzDeviceDetailFilterBinding>inflateInternal(inflater, R.layout.item_sz_device_detail_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSzDeviceDetailFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSzDeviceDetailFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view gets no parent layout params and is not attached.
    return ViewDataBinding.<ItemSzDeviceDetailFilterBinding>inflateInternal(inflater, R.layout.item_sz_device_detail_filter, null, false, component);
  }

  public static ItemSzDeviceDetailFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSzDeviceDetailFilterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSzDeviceDetailFilterBinding)bind(component, view, R.layout.item_sz_device_detail_filter);
  }
}
