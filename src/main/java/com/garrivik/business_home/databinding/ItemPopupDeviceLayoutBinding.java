/*
 * Exposes eleven views of the item_popup_device_layout resource as final fields, all set once by
 * the subclass constructor: a ConstraintLayout, six TextViews, two ImageViews and two views typed
 * only as View. An instance comes from the static inflate overloads, which create the tree from
 * the resource, or from bind, which attaches to a tree created elsewhere. Each path forwards the
 * same layout id to ViewDataBinding, and the overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.garrivik.business_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_home.R;

public abstract class ItemPopupDeviceLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clContainer;
  @NonNull
  public final android.widget.TextView tvNozzle;
  @NonNull
  public final android.widget.TextView tvStatus;
  @NonNull
  public final android.widget.TextView tvName;
  @NonNull
  public final android.widget.ImageView iv;
  @NonNull
  public final android.widget.TextView tvDesc;
  /**
   * back and title are typed as plain View, so callers get only View methods on them without a
   * cast.
   */
  @NonNull
  public final android.view.View back;
  @NonNull
  public final android.view.View title;
  @NonNull
  public final android.widget.TextView tvEmpty;
  @NonNull
  public final android.widget.ImageView ivEmpty;
  @NonNull
  public final android.widget.TextView tvLink;

  /**
   * The eleven views arrive in a fixed order that the subclass follows, and each is stored
   * unchanged; swapping two arguments of the same type would still compile but put each view in
   * the other's field.
   */
  protected ItemPopupDeviceLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull androidx.constraintlayout.widget.ConstraintLayout clContainer, @NonNull android.widget.TextView tvNozzle, @NonNull android.widget.TextView tvStatus, @NonNull android.widget.TextView tvName, @NonNull android.widget.ImageView iv, @NonNull android.widget.TextView tvDesc, @NonNull android.view.View back, @NonNull android.view.View title, @NonNull android.widget.TextView tvEmpty, @NonNull android.widget.ImageView ivEmpty, @NonNull android.widget.TextView tvLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContainer = clContainer;
    this.tvNozzle = tvNozzle;
    this.tvStatus = tvStatus;
    this.tvName = tvName;
    this.iv = iv;
    this.tvDesc = tvDesc;
    this.back = back;
    this.title = title;
    this.tvEmpty = tvEmpty;
    this.ivEmpty = ivEmpty;
    this.tvLink = tvLink;
  }

  @NonNull
  public static ItemPopupDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPopupDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPopupDeviceLayoutBinding>inflateInternal(inflater, R.layout.item_popup_device_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPopupDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPopupDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent nothing is attached, and the returned root stands alone until the caller
    // places it.
    return ViewDataBinding.<ItemPopupDeviceLayoutBinding>inflateInternal(inflater, R.layout.item_popup_device_layout, null, false, component);
  }

  public static ItemPopupDeviceLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPopupDeviceLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to construct; the cast depends on that id
    // belonging to this class.
    return (ItemPopupDeviceLayoutBinding)bind(component, view, R.layout.item_popup_device_layout);
  }
}
