/*
 * Gives typed access to the single ImageView of the item_print_cfg_pic_layout resource, stored
 * once by the subclass constructor. Instances are made by inflating the resource through the
 * static inflate overloads or by attaching to an existing tree through bind. All routes pass that
 * layout id to ViewDataBinding, using DataBindingUtil.getDefaultComponent() unless a component is
 * given.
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

public abstract class ItemPrintCfgPicLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivPic;

  /**
   * ivPic is stored as passed; the base class receives the other two arguments.
   */
  protected ItemPrintCfgPicLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.widget.ImageView ivPic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPic = ivPic;
  }

  @NonNull
  public static ItemPrintCfgPicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPrintCfgPicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Creates the tree and the binding together; root receives the tree only if attachToRoot is
    // true.
    return ViewDataBinding.<ItemPrintCfgPicLayoutBinding>inflateInternal(inflater, R.layout.item_print_cfg_pic_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPrintCfgPicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPrintCfgPicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPrintCfgPicLayoutBinding>inflateInternal(inflater, R.layout.item_print_cfg_pic_layout, null, false, component);
  }

  public static ItemPrintCfgPicLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPrintCfgPicLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the layout id making the base class build this type.
    return (ItemPrintCfgPicLayoutBinding)bind(component, view, R.layout.item_print_cfg_pic_layout);
  }
}
