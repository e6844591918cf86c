/*
 * Exposes three FrameLayouts and three ImageViews from item_detail_info_of5m1_layout as public
 * final fields. Static factories inflate that layout or attach to a view already inflated from it.
 * The overloads without a component fill in DataBindingUtil's default, and the deprecated ones
 * hand off to ViewDataBinding for the concrete instance.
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
 * Binding for R.layout.item_detail_info_of5m1_layout; written from the fields its callers read.
 */
public abstract class ItemDetailInfoOf5m1LayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout fl1;

  @NonNull
  public final android.widget.FrameLayout fl2;

  @NonNull
  public final android.widget.FrameLayout fl3;

  @NonNull
  public final android.widget.ImageView iv1;

  @NonNull
  public final android.widget.ImageView iv2;

  @NonNull
  public final android.widget.ImageView iv3;

  /**
   * The FrameLayouts fl1 to fl3 are passed before the ImageViews iv1 to iv3, matching the slot
   * order the subclass maps them in.
   */
  protected ItemDetailInfoOf5m1LayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout fl1, android.widget.FrameLayout fl2, android.widget.FrameLayout fl3, android.widget.ImageView iv1, android.widget.ImageView iv2, android.widget.ImageView iv3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fl1 = fl1;
    this.fl2 = fl2;
    this.fl3 = fl3;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
  }

  @NonNull
  public static ItemDetailInfoOf5m1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers only choose the parent and whether to attach.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDetailInfoOf5m1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDetailInfoOf5m1LayoutBinding>inflateInternal(inflater, R.layout.item_detail_info_of5m1_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDetailInfoOf5m1LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDetailInfoOf5m1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment: the returned root has no parent until the caller adds it.
    return ViewDataBinding.<ItemDetailInfoOf5m1LayoutBinding>inflateInternal(inflater, R.layout.item_detail_info_of5m1_layout, null, false, component);
  }

  public static ItemDetailInfoOf5m1LayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDetailInfoOf5m1LayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from item_detail_info_of5m1_layout.
    return (ItemDetailInfoOf5m1LayoutBinding)bind(component, view, R.layout.item_detail_info_of5m1_layout);
  }
}
