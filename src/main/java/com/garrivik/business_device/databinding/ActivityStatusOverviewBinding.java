/*
 * Binding for the activity_status_overview layout, exposing a status container, a list and two
 * text views as final fields. Every inflate and bind overload resolves to ViewDataBinding with
 * this layout's id. ActivityStatusOverviewBindingImpl fills the fields from its mapped view array.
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

public abstract class ActivityStatusOverviewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clStatus;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAllCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * The four views arrive already cast. ActivityStatusOverviewBindingImpl passes 0 for
   * _localFieldCount because it observes no fields.
   */
  protected ActivityStatusOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clStatus, RecyclerView recyclerView, TextView tvAllCount, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clStatus = clStatus;
    this.recyclerView = recyclerView;
    this.tvAllCount = tvAllCount;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityStatusOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component in place of an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStatusOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStatusOverviewBinding>inflateInternal(inflater, R.layout.activity_status_overview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStatusOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStatusOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is not attached and gets no parent-derived layout
    // params.
    return ViewDataBinding.<ActivityStatusOverviewBinding>inflateInternal(inflater, R.layout.activity_status_overview, null, false, component);
  }

  public static ActivityStatusOverviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStatusOverviewBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_status_overview inflation for this cast to hold.
    return (ActivityStatusOverviewBinding)bind(component, view, R.layout.activity_status_overview);
  }
}
