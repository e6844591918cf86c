/*
 * Holds the calibrate settings screen's two check boxes and start label as public final fields,
 * and offers static factories that return the binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with one layout id. Every bind overload ends in the library's
 * lookup for an existing view. The Impl subclass finds the views and supplies them.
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
 * Binding for R.layout.activity_device_setting_calibrate; written from the fields its callers read.
 */
public abstract class ActivityDeviceSettingCalibrateBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox cbLeveling;

  @NonNull
  public final android.widget.CheckBox cbVibration;

  @NonNull
  public final android.widget.TextView tvStart;

  /**
   * Both check boxes share a type, so swapping cbLeveling and cbVibration still compiles but
   * cross-wires the fields. The order must match the subclass's bindings slots 1 and 2.
   */
  protected ActivityDeviceSettingCalibrateBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckBox cbLeveling, android.widget.CheckBox cbVibration, android.widget.TextView tvStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbLeveling = cbLeveling;
    this.cbVibration = cbVibration;
    this.tvStart = tvStart;
  }

  @NonNull
  public static ActivityDeviceSettingCalibrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceSettingCalibrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the returned view stays
    // detached; with true, the tree is added to root.
    return ViewDataBinding.<ActivityDeviceSettingCalibrateBinding>inflateInternal(inflater, R.layout.activity_device_setting_calibrate, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceSettingCalibrateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceSettingCalibrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the new tree has no parent until the caller attaches it.
    return ViewDataBinding.<ActivityDeviceSettingCalibrateBinding>inflateInternal(inflater, R.layout.activity_device_setting_calibrate, null, false, component);
  }

  public static ActivityDeviceSettingCalibrateBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout rather than building a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceSettingCalibrateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast rests on the lookup being keyed by this layout id; unlike inflate, the result
    // carries no @NonNull mark.
    return (ActivityDeviceSettingCalibrateBinding)bind(component, view, R.layout.activity_device_setting_calibrate);
  }
}
