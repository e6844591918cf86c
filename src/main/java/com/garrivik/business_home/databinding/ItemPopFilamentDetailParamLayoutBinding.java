/*
 * Gives typed access to the three views of the item_pop_filament_detail_param_layout resource, an
 * ImageView and two TextViews, held in final fields that the subclass constructor fills once.
 * Callers get an instance by inflating the resource through the static inflate overloads, or by
 * attaching to an already inflated view through bind. Each overload ends in a ViewDataBinding
 * helper that receives the same layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so both routes behave alike.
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

public abstract class ItemPopFilamentDetailParamLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivIcon;
  @NonNull
  public final android.widget.TextView tvTitle;
  @NonNull
  public final android.widget.TextView tvContent;

  /**
   * Called by the concrete subclass with views it has already found in the inflated tree;
   * _localFieldCount goes straight to the base class and each view is kept as passed.
   */
  protected ItemPopFilamentDetailParamLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.widget.ImageView ivIcon, @NonNull android.widget.TextView tvTitle, @NonNull android.widget.TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
  }

  @NonNull
  public static ItemPopFilamentDetailParamLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPopFilamentDetailParamLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPopFilamentDetailParamLayoutBinding>inflateInternal(inflater, R.layout.item_pop_filament_detail_param_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPopFilamentDetailParamLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPopFilamentDetailParamLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPopFilamentDetailParamLayoutBinding>inflateInternal(inflater, R.layout.item_pop_filament_detail_param_layout, null, false, component);
  }

  public static ItemPopFilamentDetailParamLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPopFilamentDetailParamLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for the view; the cast relies on
    // that id matching this class.
    return (ItemPopFilamentDetailParamLayoutBinding)bind(component, view, R.layout.item_pop_filament_detail_param_layout);
  }
}
