/*
 * Holds the six views of item_detail_material_layout, two image views and four linear layouts, as
 * final fields and offers static ways to get an instance. The inflate overloads build the layout
 * from a LayoutInflater and the bind overloads wrap a view that already holds it; each overload
 * without a component fetches DataBindingUtil's default component and forwards to the one that
 * takes it, which calls into ViewDataBinding for the concrete binding.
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
 * Binding for R.layout.item_detail_material_layout; written from the fields its callers read.
 */
public abstract class ItemDetailMaterialLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivColorsPrint;

  @NonNull
  public final android.widget.ImageView ivDashItem;

  @NonNull
  public final android.widget.LinearLayout llColorsList;

  @NonNull
  public final android.widget.LinearLayout llColorsPrint;

  @NonNull
  public final android.widget.LinearLayout llDashItem;

  @NonNull
  public final android.widget.LinearLayout llDashItemList;

  /**
   * A subclass supplies each view after finding it in the layout tree, and each field is set once
   * here; _localFieldCount tells the parent how many observable fields the binding tracks.
   */
  protected ItemDetailMaterialLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivColorsPrint, android.widget.ImageView ivDashItem, android.widget.LinearLayout llColorsList, android.widget.LinearLayout llColorsPrint, android.widget.LinearLayout llDashItem, android.widget.LinearLayout llDashItemList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivColorsPrint = ivColorsPrint;
    this.ivDashItem = ivDashItem;
    this.llColorsList = llColorsList;
    this.llColorsPrint = llColorsPrint;
    this.llDashItem = llDashItem;
    this.llDashItemList = llDashItemList;
  }

  @NonNull
  public static ItemDetailMaterialLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDetailMaterialLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; either way the binding is
    // returned, not the view.
    return ViewDataBinding.<ItemDetailMaterialLayoutBinding>inflateInternal(inflater, R.layout.item_detail_material_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDetailMaterialLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDetailMaterialLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the view unattached and without its root
    // layout_ attributes applied, so the caller adds it to a parent.
    return ViewDataBinding.<ItemDetailMaterialLayoutBinding>inflateInternal(inflater, R.layout.item_detail_material_layout, null, false, component);
  }

  public static ItemDetailMaterialLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDetailMaterialLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view at the root of item_detail_material_layout, since the layout
    // id decides which binding class the library returns.
    return (ItemDetailMaterialLayoutBinding)bind(component, view, R.layout.item_detail_material_layout);
  }
}
