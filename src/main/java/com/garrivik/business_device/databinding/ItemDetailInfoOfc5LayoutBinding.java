/*
 * Exposes two ImageViews from item_detail_info_ofc5_layout as public final fields. Static
 * factories inflate that layout or attach to a view already inflated from it. The overloads
 * without a component supply DataBindingUtil's default, and the deprecated ones delegate to
 * ViewDataBinding, which returns the concrete binding.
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
 * Binding for R.layout.item_detail_info_ofc5_layout; written from the fields its callers read.
 */
public abstract class ItemDetailInfoOfc5LayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView iv1;

  @NonNull
  public final android.widget.ImageView iv2;

  /**
   * Stores the two ImageViews in the order given, iv1 then iv2. _localFieldCount tells
   * ViewDataBinding how many observable fields the subclass tracks.
   */
  protected ItemDetailInfoOfc5LayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView iv1, android.widget.ImageView iv2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv1 = iv1;
    this.iv2 = iv2;
  }

  @NonNull
  public static ItemDetailInfoOfc5LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDetailInfoOfc5LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false uses root only to build its layout
    // parameters.
    return ViewDataBinding.<ItemDetailInfoOfc5LayoutBinding>inflateInternal(inflater, R.layout.item_detail_info_ofc5_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDetailInfoOfc5LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDetailInfoOfc5LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller must attach the returned root.
    return ViewDataBinding.<ItemDetailInfoOfc5LayoutBinding>inflateInternal(inflater, R.layout.item_detail_info_ofc5_layout, null, false, component);
  }

  public static ItemDetailInfoOfc5LayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDetailInfoOfc5LayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view already inflated from item_detail_info_ofc5_layout.
    return (ItemDetailInfoOfc5LayoutBinding)bind(component, view, R.layout.item_detail_info_ofc5_layout);
  }
}
