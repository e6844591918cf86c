/*
 * Holds typed references to the ImageView and TextView of the item_print_cfg_nozzle_layout
 * resource, stored once by the subclass constructor. Callers either inflate the resource through
 * the static inflate overloads or attach to an already inflated tree through bind, and every path
 * passes the same layout id to ViewDataBinding. The component-free overloads fill in
 * DataBindingUtil.getDefaultComponent(), so they match the deprecated ones called with that value.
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

public abstract class ItemPrintCfgNozzleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivIcon;
  @NonNull
  public final android.widget.TextView tvContent;

  /**
   * Both views arrive already found and cast by the subclass; this constructor passes the other
   * arguments on and stores the views.
   */
  protected ItemPrintCfgNozzleLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.widget.ImageView ivIcon, @NonNull android.widget.TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
  }

  @NonNull
  public static ItemPrintCfgNozzleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPrintCfgNozzleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPrintCfgNozzleLayoutBinding>inflateInternal(inflater, R.layout.item_print_cfg_nozzle_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPrintCfgNozzleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPrintCfgNozzleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag leave the returned tree unattached for the caller to place.
    return ViewDataBinding.<ItemPrintCfgNozzleLayoutBinding>inflateInternal(inflater, R.layout.item_print_cfg_nozzle_layout, null, false, component);
  }

  public static ItemPrintCfgNozzleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPrintCfgNozzleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides what the base class builds; the cast assumes it is this type.
    return (ItemPrintCfgNozzleLayoutBinding)bind(component, view, R.layout.item_print_cfg_nozzle_layout);
  }
}
