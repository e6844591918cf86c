/*
 * Binding for the activity_series_u layout that exposes eleven named views as final fields, one of
 * them the nested binding of an included title layout. Every static inflate and bind overload ends
 * in ViewDataBinding with this layout's resource id. Callers inflate once, then read the fields,
 * which cannot be reassigned. ActivitySeriesUBindingImpl supplies the fields by casting entries of
 * its mapped view array.
 */
package com.garrivik.business_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivik.business_device.R;
import com.garrivik.lib_common.view.DrawableTextView;

public abstract class ActivitySeriesUBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clInoff;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvMaterials;

  @NonNull
  public final RecyclerView rvStep;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvInAction;

  @NonNull
  public final TextView tvInOffState;

  @NonNull
  public final DrawableTextView tvTips;

  @NonNull
  public final TextView tvTtile;

  @NonNull
  public final ViewTitleDeviceDetailBinding viewTitle;

  /**
   * _localFieldCount is the number of observable locals the subclass tracks.
   * ActivitySeriesUBindingImpl passes 1, and its onFieldChange maps local field 0 to viewTitle.
   */
  protected ActivitySeriesUBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clInoff, RecyclerView recyclerView, RecyclerView rvMaterials,
      RecyclerView rvStep, TextView tvCancel, TextView tvEdit, TextView tvInAction,
      TextView tvInOffState, DrawableTextView tvTips, TextView tvTtile,
      ViewTitleDeviceDetailBinding viewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clInoff = clInoff;
    this.recyclerView = recyclerView;
    this.rvMaterials = rvMaterials;
    this.rvStep = rvStep;
    this.tvCancel = tvCancel;
    this.tvEdit = tvEdit;
    this.tvInAction = tvInAction;
    this.tvInOffState = tvInOffState;
    this.tvTips = tvTips;
    this.tvTtile = tvTtile;
    this.viewTitle = viewTitle;
  }

  @NonNull
  public static ActivitySeriesUBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Substitutes the default binding component, so this overload and the four-argument one
    // produce the same result.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySeriesUBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySeriesUBinding>inflateInternal(inflater, R.layout.activity_series_u, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySeriesUBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySeriesUBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and gets no layout params
    // from a parent. The caller must add it to a hierarchy itself.
    return ViewDataBinding.<ActivitySeriesUBinding>inflateInternal(inflater, R.layout.activity_series_u, null, false, component);
  }

  public static ActivitySeriesUBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySeriesUBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_series_u inflation.
    return (ActivitySeriesUBinding)bind(component, view, R.layout.activity_series_u);
  }
}
