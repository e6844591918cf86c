/*
 * Exposes the name settings layout's EditText as etName and provides static inflate and bind
 * factories. All of them resolve to this layout id. They use the library's default component
 * unless a deprecated overload is given one.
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
 * Binding for R.layout.activity_device_setting_name; written from the fields its callers read.
 */
public abstract class ActivityDeviceSettingNameBinding extends ViewDataBinding {
  /**
   * The only view handed over; reading or writing its text happens in callers, not in the binding.
   */
  @NonNull
  public final android.widget.EditText etName;

  /**
   * The Impl subclass calls this with the EditText from its bindings slot 1.
   */
  protected ActivityDeviceSettingNameBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etName = etName;
  }

  @NonNull
  public static ActivityDeviceSettingNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceSettingNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the tree joins root; otherwise root just supplies layout parameters.
    return ViewDataBinding.<ActivityDeviceSettingNameBinding>inflateInternal(inflater, R.layout.activity_device_setting_name, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceSettingNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceSettingNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false leaves the new tree without a parent.
    return ViewDataBinding.<ActivityDeviceSettingNameBinding>inflateInternal(inflater, R.layout.activity_device_setting_name, null, false, component);
  }

  public static ActivityDeviceSettingNameBinding bind(@NonNull View view) {
    // Reuses an inflated view rather than creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceSettingNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The downcast relies on the lookup using this layout id; the result has no @NonNull.
    return (ActivityDeviceSettingNameBinding)bind(component, view, R.layout.activity_device_setting_name);
  }
}
