/*
 * Gives typed access to seven views of item_add_collection_layout, including a CheckBox, two
 * ImageViews, a RelativeLayout, two TextViews and a plain View. It also offers static factories to
 * inflate that layout or bind an existing view to it. Overloads without a component use
 * DataBindingUtil's default component and delegate to the variants that take one. Those variants
 * pass the layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind. A concrete
 * subclass provides the views through the protected constructor, and the final fields then stay
 * fixed.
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
 * Typed holder for the views of R.layout.item_add_collection_layout. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ItemAddCollectionLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox cb;

  @NonNull
  public final android.widget.ImageView ivPrivate;

  @NonNull
  public final android.widget.ImageView miv;

  @NonNull
  public final android.widget.RelativeLayout rl;

  @NonNull
  public final android.widget.TextView tvDefault;

  @NonNull
  public final android.widget.TextView tvName;

  /**
   * Typed as plain View, so any view class can carry this id. The field name shadows nothing here
   * because the static bind methods take their own view parameter.
   */
  @NonNull
  public final android.view.View view;

  /**
   * Arguments must arrive in the order the subclass reads them from its bindings array. Reordering
   * these parameters without changing that order would put views in the wrong fields or fail a
   * cast.
   */
  protected ItemAddCollectionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckBox cb, android.widget.ImageView ivPrivate, android.widget.ImageView miv, android.widget.RelativeLayout rl, android.widget.TextView tvDefault, android.widget.TextView tvName, android.view.View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cb = cb;
    this.ivPrivate = ivPrivate;
    this.miv = miv;
    this.rl = rl;
    this.tvDefault = tvDefault;
    this.tvName = tvName;
    this.view = view;
  }

  @NonNull
  public static ItemAddCollectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only provides layout parameters, and the caller must attach
    // the returned root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddCollectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAddCollectionLayoutBinding>inflateInternal(inflater, R.layout.item_add_collection_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAddCollectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddCollectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so no container layout parameters are applied.
    return ViewDataBinding.<ItemAddCollectionLayoutBinding>inflateInternal(inflater, R.layout.item_add_collection_layout, null, false, component);
  }

  public static ItemAddCollectionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAddCollectionLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only when view is the root of item_add_collection_layout, because the binding is
    // resolved by that layout id before the cast.
    return (ItemAddCollectionLayoutBinding)bind(component, view, R.layout.item_add_collection_layout);
  }
}
