/*
 * Gives typed access to the seven id-bearing views of item_model_cfgs_layout: one
 * ShapeableImageView and six TextViews named tvName, tvModelName, tvNozzle, tvMaterial, tvDuration
 * and tvWeight. It also offers static factories to inflate the layout or to bind an existing tree.
 * All factories end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_model_cfgs_layout, and the library uses that id to choose the concrete subclass.
 * The constructor stores the views it receives in final fields. The overloads without a component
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

public abstract class ItemModelCfgsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView siv;
  @NonNull
  public final android.widget.TextView tvName;
  @NonNull
  public final android.widget.TextView tvModelName;
  @NonNull
  public final android.widget.TextView tvNozzle;
  @NonNull
  public final android.widget.TextView tvMaterial;
  @NonNull
  public final android.widget.TextView tvDuration;
  @NonNull
  public final android.widget.TextView tvWeight;

  /**
   * The parameters come in the same order as the subclass's slots 1 to 7. Swapping two TextView
   * arguments would still compile but would silently send text to the wrong view, so the order has
   * to match the id mapping in the subclass.
   */
  protected ItemModelCfgsLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull com.google.android.material.imageview.ShapeableImageView siv, @NonNull android.widget.TextView tvName, @NonNull android.widget.TextView tvModelName, @NonNull android.widget.TextView tvNozzle, @NonNull android.widget.TextView tvMaterial, @NonNull android.widget.TextView tvDuration, @NonNull android.widget.TextView tvWeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.siv = siv;
    this.tvName = tvName;
    this.tvModelName = tvModelName;
    this.tvNozzle = tvNozzle;
    this.tvMaterial = tvMaterial;
    this.tvDuration = tvDuration;
    this.tvWeight = tvWeight;
  }

  @NonNull
  public static ItemModelCfgsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true and root is non-null, the new tree is added to root. If it is false,
    // root is consulted only for layout parameters, which suits list item holders.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemModelCfgsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemModelCfgsLayoutBinding>inflateInternal(inflater, R.layout.item_model_cfgs_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemModelCfgsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemModelCfgsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and without attaching, so the root carries no parent-derived
    // layout parameters.
    return ViewDataBinding.<ItemModelCfgsLayoutBinding>inflateInternal(inflater, R.layout.item_model_cfgs_layout, null, false, component);
  }

  public static ItemModelCfgsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemModelCfgsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a tree inflated from item_model_cfgs_layout. The library resolves
    // the binding by that layout id before this cast.
    return (ItemModelCfgsLayoutBinding)bind(component, view, R.layout.item_model_cfgs_layout);
  }
}
