/*
 * Exposes the two views of item_prepare_leveling_layout, an ImageView and a TextView, as typed
 * final fields. Static factories inflate the layout or wrap an existing root view. Every factory
 * reaches ViewDataBinding.inflateInternal or bind with this layout id, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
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
 * Typed holder for the views of R.layout.item_prepare_leveling_layout. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ItemPrepareLevelingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivSelect;

  @NonNull
  public final android.widget.TextView tvPrepare;

  /**
   * Stores the two views in the order the subclass passes them. The base class receives the
   * observable field count.
   */
  protected ItemPrepareLevelingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivSelect, android.widget.TextView tvPrepare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelect = ivSelect;
    this.tvPrepare = tvPrepare;
  }

  @NonNull
  public static ItemPrepareLevelingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new view to root; false only borrows root's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPrepareLevelingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPrepareLevelingLayoutBinding>inflateInternal(inflater, R.layout.item_prepare_leveling_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPrepareLevelingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPrepareLevelingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPrepareLevelingLayoutBinding>inflateInternal(inflater, R.layout.item_prepare_leveling_layout, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from item_prepare_leveling_layout.
   */
  public static ItemPrepareLevelingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPrepareLevelingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for the view belongs to this layout.
    return (ItemPrepareLevelingLayoutBinding)bind(component, view, R.layout.item_prepare_leveling_layout);
  }
}
