/*
 * Exposes nine views of the four color print layout as public final fields and offers the same
 * static factories as the other screens. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id. The bind overloads cast the library lookup
 * for an existing view. A subclass fills the fields once through the protected constructor, the
 * only place where their order matters.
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
 * Binding for R.layout.activity_four_color_print; written from the fields its callers read.
 */
public abstract class ActivityFourColorPrintBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clInoff;

  @NonNull
  public final android.widget.ImageView iv;

  /**
   * llInBtn, llOffBtn and llTip are all LinearLayouts, so the compiler cannot tell them apart when
   * they are passed in.
   */
  @NonNull
  public final android.widget.LinearLayout llInBtn;

  @NonNull
  public final android.widget.LinearLayout llOffBtn;

  @NonNull
  public final android.widget.LinearLayout llTip;

  /**
   * rvMaterials and rvStep are both RecyclerViews; keep each in its own argument position.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvMaterials;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvStep;

  @NonNull
  public final com.garrivik.business_device.view.MaterialStationView sv;

  @NonNull
  public final android.widget.TextView tvCancel;

  /**
   * Nine views in declared order. The three LinearLayouts and the two RecyclerViews share types,
   * so a swap compiles yet points fields at the wrong views.
   */
  protected ActivityFourColorPrintBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clInoff, android.widget.ImageView iv, android.widget.LinearLayout llInBtn, android.widget.LinearLayout llOffBtn, android.widget.LinearLayout llTip, androidx.recyclerview.widget.RecyclerView rvMaterials, androidx.recyclerview.widget.RecyclerView rvStep, com.garrivik.business_device.view.MaterialStationView sv, android.widget.TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clInoff = clInoff;
    this.iv = iv;
    this.llInBtn = llInBtn;
    this.llOffBtn = llOffBtn;
    this.llTip = llTip;
    this.rvMaterials = rvMaterials;
    this.rvStep = rvStep;
    this.sv = sv;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static ActivityFourColorPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component gives the same result as the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFourColorPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false leaves it detached and uses root only for
    // layout parameters.
    return ViewDataBinding.<ActivityFourColorPrintBinding>inflateInternal(inflater, R.layout.activity_four_color_print, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFourColorPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFourColorPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment; the caller adds the returned root.
    return ViewDataBinding.<ActivityFourColorPrintBinding>inflateInternal(inflater, R.layout.activity_four_color_print, null, false, component);
  }

  public static ActivityFourColorPrintBinding bind(@NonNull View view) {
    // Wraps an existing view of this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFourColorPrintBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup uses this layout id; the result has no @NonNull.
    return (ActivityFourColorPrintBinding)bind(component, view, R.layout.activity_four_color_print);
  }
}
