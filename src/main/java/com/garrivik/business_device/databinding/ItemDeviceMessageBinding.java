/*
 * Offers typed references to the nine views of the device message item, two image views and seven
 * text views, together with the ways to create or attach a binding for that layout. The inflate
 * overloads build the view tree from the layout resource, and bind adopts an existing one. Forms
 * without a component argument take the default component and delegate to the deprecated forms,
 * which call the base class with this layout's id. The protected constructor stores each view a
 * subclass has already found.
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
 * Binding for R.layout.item_device_message; written from the fields its callers read.
 */
public abstract class ItemDeviceMessageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivEmpty;

  @NonNull
  public final android.widget.ImageView ivModel;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvDate;

  @NonNull
  public final android.widget.TextView tvDeviceName;

  @NonNull
  public final android.widget.TextView tvEmpty;

  @NonNull
  public final android.widget.TextView tvFileName;

  @NonNull
  public final android.widget.TextView tvFileTag;

  @NonNull
  public final android.widget.TextView tvStatus;

  /**
   * Parameter order must line up with the subclass's slot order: ivEmpty and ivModel come first,
   * then the seven text views. Same-typed arguments are interchangeable to the compiler, so a swap
   * would go unnoticed until the wrong view shows the text.
   */
  protected ItemDeviceMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivEmpty, android.widget.ImageView ivModel, android.widget.TextView tvContent, android.widget.TextView tvDate, android.widget.TextView tvDeviceName, android.widget.TextView tvEmpty, android.widget.TextView tvFileName, android.widget.TextView tvFileTag, android.widget.TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmpty = ivEmpty;
    this.ivModel = ivModel;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvDeviceName = tvDeviceName;
    this.tvEmpty = tvEmpty;
    this.tvFileName = tvFileName;
    this.tvFileTag = tvFileTag;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public static ItemDeviceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDeviceMessageBinding>inflateInternal(inflater, R.layout.item_device_message, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: null parent and attachToRoot false.
    return ViewDataBinding.<ItemDeviceMessageBinding>inflateInternal(inflater, R.layout.item_device_message, null, false, component);
  }

  public static ItemDeviceMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Result of the base lookup by layout id, cast to this type.
    return (ItemDeviceMessageBinding)bind(component, view, R.layout.item_device_message);
  }
}
