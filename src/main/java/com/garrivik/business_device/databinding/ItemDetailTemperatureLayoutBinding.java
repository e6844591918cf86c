/*
 * Holds the single RecyclerView of item_detail_temperature_layout as a final field and gives
 * static inflate and bind methods; the ones without a component forward DataBindingUtil's default
 * component to the ones that take it, which call ViewDataBinding to produce the concrete binding.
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
 * Binding for R.layout.item_detail_temperature_layout; written from the fields its callers read.
 */
public abstract class ItemDetailTemperatureLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewTemperature;

  /**
   * A subclass passes the RecyclerView it found in the layout; _localFieldCount is the number of
   * observable fields the parent tracks.
   */
  protected ItemDetailTemperatureLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerViewTemperature) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewTemperature = recyclerViewTemperature;
  }

  @NonNull
  public static ItemDetailTemperatureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDetailTemperatureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the layout to root; the binding is returned in both cases.
    return ViewDataBinding.<ItemDetailTemperatureLayoutBinding>inflateInternal(inflater, R.layout.item_detail_temperature_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDetailTemperatureLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDetailTemperatureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is left without a parent and its root layout_ attributes are not applied.
    return ViewDataBinding.<ItemDetailTemperatureLayoutBinding>inflateInternal(inflater, R.layout.item_detail_temperature_layout, null, false, component);
  }

  public static ItemDetailTemperatureLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDetailTemperatureLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of item_detail_temperature_layout, as the layout id
    // picks the binding class.
    return (ItemDetailTemperatureLayoutBinding)bind(component, view, R.layout.item_detail_temperature_layout);
  }
}
