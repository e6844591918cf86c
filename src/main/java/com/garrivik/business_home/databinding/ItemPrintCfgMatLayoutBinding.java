/*
 * Gives typed access to a TextView and a ConstraintLayout of the item_print_cfg_mat_layout
 * resource, kept in final fields that the subclass constructor sets once. Instances come from the
 * static inflate overloads, which build the tree, or from bind, which attaches to one already
 * built. Each route hands the layout id to ViewDataBinding, and the overloads without a component
 * use DataBindingUtil.getDefaultComponent().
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

public abstract class ItemPrintCfgMatLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvType;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout cl;

  /**
   * tvType comes before cl in the argument list, matching the order the subclass passes them in.
   */
  protected ItemPrintCfgMatLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.widget.TextView tvType, @NonNull androidx.constraintlayout.widget.ConstraintLayout cl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvType = tvType;
    this.cl = cl;
  }

  @NonNull
  public static ItemPrintCfgMatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPrintCfgMatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds together; the tree joins root only when attachToRoot is true.
    return ViewDataBinding.<ItemPrintCfgMatLayoutBinding>inflateInternal(inflater, R.layout.item_print_cfg_mat_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPrintCfgMatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPrintCfgMatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPrintCfgMatLayoutBinding>inflateInternal(inflater, R.layout.item_print_cfg_mat_layout, null, false, component);
  }

  public static ItemPrintCfgMatLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPrintCfgMatLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id making the base class return this binding type.
    return (ItemPrintCfgMatLayoutBinding)bind(component, view, R.layout.item_print_cfg_mat_layout);
  }
}
