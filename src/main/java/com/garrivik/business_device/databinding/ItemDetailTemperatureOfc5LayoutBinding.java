/*
 * Gives typed access to the single RecyclerView in item_detail_temperature_ofc5_layout. It also
 * offers static factories that inflate the layout or wrap a view already inflated from it.
 * Overloads without a component pass DataBindingUtil's default component on to the overloads that
 * take one. Those call ViewDataBinding.inflateInternal or bind with this layout's id, and the
 * subclass fills the field through the protected constructor.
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
 * Binding for R.layout.item_detail_temperature_ofc5_layout; written from the fields its callers read.
 */
public abstract class ItemDetailTemperatureOfc5LayoutBinding extends ViewDataBinding {
  /**
   * The binding assigns no adapter or layout manager to this list, so anything it shows must be
   * set up by the caller.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewTemperature;

  /**
   * Receives the RecyclerView that the subclass found by id; the subclass passes 0 as the local
   * field count.
   */
  protected ItemDetailTemperatureOfc5LayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerViewTemperature) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewTemperature = recyclerViewTemperature;
  }

  /**
   * attachToRoot true adds the new view to root; false uses root only for its layout parameters.
   */
  @NonNull
  public static ItemDetailTemperatureOfc5LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component may be null; the layout id selects which binding class the library creates.
   */
  @NonNull
  @Deprecated
  public static ItemDetailTemperatureOfc5LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDetailTemperatureOfc5LayoutBinding>inflateInternal(inflater, R.layout.item_detail_temperature_ofc5_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root has no container layout parameters until it is
   * added somewhere.
   */
  @NonNull
  public static ItemDetailTemperatureOfc5LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDetailTemperatureOfc5LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDetailTemperatureOfc5LayoutBinding>inflateInternal(inflater, R.layout.item_detail_temperature_ofc5_layout, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the library's general result is cast to this
   * type.
   */
  public static ItemDetailTemperatureOfc5LayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDetailTemperatureOfc5LayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDetailTemperatureOfc5LayoutBinding)bind(component, view, R.layout.item_detail_temperature_ofc5_layout);
  }
}
