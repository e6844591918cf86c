/*
 * Exposes the position settings layout's llAddGroup LinearLayout and its RecyclerView as public
 * final fields, with static factories. The inflate overloads all funnel into
 * ViewDataBinding.inflateInternal with this layout id. The bind overloads cast the library's
 * lookup for an existing view. Views arrive once, through the protected constructor.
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
 * Binding for R.layout.activity_device_setting_position; written from the fields its callers read.
 */
public abstract class ActivityDeviceSettingPositionBinding extends ViewDataBinding {
  /**
   * Holds the LinearLayout from the subclass's slot 1, not the root, which is also a LinearLayout.
   */
  @NonNull
  public final android.widget.LinearLayout llAddGroup;

  /**
   * Comes from the subclass's slot 2.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * The two parameters differ in type, so the compiler rejects a swapped call.
   */
  protected ActivityDeviceSettingPositionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llAddGroup, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAddGroup = llAddGroup;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityDeviceSettingPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component path into the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceSettingPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false it is returned detached.
    return ViewDataBinding.<ActivityDeviceSettingPositionBinding>inflateInternal(inflater, R.layout.activity_device_setting_position, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceSettingPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceSettingPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave attachment to the caller.
    return ViewDataBinding.<ActivityDeviceSettingPositionBinding>inflateInternal(inflater, R.layout.activity_device_setting_position, null, false, component);
  }

  public static ActivityDeviceSettingPositionBinding bind(@NonNull View view) {
    // Binds an existing view instead of inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceSettingPositionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup key is this layout id; the return value has no @NonNull.
    return (ActivityDeviceSettingPositionBinding)bind(component, view, R.layout.activity_device_setting_position);
  }
}
