/*
 * Gives typed access to a settings row's arrow image and its title and subtitle text views, and to
 * the ways of creating or attaching a binding for that row layout. The inflate overloads create
 * the tree from the layout resource, and bind wraps one already created. Overloads without a
 * component use the default component and forward to the deprecated ones, which pass the layout id
 * on.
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
 * Binding for R.layout.item_device_setting; written from the fields its callers read.
 */
public abstract class ItemDeviceSettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivArrow;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvTitleSub;

  /**
   * A subclass supplies ivArrow, tvTitle and tvTitleSub in that order; the two text views share a
   * type, so a swap would compile.
   */
  protected ItemDeviceSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivArrow, android.widget.TextView tvTitle, android.widget.TextView tvTitleSub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.tvTitle = tvTitle;
    this.tvTitleSub = tvTitleSub;
  }

  @NonNull
  public static ItemDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the new tree to root only when attachToRoot is true; root may be null.
    return ViewDataBinding.<ItemDeviceSettingBinding>inflateInternal(inflater, R.layout.item_device_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDeviceSettingBinding>inflateInternal(inflater, R.layout.item_device_setting, null, false, component);
  }

  public static ItemDeviceSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding the base class finds for this layout id.
    return (ItemDeviceSettingBinding)bind(component, view, R.layout.item_device_setting);
  }
}
