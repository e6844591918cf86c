/*
 * Holds typed references to the back button, the root FrameLayout exposed as flTitle, and the
 * title text of view_title_device_setting. All four inflate overloads resolve to
 * ViewDataBinding.inflateInternal with this layout id, and both bind overloads resolve to
 * ViewDataBinding.bind with it. DataBindingUtil.getDefaultComponent() fills in the component when
 * none is passed. ViewTitleDeviceSettingBindingImpl is the subclass that finds the views and calls
 * the protected constructor.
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
 * Binding for R.layout.view_title_device_setting; written from the fields its callers read.
 */
public abstract class ViewTitleDeviceSettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView btnBack;

  @NonNull
  public final android.widget.FrameLayout flTitle;

  @NonNull
  public final android.widget.TextView titleView;

  /**
   * The subclass passes 0 for _localFieldCount because the layout has no observed fields.
   */
  protected ViewTitleDeviceSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView btnBack, android.widget.FrameLayout flTitle, android.widget.TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.flTitle = flTitle;
    this.titleView = titleView;
  }

  @NonNull
  public static ViewTitleDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTitleDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewTitleDeviceSettingBinding>inflateInternal(inflater, R.layout.view_title_device_setting, root, attachToRoot, component);
  }

  /**
   * The result is unattached and has no parent, so it must be added to a container by the caller.
   */
  @NonNull
  public static ViewTitleDeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTitleDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewTitleDeviceSettingBinding>inflateInternal(inflater, R.layout.view_title_device_setting, null, false, component);
  }

  public static ViewTitleDeviceSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view is expected to be the root of an inflated view_title_device_setting.
   */
  @Deprecated
  public static ViewTitleDeviceSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewTitleDeviceSettingBinding)bind(component, view, R.layout.view_title_device_setting);
  }
}
