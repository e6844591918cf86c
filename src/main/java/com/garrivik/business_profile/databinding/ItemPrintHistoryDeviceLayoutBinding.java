/*
 * Exposes the two TextViews of item_print_history_device_layout, tvName and tvTotal, and the
 * static factories that inflate or bind that layout. Every inflate path ends in
 * ViewDataBinding.inflateInternal with this layout id, and every bind path ends in the protected
 * ViewDataBinding.bind. The overloads without a component supply DataBindingUtil's default one.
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
 * Typed holder for the views of R.layout.item_print_history_device_layout. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ItemPrintHistoryDeviceLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvTotal;

  /**
   * The argument order, tvName then tvTotal, matches slots 1 and 2 that the implementing class
   * casts. Because both are TextViews, a swap would compile but cross the two views.
   */
  protected ItemPrintHistoryDeviceLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvName, android.widget.TextView tvTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.tvTotal = tvTotal;
  }

  @NonNull
  public static ItemPrintHistoryDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new view to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPrintHistoryDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the typed binding resolved for R.layout.item_print_history_device_layout.
    return ViewDataBinding.<ItemPrintHistoryDeviceLayoutBinding>inflateInternal(inflater, R.layout.item_print_history_device_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPrintHistoryDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPrintHistoryDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the result is a detached root view that the
    // caller must add.
    return ViewDataBinding.<ItemPrintHistoryDeviceLayoutBinding>inflateInternal(inflater, R.layout.item_print_history_device_layout, null, false, component);
  }

  public static ItemPrintHistoryDeviceLayoutBinding bind(@NonNull View view) {
    // The view must be the root of this layout, since the lookup is keyed on its layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPrintHistoryDeviceLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPrintHistoryDeviceLayoutBinding)bind(component, view, R.layout.item_print_history_device_layout);
  }
}
