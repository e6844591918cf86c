/*
 * Exposes the delay video settings layout's RecyclerView, SmartRefreshLayout and rlDelete
 * container as public final fields, plus static factories. The inflate overloads all reach
 * ViewDataBinding.inflateInternal with this layout id. Those without a component argument pass
 * DataBindingUtil.getDefaultComponent() to get there. The bind overloads look up an already
 * inflated view the same way.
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
 * Binding for R.layout.activity_device_setting_delay_video; written from the fields its callers read.
 */
public abstract class ActivityDeviceSettingDelayVideoBinding extends ViewDataBinding {
  /**
   * Final, so the constructor assigns it once and it is never reassigned.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final android.widget.RelativeLayout rlDelete;

  /**
   * The three views have distinct types, so passing them in the wrong order fails to compile
   * rather than cross-wiring fields.
   */
  protected ActivityDeviceSettingDelayVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, android.widget.RelativeLayout rlDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlDelete = rlDelete;
  }

  @NonNull
  public static ActivityDeviceSettingDelayVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default-component path; the four-argument form below does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceSettingDelayVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<ActivityDeviceSettingDelayVideoBinding>inflateInternal(inflater, R.layout.activity_device_setting_delay_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceSettingDelayVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceSettingDelayVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root.
    return ViewDataBinding.<ActivityDeviceSettingDelayVideoBinding>inflateInternal(inflater, R.layout.activity_device_setting_delay_video, null, false, component);
  }

  public static ActivityDeviceSettingDelayVideoBinding bind(@NonNull View view) {
    // For a view inflated elsewhere from this layout; no new views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceSettingDelayVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The result lacks @NonNull, unlike the inflate factories.
    return (ActivityDeviceSettingDelayVideoBinding)bind(component, view, R.layout.activity_device_setting_delay_video);
  }
}
