/*
 * Exposes the location overview screen's single RecyclerView to callers. Static factories either
 * inflate activity_location_overview or attach to a view already inflated from it. Overloads
 * without a component argument fall back to DataBindingUtil's default component, and every path
 * ends in ViewDataBinding, which supplies the concrete binding instance.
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
 * Binding for R.layout.activity_location_overview; written from the fields its callers read.
 */
public abstract class ActivityLocationOverviewBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the implementation
   * passes 0.
   */
  protected ActivityLocationOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityLocationOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocationOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityLocationOverviewBinding>inflateInternal(inflater, R.layout.activity_location_overview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLocationOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocationOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the layout parameters on the layout's root element are not resolved
    // against a parent.
    return ViewDataBinding.<ActivityLocationOverviewBinding>inflateInternal(inflater, R.layout.activity_location_overview, null, false, component);
  }

  public static ActivityLocationOverviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLocationOverviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of activity_location_overview, so the binder is asked to map it with
    // this layout's id.
    return (ActivityLocationOverviewBinding)bind(component, view, R.layout.activity_location_overview);
  }
}
