/*
 * Exposes the status item's single text view and the ways to obtain a binding for that layout.
 * inflate creates the view from the layout resource, optionally under a parent, and bind wraps a
 * view already inflated. The overloads without a component add the default one and forward to the
 * deprecated forms, which pass the layout id to the base class.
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
 * Binding for R.layout.item_device_status; written from the fields its callers read.
 */
public abstract class ItemDeviceStatusBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvStatus;

  /**
   * Called by a subclass with the text view it found; the field count goes to the base class
   * unchanged.
   */
  protected ItemDeviceStatusBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvStatus = tvStatus;
  }

  @NonNull
  public static ItemDeviceStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDeviceStatusBinding>inflateInternal(inflater, R.layout.item_device_status, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the root is returned unattached.
    return ViewDataBinding.<ItemDeviceStatusBinding>inflateInternal(inflater, R.layout.item_device_status, null, false, component);
  }

  public static ItemDeviceStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts what the base class returns for this layout id.
    return (ItemDeviceStatusBinding)bind(component, view, R.layout.item_device_status);
  }
}
