/*
 * Exposes the twelve views of item_detail_temperature_of5m1_layout as final fields, so callers
 * reach them directly instead of searching by id. It also offers static factories that either
 * inflate that layout or wrap a view already inflated from it. The overloads without a component
 * fill in DataBindingUtil's default component and forward to the overloads that take one. Those
 * call ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id. The concrete
 * subclass passes the found views to the protected constructor, so each field is set once and
 * never reassigned.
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
 * Binding for R.layout.item_detail_temperature_of5m1_layout; written from the fields its callers read.
 */
public abstract class ItemDetailTemperatureOf5m1LayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivTemperature1;

  @NonNull
  public final android.widget.ImageView ivTemperature2;

  @NonNull
  public final android.widget.ImageView ivTemperature3;

  @NonNull
  public final android.widget.LinearLayout llTemperature1;

  @NonNull
  public final android.widget.LinearLayout llTemperature2;

  @NonNull
  public final android.widget.LinearLayout llTemperature3;

  @NonNull
  public final android.widget.TextView tvTemperature1;

  @NonNull
  public final android.widget.TextView tvTemperature1Sub;

  @NonNull
  public final android.widget.TextView tvTemperature2;

  @NonNull
  public final android.widget.TextView tvTemperature2Sub;

  @NonNull
  public final android.widget.TextView tvTemperature3;

  @NonNull
  public final android.widget.TextView tvTemperature3Sub;

  /**
   * _localFieldCount is the number of observable fields the base class tracks, and the subclass
   * passes 0. The views are stored in the order received, so this parameter order must match the
   * order of the subclass's super call.
   */
  protected ItemDetailTemperatureOf5m1LayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivTemperature1, android.widget.ImageView ivTemperature2, android.widget.ImageView ivTemperature3, android.widget.LinearLayout llTemperature1, android.widget.LinearLayout llTemperature2, android.widget.LinearLayout llTemperature3, android.widget.TextView tvTemperature1, android.widget.TextView tvTemperature1Sub, android.widget.TextView tvTemperature2, android.widget.TextView tvTemperature2Sub, android.widget.TextView tvTemperature3, android.widget.TextView tvTemperature3Sub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTemperature1 = ivTemperature1;
    this.ivTemperature2 = ivTemperature2;
    this.ivTemperature3 = ivTemperature3;
    this.llTemperature1 = llTemperature1;
    this.llTemperature2 = llTemperature2;
    this.llTemperature3 = llTemperature3;
    this.tvTemperature1 = tvTemperature1;
    this.tvTemperature1Sub = tvTemperature1Sub;
    this.tvTemperature2 = tvTemperature2;
    this.tvTemperature2Sub = tvTemperature2Sub;
    this.tvTemperature3 = tvTemperature3;
    this.tvTemperature3Sub = tvTemperature3Sub;
  }

  /**
   * When attachToRoot is true the inflated view is added to root; when it is false, root only
   * supplies layout parameters and the caller must add the view itself.
   */
  @NonNull
  public static ItemDetailTemperatureOf5m1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component may be null; the layout id tells the library which binding class to create for
   * the inflated view.
   */
  @NonNull
  @Deprecated
  public static ItemDetailTemperatureOf5m1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDetailTemperatureOf5m1LayoutBinding>inflateInternal(inflater, R.layout.item_detail_temperature_of5m1_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root gets no layout parameters from a container until
   * the caller adds it somewhere.
   */
  @NonNull
  public static ItemDetailTemperatureOf5m1LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the one-argument overload but with an explicit component; the parent is null and
   * attachToRoot is false, so nothing is attached.
   */
  @NonNull
  @Deprecated
  public static ItemDetailTemperatureOf5m1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDetailTemperatureOf5m1LayoutBinding>inflateInternal(inflater, R.layout.item_detail_temperature_of5m1_layout, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component.
   */
  public static ItemDetailTemperatureOf5m1LayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The library returns a general binding for the layout id, and the cast narrows it to this type.
   */
  @Deprecated
  public static ItemDetailTemperatureOf5m1LayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDetailTemperatureOf5m1LayoutBinding)bind(component, view, R.layout.item_detail_temperature_of5m1_layout);
  }
}
