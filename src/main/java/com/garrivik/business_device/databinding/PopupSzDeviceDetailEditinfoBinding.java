/*
 * Exposes the close image and recycler view of the edit-info popup layout as public fields, and
 * offers static inflate and bind entry points for that layout. Every path ends in the data-binding
 * runtime with this layout's id, and the runtime builds the concrete subclass that supplies the
 * two views. Callers obtain an instance through one of these methods and then wire up the list and
 * the close image through the fields.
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
 * Binding for R.layout.popup_sz_device_detail_editinfo; written from the fields its callers read.
 */
public abstract class PopupSzDeviceDetailEditinfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Protected, so only the subclass creates instances; ViewDataBinding receives the component, the
   * root and the field count.
   */
  protected PopupSzDeviceDetailEditinfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivClose, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static PopupSzDeviceDetailEditinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which then flows into the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupSzDeviceDetailEditinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupSzDeviceDetailEditinfoBinding>inflateInternal(inflater, R.layout.popup_sz_device_detail_editinfo, root, attachToRoot, component);
  }

  @NonNull
  public static PopupSzDeviceDetailEditinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupSzDeviceDetailEditinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment; the caller must add the binding's root view to a
    // container.
    return ViewDataBinding.<PopupSzDeviceDetailEditinfoBinding>inflateInternal(inflater, R.layout.popup_sz_device_detail_editinfo, null, false, component);
  }

  public static PopupSzDeviceDetailEditinfoBinding bind(@NonNull View view) {
    // Binding an existing view also goes through the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupSzDeviceDetailEditinfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupSzDeviceDetailEditinfoBinding)bind(component, view, R.layout.popup_sz_device_detail_editinfo);
  }
}
