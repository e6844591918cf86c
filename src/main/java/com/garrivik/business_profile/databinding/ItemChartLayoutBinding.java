/*
 * Exposes a LineChart and its title TextView from item_chart_layout as final fields, and provides
 * static inflate and bind entry points. Each entry point without a component adds
 * DataBindingUtil's default component and forwards to a deprecated overload, which gives the
 * layout id to the base class. The concrete subclass maps the views and passes them to the
 * constructor in order: chart, then title.
 */
package com.garrivik.business_profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_profile.R;

/**
 * Typed holder for the views of R.layout.item_chart_layout. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ItemChartLayoutBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of the mapped array; the view in the layout must be a LineChart or the
   * subclass cast fails.
   */
  @NonNull
  public final com.github.mikephil.charting.charts.LineChart chart;

  @NonNull
  public final android.widget.TextView tvChartTitle;

  /**
   * The two views have different types, so an argument order mix-up would not compile here.
   */
  protected ItemChartLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.github.mikephil.charting.charts.LineChart chart, android.widget.TextView tvChartTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chart = chart;
    this.tvChartTitle = tvChartTitle;
  }

  @NonNull
  public static ItemChartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the root is added to the parent; with false the parent only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here with item_chart_layout as the fixed layout id.
    return ViewDataBinding.<ItemChartLayoutBinding>inflateInternal(inflater, R.layout.item_chart_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not resolved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemChartLayoutBinding>inflateInternal(inflater, R.layout.item_chart_layout, null, false, component);
  }

  public static ItemChartLayoutBinding bind(@NonNull View view) {
    // Supplies the default component; the view must be the root of an item_chart_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChartLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_chart_layout.
    return (ItemChartLayoutBinding)bind(component, view, R.layout.item_chart_layout);
  }
}
