/*
 * Gives final-field access to ivEmpty, ivSelect, tvEmpty and tvName in
 * item_print_history_select_device_layout, along with factories that create or attach the binding.
 * Inflation is delegated to ViewDataBinding.inflateInternal, and binding of an existing root to
 * the protected ViewDataBinding.bind, both with this layout's id. Overloads without a component
 * use DataBindingUtil.getDefaultComponent().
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
 * Typed holder for the views of R.layout.item_print_history_select_device_layout. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ItemPrintHistorySelectDeviceLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivEmpty;

  @NonNull
  public final android.widget.ImageView ivSelect;

  @NonNull
  public final android.widget.TextView tvEmpty;

  @NonNull
  public final android.widget.TextView tvName;

  /**
   * Takes two ImageViews then two TextViews, in slot order 1 to 4. Swapping same-typed arguments
   * would still compile but mix up the views.
   */
  protected ItemPrintHistorySelectDeviceLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivEmpty, android.widget.ImageView ivSelect, android.widget.TextView tvEmpty, android.widget.TextView tvName) {
    // The local field count of 0 from the implementing class gives ViewDataBinding no field
    // listeners to manage.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmpty = ivEmpty;
    this.ivSelect = ivSelect;
    this.tvEmpty = tvEmpty;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemPrintHistorySelectDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true also adds the inflated view to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPrintHistorySelectDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPrintHistorySelectDeviceLayoutBinding>inflateInternal(inflater, R.layout.item_print_history_select_device_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPrintHistorySelectDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPrintHistorySelectDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation, with a null parent and attachToRoot false.
    return ViewDataBinding.<ItemPrintHistorySelectDeviceLayoutBinding>inflateInternal(inflater, R.layout.item_print_history_select_device_layout, null, false, component);
  }

  public static ItemPrintHistorySelectDeviceLayoutBinding bind(@NonNull View view) {
    // The view must be this layout's root; nothing is inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPrintHistorySelectDeviceLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed on R.layout.item_print_history_select_device_layout, and the result is
    // narrowed to this type.
    return (ItemPrintHistorySelectDeviceLayoutBinding)bind(component, view, R.layout.item_print_history_select_device_layout);
  }
}
