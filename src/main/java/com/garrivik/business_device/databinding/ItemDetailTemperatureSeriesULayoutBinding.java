/*
 * Exposes four views of item_detail_temperature_series_u_layout, a RecyclerView and three
 * TextViews, as final fields set once through the protected constructor. Static factories either
 * inflate the layout or wrap an existing view. The overloads without a component substitute
 * DataBindingUtil's default component and forward to the overloads that take one. Those call
 * ViewDataBinding.inflateInternal or bind with this layout's id.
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
 * Binding for R.layout.item_detail_temperature_series_u_layout; written from the fields its callers read.
 */
public abstract class ItemDetailTemperatureSeriesULayoutBinding extends ViewDataBinding {
  /**
   * The binding sets no adapter here; whatever the list shows is up to the caller.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerview;

  /**
   * tvIndex, tvTargetTemp and tvTemp get no text from the binding, so their contents come only
   * from direct calls on these fields.
   */
  @NonNull
  public final android.widget.TextView tvIndex;

  @NonNull
  public final android.widget.TextView tvTargetTemp;

  @NonNull
  public final android.widget.TextView tvTemp;

  /**
   * The parameter order must match the subclass's super call, because views are assigned by
   * position.
   */
  protected ItemDetailTemperatureSeriesULayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerview, android.widget.TextView tvIndex, android.widget.TextView tvTargetTemp, android.widget.TextView tvTemp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerview = recyclerview;
    this.tvIndex = tvIndex;
    this.tvTargetTemp = tvTargetTemp;
    this.tvTemp = tvTemp;
  }

  /**
   * attachToRoot true adds the inflated view to root; false uses root only for layout parameters.
   */
  @NonNull
  public static ItemDetailTemperatureSeriesULayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component may be null; the layout id lets the library choose the binding class.
   */
  @NonNull
  @Deprecated
  public static ItemDetailTemperatureSeriesULayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDetailTemperatureSeriesULayoutBinding>inflateInternal(inflater, R.layout.item_detail_temperature_series_u_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so nothing is attached and no container layout parameters apply yet.
   */
  @NonNull
  public static ItemDetailTemperatureSeriesULayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component form of the parentless inflate; the parent is null and attachToRoot is
   * false.
   */
  @NonNull
  @Deprecated
  public static ItemDetailTemperatureSeriesULayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDetailTemperatureSeriesULayoutBinding>inflateInternal(inflater, R.layout.item_detail_temperature_series_u_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ItemDetailTemperatureSeriesULayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The library returns a general binding for the layout id; the cast narrows it to this type.
   */
  @Deprecated
  public static ItemDetailTemperatureSeriesULayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDetailTemperatureSeriesULayoutBinding)bind(component, view, R.layout.item_detail_temperature_series_u_layout);
  }
}
