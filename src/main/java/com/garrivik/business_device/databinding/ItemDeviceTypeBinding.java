/*
 * Gives typed access to the ImageView ivSelect and the TextView tvName inside the item_device_type
 * layout. Callers either inflate the layout with one of the inflate overloads, which all end in
 * ViewDataBinding.inflateInternal with R.layout.item_device_type, or wrap a view that is already
 * inflated with bind. The overloads that take no component fill it with
 * DataBindingUtil.getDefaultComponent(), so both short forms lead into the deprecated worker with
 * the same shape. The concrete subclass finds the views and hands them in through the protected
 * constructor.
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
 * Binding for R.layout.item_device_type; written from the fields its callers read.
 */
public abstract class ItemDeviceTypeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivSelect;

  @NonNull
  public final android.widget.TextView tvName;

  /**
   * Keeps the view references found by the subclass; _localFieldCount goes to ViewDataBinding,
   * which uses it to size its set of observed fields.
   */
  protected ItemDeviceTypeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivSelect, android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelect = ivSelect;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemDeviceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component so that callers without a DataBindingComponent reach the same
    // inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDeviceTypeBinding>inflateInternal(inflater, R.layout.item_device_type, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument form below, which passes no parent, so the root is not attached
    // to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the inflated root gets no layout params from a container and
    // is not attached.
    return ViewDataBinding.<ItemDeviceTypeBinding>inflateInternal(inflater, R.layout.item_device_type, null, false, component);
  }

  public static ItemDeviceTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the base class bind, which links the existing view to this layout id.
    return (ItemDeviceTypeBinding)bind(component, view, R.layout.item_device_type);
  }
}
