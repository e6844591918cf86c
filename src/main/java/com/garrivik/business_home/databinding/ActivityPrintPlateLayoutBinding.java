/*
 * Exposes typed handles for the print-plate layout: the included title's binding and a
 * `RecyclerView`, plus static factories that inflate `activity_print_plate_layout` or attach to an
 * existing view. Overloads without a component forward to the ones taking `DataBindingUtil`'s
 * default component, which call `ViewDataBinding`'s `inflateInternal` or `bind` with the layout
 * id.
 */
package com.garrivik.business_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivik.business_home.R;
import com.garrivik.lib_common.databinding.ViewTitleBinding;

public abstract class ActivityPrintPlateLayoutBinding extends ViewDataBinding {
  /**
   * `layoutTitle` is a binding object from `lib_common`, so the title's views are reached through
   * it rather than as direct fields here.
   */
  @NonNull
  public final ViewTitleBinding layoutTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A concrete subclass passes in the located views, and each is stored once in a final field.
   */
  protected ActivityPrintPlateLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewTitleBinding layoutTitle, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.recyclerView = recyclerView;
  }

  /**
   * `root` provides layout parameters, and `attachToRoot` controls whether the view is added to
   * it.
   */
  @NonNull
  public static ActivityPrintPlateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrintPlateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPrintPlateLayoutBinding>inflateInternal(inflater, R.layout.activity_print_plate_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, leaving the view detached.
   */
  @NonNull
  public static ActivityPrintPlateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrintPlateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPrintPlateLayoutBinding>inflateInternal(inflater, R.layout.activity_print_plate_layout, null, false, component);
  }

  /**
   * `view` is expected to be the root of an `activity_print_plate_layout` inflation.
   */
  public static ActivityPrintPlateLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrintPlateLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts because the inherited `bind` returns the base `ViewDataBinding` type.
    return (ActivityPrintPlateLayoutBinding)bind(component, view, R.layout.activity_print_plate_layout);
  }
}
