/*
 * Holds the three text views of the nozzle temperature series item layout, and obtains them by
 * inflating that layout or by binding a root that is already inflated. Each overload funnels into
 * a ViewDataBinding helper with this layout's resource id, and the binding type registered for
 * that id is the one returned. Subclasses fill the fields once through the protected constructor,
 * and the fields never change afterward, so a binding always points at the views it was built
 * from.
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

public abstract class ItemDetailNozzleTemperatureSeriesULayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvTargetTemp;

  @NonNull
  public final TextView tvTemp;

  /**
   * Parameters follow the field names alphabetically: index, target temperature, temperature. All
   * three are TextView, so passing them in a different order compiles silently and swaps which
   * view each field shows.
   */
  protected ItemDetailNozzleTemperatureSeriesULayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvIndex, TextView tvTargetTemp, TextView tvTemp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvIndex = tvIndex;
    this.tvTargetTemp = tvTargetTemp;
    this.tvTemp = tvTemp;
  }

  /**
   * Passes the default component from DataBindingUtil. With attachToRoot true the inflated view is
   * added to root; with false, root only shapes its layout params.
   */
  @NonNull
  public static ItemDetailNozzleTemperatureSeriesULayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDetailNozzleTemperatureSeriesULayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDetailNozzleTemperatureSeriesULayoutBinding>inflateInternal(inflater, R.layout.item_detail_nozzle_temperature_series_u_layout, root, attachToRoot, component);
  }

  /**
   * Inflates without any parent, so layout params declared on the root in XML are not applied at
   * this point.
   */
  @NonNull
  public static ItemDetailNozzleTemperatureSeriesULayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDetailNozzleTemperatureSeriesULayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemDetailNozzleTemperatureSeriesULayoutBinding>inflateInternal(inflater, R.layout.item_detail_nozzle_temperature_series_u_layout, null, false, component);
  }

  /**
   * Works only on the root view of this layout, since the binder is looked up by this layout id
   * and the result is cast to this type.
   */
  public static ItemDetailNozzleTemperatureSeriesULayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDetailNozzleTemperatureSeriesULayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemDetailNozzleTemperatureSeriesULayoutBinding)bind(component, view, R.layout.item_detail_nozzle_temperature_series_u_layout);
  }
}
