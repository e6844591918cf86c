/*
 * Exposes the views of item_sz_device_detail_editinfo_mode (a ConstraintLayout clContainer, an
 * image view ivSelect and a text view tvTitle) as public final fields, and provides static
 * factories. Inflate overloads that take no component pass DataBindingUtil.getDefaultComponent()
 * to the deprecated overloads, which call inflateInternal with the mode layout id. bind takes a
 * view that is already inflated and casts the binding found for it. A subclass supplies the three
 * views through the protected constructor.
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
 * Binding for R.layout.item_sz_device_detail_editinfo_mode; written from the fields its callers read.
 */
public abstract class ItemSzDeviceDetailEditinfoModeBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clContainer;

  @NonNull
  public final android.widget.ImageView ivSelect;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * The parent constructor runs first with the component, root and observed-field count, then the
   * three views are stored.
   */
  protected ItemSzDeviceDetailEditinfoModeBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clContainer, android.widget.ImageView ivSelect, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContainer = clContainer;
    this.ivSelect = ivSelect;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemSzDeviceDetailEditinfoModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSzDeviceDetailEditinfoModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSzDeviceDetailEditinfoModeBinding>inflateInternal(inflater, R.layout.item_sz_device_detail_editinfo_mode, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSzDeviceDetailEditinfoModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSzDeviceDetailEditinfoModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is not attached anywhere.
    return ViewDataBinding.<ItemSzDeviceDetailEditinfoModeBinding>inflateInternal(inflater, R.layout.item_sz_device_detail_editinfo_mode, null, false, component);
  }

  public static ItemSzDeviceDetailEditinfoModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSzDeviceDetailEditinfoModeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for view; the cast then narrows it.
    return (ItemSzDeviceDetailEditinfoModeBinding)bind(component, view, R.layout.item_sz_device_detail_editinfo_mode);
  }
}
