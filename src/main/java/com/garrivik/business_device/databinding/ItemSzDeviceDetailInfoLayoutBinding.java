/*
 * Exposes the two text views of the device-detail info item layout as public fields, and offers
 * static ways to get an instance, either by inflating that layout or by binding a view already
 * inflated from it. Each inflate and bind path ends in the data-binding runtime with this layout's
 * resource id, and the runtime creates the concrete subclass that fills the fields. Callers read
 * tv and tvDes directly from the returned binding, and because the fields are final they point at
 * the same views for the binding's whole life.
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
 * Binding for R.layout.item_sz_device_detail_info_layout; written from the fields its callers read.
 */
public abstract class ItemSzDeviceDetailInfoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tv;

  @NonNull
  public final android.widget.TextView tvDes;

  /**
   * Only the concrete subclass calls this, passing views it has already located in the inflated
   * tree; the local field count goes to ViewDataBinding unchanged.
   */
  protected ItemSzDeviceDetailInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tv, android.widget.TextView tvDes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tv = tv;
    this.tvDes = tvDes;
  }

  @NonNull
  public static ItemSzDeviceDetailInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSzDeviceDetailInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSzDeviceDetailInfoLayoutBinding>inflateInternal(inflater, R.layout.item_sz_device_detail_info_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSzDeviceDetailInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSzDeviceDetailInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the inflated root is not attached anywhere, and, as with
    // LayoutInflater, layout_ attributes on the layout's root are not resolved against a parent;
    // the caller must add the root view itself.
    return ViewDataBinding.<ItemSzDeviceDetailInfoLayoutBinding>inflateInternal(inflater, R.layout.item_sz_device_detail_info_layout, null, false, component);
  }

  public static ItemSzDeviceDetailInfoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSzDeviceDetailInfoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view inflated from this layout without data binding; the runtime's result is cast to
    // this type.
    return (ItemSzDeviceDetailInfoLayoutBinding)bind(component, view, R.layout.item_sz_device_detail_info_layout);
  }
}
