/*
 * Exposes the close image, recycler view and title text of a popup layout as public fields, with
 * static inflate and bind methods that all end in the data-binding runtime using this layout's id.
 * The runtime constructs the concrete subclass, which finds the three views and passes them up.
 * Callers then set up the list, the title and the close action through these fields on the
 * returned instance. Overloads without a component fall back to the default one.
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
 * Binding for R.layout.popup_sz_device_detail_edit_mode; written from the fields its callers read.
 */
public abstract class PopupSzDeviceDetailEditModeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Views arrive in the order the subclass reads them from its mapped array: close image, recycler
   * view, then title.
   */
  protected PopupSzDeviceDetailEditModeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivClose, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static PopupSzDeviceDetailEditModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupSzDeviceDetailEditModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated layout to root; false uses root only for layout
    // parameters and leaves the caller to attach the view.
    return ViewDataBinding.<PopupSzDeviceDetailEditModeBinding>inflateInternal(inflater, R.layout.popup_sz_device_detail_edit_mode, root, attachToRoot, component);
  }

  @NonNull
  public static PopupSzDeviceDetailEditModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupSzDeviceDetailEditModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout_ attributes on the layout's root are not applied until the
    // caller adds the view to a parent.
    return ViewDataBinding.<PopupSzDeviceDetailEditModeBinding>inflateInternal(inflater, R.layout.popup_sz_device_detail_edit_mode, null, false, component);
  }

  public static PopupSzDeviceDetailEditModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupSzDeviceDetailEditModeBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view inflated from this layout elsewhere; the result is cast to this type.
    return (PopupSzDeviceDetailEditModeBinding)bind(component, view, R.layout.popup_sz_device_detail_edit_mode);
  }
}
