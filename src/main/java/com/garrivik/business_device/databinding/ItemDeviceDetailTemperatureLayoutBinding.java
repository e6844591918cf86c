/*
 * Holds typed references to the temperature detail item's icon and its two text views, tv and
 * tvSub, and offers the ways to get a binding for that layout. inflate creates the view tree from
 * the resource, optionally under a parent, and bind wraps views already inflated. Overloads that
 * omit the component supply the default one and forward, so the deprecated forms do the actual
 * work.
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
 * Binding for R.layout.item_device_detail_temperature_layout; written from the fields its callers read.
 */
public abstract class ItemDeviceDetailTemperatureLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView iv;

  @NonNull
  public final android.widget.TextView tv;

  @NonNull
  public final android.widget.TextView tvSub;

  /**
   * Receives the three views from a subclass in the order iv, tv, tvSub; the two text views share
   * a type, so swapped arguments would still compile.
   */
  protected ItemDeviceDetailTemperatureLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView iv, android.widget.TextView tv, android.widget.TextView tvSub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.tv = tv;
    this.tvSub = tvSub;
  }

  @NonNull
  public static ItemDeviceDetailTemperatureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceDetailTemperatureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent supplies layout parameters; the tree is added to it only when attachToRoot is
    // true.
    return ViewDataBinding.<ItemDeviceDetailTemperatureLayoutBinding>inflateInternal(inflater, R.layout.item_device_detail_temperature_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceDetailTemperatureLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceDetailTemperatureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDeviceDetailTemperatureLayoutBinding>inflateInternal(inflater, R.layout.item_device_detail_temperature_layout, null, false, component);
  }

  /**
   * Wraps an already inflated root of this layout, forwarding with the default component.
   */
  public static ItemDeviceDetailTemperatureLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceDetailTemperatureLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDeviceDetailTemperatureLayoutBinding)bind(component, view, R.layout.item_device_detail_temperature_layout);
  }
}
