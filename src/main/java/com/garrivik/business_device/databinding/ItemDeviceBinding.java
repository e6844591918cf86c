/*
 * Exposes the device list item's image view and six text views, typed, plus the ways to obtain a
 * binding for the item layout. Inflating creates the views from the layout resource, and binding
 * attaches to views that already exist. In both cases the overloads without a component argument
 * fill in the default component before delegating. The protected constructor receives every view a
 * subclass has already found and keeps each in a public final field.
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
 * Binding for R.layout.item_device; written from the fields its callers read.
 */
public abstract class ItemDeviceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView iv;

  @NonNull
  public final android.widget.TextView tvDesc;

  @NonNull
  public final android.widget.TextView tvEmpty;

  @NonNull
  public final android.widget.TextView tvLink;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvStatus;

  @NonNull
  public final android.widget.TextView tvVerTip;

  /**
   * Argument order must match the order in which the subclass passes its looked-up views; swapping
   * two text view arguments would compile and silently bind the wrong views.
   */
  protected ItemDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView iv, android.widget.TextView tvDesc, android.widget.TextView tvEmpty, android.widget.TextView tvLink, android.widget.TextView tvName, android.widget.TextView tvStatus, android.widget.TextView tvVerTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.tvDesc = tvDesc;
    this.tvEmpty = tvEmpty;
    this.tvLink = tvLink;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvVerTip = tvVerTip;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDeviceBinding>inflateInternal(inflater, R.layout.item_device, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root is returned detached, without layout
    // parameters from a parent.
    return ViewDataBinding.<ItemDeviceBinding>inflateInternal(inflater, R.layout.item_device, null, false, component);
  }

  public static ItemDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by this layout id and casts it to this type.
    return (ItemDeviceBinding)bind(component, view, R.layout.item_device);
  }
}
