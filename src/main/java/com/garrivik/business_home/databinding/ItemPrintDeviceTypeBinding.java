/*
 * Abstract binding for the device-type item layout, exposing a name TextView and a selection
 * ImageView. Callers get an instance from a static inflate overload, which reaches inflateInternal
 * with R.layout.item_print_device_type, or from bind on a view already inflated from that layout.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent(). The concrete subclass
 * supplies the two views to the protected constructor.
 */
package com.garrivik.business_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_home.R;

public abstract class ItemPrintDeviceTypeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvName;
  @NonNull
  public final android.widget.ImageView ivSelect;

  /**
   * Parameter order is name first, then select, and the subclass must pass views in that same
   * order.
   */
  protected ItemPrintDeviceTypeBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.widget.TextView tvName, @NonNull android.widget.ImageView ivSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.ivSelect = ivSelect;
  }

  @NonNull
  public static ItemPrintDeviceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument form with the default component, so both paths
    // inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPrintDeviceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPrintDeviceTypeBinding>inflateInternal(inflater, R.layout.item_print_device_type, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPrintDeviceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPrintDeviceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflation: no layout parameters come from a container, and the view is not
    // attached.
    return ViewDataBinding.<ItemPrintDeviceTypeBinding>inflateInternal(inflater, R.layout.item_print_device_type, null, false, component);
  }

  public static ItemPrintDeviceTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPrintDeviceTypeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPrintDeviceTypeBinding)bind(component, view, R.layout.item_print_device_type);
  }
}
