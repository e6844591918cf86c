/*
 * Holds typed references to five views of item_my_collection_layout and offers static factories
 * that either inflate that layout or attach to a view already inflated from it. Each overload
 * without a component argument forwards to its deprecated twin with the library's default
 * component, so every path ends in inflateInternal or the parent's bind with
 * R.layout.item_my_collection_layout. A subclass constructor fills the final view fields once, and
 * they are not reassigned afterwards.
 */
package com.garrivik.business_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_home.R;
import com.garrivik.lib_common.view.MultiImageView;

/**
 * Abstract, so the subclass supplies the views and the binding work, and callers get instances
 * through inflate or bind.
 */
public abstract class ItemMyCollectionLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cb;

  @NonNull
  public final ImageView ivPrivate;

  @NonNull
  public final MultiImageView miv;

  @NonNull
  public final TextView tvModels;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of the layout. A
   * subclass must pass each view at its matching position, and the compiler does not catch a swap
   * of the two TextView arguments.
   */
  protected ItemMyCollectionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cb, ImageView ivPrivate, MultiImageView miv, TextView tvModels, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cb = cb;
    this.ivPrivate = ivPrivate;
    this.miv = miv;
    this.tvModels = tvModels;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemMyCollectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so that this overload and the deprecated one share a single
    // inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyCollectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMyCollectionLayoutBinding>inflateInternal(inflater, R.layout.item_my_collection_layout, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the layout params of any future parent are not applied to the
   * returned root.
   */
  @NonNull
  public static ItemMyCollectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyCollectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root view.
    return ViewDataBinding.<ItemMyCollectionLayoutBinding>inflateInternal(inflater, R.layout.item_my_collection_layout, null, false, component);
  }

  /**
   * Used when the view was inflated elsewhere, for example by an adapter, and only needs its
   * binding.
   */
  public static ItemMyCollectionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyCollectionLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_my_collection_layout.
    return (ItemMyCollectionLayoutBinding)bind(component, view, R.layout.item_my_collection_layout);
  }
}
