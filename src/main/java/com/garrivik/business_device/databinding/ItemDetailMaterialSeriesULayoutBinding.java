/*
 * Holds the views of item_detail_material_series_u_layout, a BubbleLayout, an arrow image, a
 * RecyclerView and three text views, as final fields, and gives static ways to get an instance.
 * Inflate overloads build the layout from a LayoutInflater; bind overloads wrap a view that
 * already holds it. Forms without a component pass DataBindingUtil's default component to the
 * forms that take one, and those call into ViewDataBinding, which returns the concrete binding.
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
 * Binding for R.layout.item_detail_material_series_u_layout; written from the fields its callers read.
 */
public abstract class ItemDetailMaterialSeriesULayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.garrivik.lib_common.view.bubble.BubbleLayout bl;

  @NonNull
  public final android.widget.ImageView ivArrow;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerview;

  @NonNull
  public final android.widget.TextView tvIndex;

  @NonNull
  public final android.widget.TextView tvMaterial;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Field order matches the parameter order a subclass passes, so swapping two views of the same
   * type, such as the three TextViews, still compiles but stores the wrong view in each field.
   */
  protected ItemDetailMaterialSeriesULayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.garrivik.lib_common.view.bubble.BubbleLayout bl, android.widget.ImageView ivArrow, androidx.recyclerview.widget.RecyclerView recyclerview, android.widget.TextView tvIndex, android.widget.TextView tvMaterial, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bl = bl;
    this.ivArrow = ivArrow;
    this.recyclerview = recyclerview;
    this.tvIndex = tvIndex;
    this.tvMaterial = tvMaterial;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemDetailMaterialSeriesULayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDetailMaterialSeriesULayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the layout is added to root, and the binding, not the view, is
    // returned in both cases.
    return ViewDataBinding.<ItemDetailMaterialSeriesULayoutBinding>inflateInternal(inflater, R.layout.item_detail_material_series_u_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDetailMaterialSeriesULayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDetailMaterialSeriesULayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the view is returned unattached and its root layout_
    // attributes are not applied.
    return ViewDataBinding.<ItemDetailMaterialSeriesULayoutBinding>inflateInternal(inflater, R.layout.item_detail_material_series_u_layout, null, false, component);
  }

  public static ItemDetailMaterialSeriesULayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDetailMaterialSeriesULayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of item_detail_material_series_u_layout, because the
    // layout id picks the binding class.
    return (ItemDetailMaterialSeriesULayoutBinding)bind(component, view, R.layout.item_detail_material_series_u_layout);
  }
}
