/*
 * Holds typed references to the three views of the nozzle material series item layout, and creates
 * them either by inflating that layout or by binding a root view that was already inflated. Every
 * inflate and bind overload ends in a ViewDataBinding helper with the same layout resource id.
 * What comes back is whatever concrete binding the data binding library holds for that id; this
 * abstract type only fixes the set of fields. The fields are final and set once in the
 * constructor, so callers read them straight after inflate or bind returns.
 */
package com.garrivik.business_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_device.R;
import com.garrivik.lib_common.view.bubble.BubbleLayout;

public abstract class ItemDetailNozzleMaterialSeriesULayoutBinding extends ViewDataBinding {
  @NonNull
  public final BubbleLayout bl;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvMaterial;

  /**
   * A subclass must pass the views in this exact order. tvIndex and tvMaterial share a type, so
   * swapping them still compiles but points each field at the other view.
   */
  protected ItemDetailNozzleMaterialSeriesULayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BubbleLayout bl, TextView tvIndex, TextView tvMaterial) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bl = bl;
    this.tvIndex = tvIndex;
    this.tvMaterial = tvMaterial;
  }

  /**
   * Uses the default component from DataBindingUtil. When a parent is given with attachToRoot
   * false, the parent only supplies layout params and the new view is not added to it.
   */
  @NonNull
  public static ItemDetailNozzleMaterialSeriesULayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDetailNozzleMaterialSeriesULayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDetailNozzleMaterialSeriesULayoutBinding>inflateInternal(inflater, R.layout.item_detail_nozzle_material_series_u_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not resolved against any
   * container until the caller adds the view somewhere.
   */
  @NonNull
  public static ItemDetailNozzleMaterialSeriesULayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDetailNozzleMaterialSeriesULayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemDetailNozzleMaterialSeriesULayoutBinding>inflateInternal(inflater, R.layout.item_detail_nozzle_material_series_u_layout, null, false, component);
  }

  /**
   * The view must be the root of an inflated instance of this layout, because the lookup is keyed
   * by this layout's id before the result is cast.
   */
  public static ItemDetailNozzleMaterialSeriesULayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDetailNozzleMaterialSeriesULayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemDetailNozzleMaterialSeriesULayoutBinding)bind(component, view, R.layout.item_detail_nozzle_material_series_u_layout);
  }
}
