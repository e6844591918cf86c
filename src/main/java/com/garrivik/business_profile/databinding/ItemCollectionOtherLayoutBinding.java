/*
 * Exposes six views of item_collection_other_layout as final fields: a CheckBox, an ImageView, a
 * lib_common MultiImageView and three TextViews. The static inflate and bind forms without a
 * component add DataBindingUtil's default component and forward to deprecated overloads that pass
 * the layout id to the base class. The concrete subclass maps the views and passes them to the
 * constructor in the order the fields are declared.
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
 * Typed holder for the views of R.layout.item_collection_other_layout. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ItemCollectionOtherLayoutBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of the mapped array.
   */
  @NonNull
  public final android.widget.CheckBox cb;

  @NonNull
  public final android.widget.ImageView ivPrivate;

  /**
   * Slot 3; the layout must use the lib_common MultiImageView class for miv, or the subclass cast
   * fails.
   */
  @NonNull
  public final com.garrivik.lib_common.view.MultiImageView miv;

  @NonNull
  public final android.widget.TextView tvEmpty;

  @NonNull
  public final android.widget.TextView tvModels;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Positional wiring: tvEmpty, tvModels and tvTitle share a type, so a swapped argument would
   * compile but bind the wrong view.
   */
  protected ItemCollectionOtherLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckBox cb, android.widget.ImageView ivPrivate, com.garrivik.lib_common.view.MultiImageView miv, android.widget.TextView tvEmpty, android.widget.TextView tvModels, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cb = cb;
    this.ivPrivate = ivPrivate;
    this.miv = miv;
    this.tvEmpty = tvEmpty;
    this.tvModels = tvModels;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemCollectionOtherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the root joins the parent; with false the parent only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCollectionOtherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with item_collection_other_layout as the fixed layout id.
    return ViewDataBinding.<ItemCollectionOtherLayoutBinding>inflateInternal(inflater, R.layout.item_collection_other_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCollectionOtherLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCollectionOtherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCollectionOtherLayoutBinding>inflateInternal(inflater, R.layout.item_collection_other_layout, null, false, component);
  }

  public static ItemCollectionOtherLayoutBinding bind(@NonNull View view) {
    // Supplies the default component; the view must be this layout's root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCollectionOtherLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_collection_other_layout.
    return (ItemCollectionOtherLayoutBinding)bind(component, view, R.layout.item_collection_other_layout);
  }
}
