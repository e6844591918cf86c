/*
 * Abstract binding for the device-status item layout, holding its one TextView, tvStatus. The
 * inflate overloads differ only in whether a parent and attach flag are given and whether a
 * component is supplied. All of them reach inflateInternal with R.layout.item_print_device_status,
 * and those lacking a component use DataBindingUtil's default one. The bind overloads wrap a view
 * that already came from that layout.
 */
package com.garrivik.business_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_home.R;

public abstract class ItemPrintDeviceStatusBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvStatus;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding; the concrete subclass passes 0.
   */
  protected ItemPrintDeviceStatusBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.widget.TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvStatus = tvStatus;
  }

  @NonNull
  public static ItemPrintDeviceStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPrintDeviceStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPrintDeviceStatusBinding>inflateInternal(inflater, R.layout.item_print_device_status, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPrintDeviceStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPrintDeviceStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned root to a hierarchy itself.
    return ViewDataBinding.<ItemPrintDeviceStatusBinding>inflateInternal(inflater, R.layout.item_print_device_status, null, false, component);
  }

  /**
   * Takes the default component, then defers to the deprecated two-argument form.
   */
  public static ItemPrintDeviceStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPrintDeviceStatusBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPrintDeviceStatusBinding)bind(component, view, R.layout.item_print_device_status);
  }
}
