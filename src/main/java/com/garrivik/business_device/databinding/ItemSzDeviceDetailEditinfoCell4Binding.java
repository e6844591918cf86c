/*
 * Holds the typed views of item_sz_device_detail_editinfo_cell4 (two image views, iv and ivEdit,
 * and a text view tv) as public final fields set once by the protected constructor. Callers get an
 * instance through the inflate overloads, which fill in DataBindingUtil.getDefaultComponent() when
 * none is given and then call inflateInternal with the cell4 layout id. For a view that is already
 * inflated, callers use bind instead. The concrete subclass locates the views and passes them in.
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
 * Binding for R.layout.item_sz_device_detail_editinfo_cell4; written from the fields its callers read.
 */
public abstract class ItemSzDeviceDetailEditinfoCell4Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView iv;

  @NonNull
  public final android.widget.ImageView ivEdit;

  @NonNull
  public final android.widget.TextView tv;

  /**
   * Parameter order here is the order in which the subclass passes its cast views, so iv, ivEdit
   * and tv must not be swapped.
   */
  protected ItemSzDeviceDetailEditinfoCell4Binding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView iv, android.widget.ImageView ivEdit, android.widget.TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.ivEdit = ivEdit;
    this.tv = tv;
  }

  @NonNull
  public static ItemSzDeviceDetailEditinfoCell4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSzDeviceDetailEditinfoCell4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument goes straight to inflateInternal; the overloads without it pass the
    // default component.
    return ViewDataBinding.<ItemSzDeviceDetailEditinfoCell4Binding>inflateInternal(inflater, R.layout.item_sz_device_detail_editinfo_cell4, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSzDeviceDetailEditinfoCell4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSzDeviceDetailEditinfoCell4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSzDeviceDetailEditinfoCell4Binding>inflateInternal(inflater, R.layout.item_sz_device_detail_editinfo_cell4, null, false, component);
  }

  public static ItemSzDeviceDetailEditinfoCell4Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSzDeviceDetailEditinfoCell4Binding bind(@NonNull View view, @Nullable Object component) {
    // The binding the library returns for the cell4 layout id is cast to this type before it is
    // handed back.
    return (ItemSzDeviceDetailEditinfoCell4Binding)bind(component, view, R.layout.item_sz_device_detail_editinfo_cell4);
  }
}
