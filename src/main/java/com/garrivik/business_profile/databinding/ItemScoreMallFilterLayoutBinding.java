/*
 * Gives code typed access to the views of item_score_mall_filter_layout, so it does not have to
 * look each one up by id. Callers get an instance from a static factory: inflate builds a new view
 * tree and bind wraps a tree that already exists. Every overload ends in a ViewDataBinding helper
 * keyed by R.layout.item_score_mall_filter_layout. The concrete subclass finds the views and hands
 * them to the protected constructor.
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
 * Typed holder for the views of R.layout.item_score_mall_filter_layout. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ItemScoreMallFilterLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivSelect;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.view.View view;

  /**
   * Only subclasses call this, passing views already resolved from the tree; the local field count
   * goes straight to ViewDataBinding, which uses it to size its table of observed fields.
   */
  protected ItemScoreMallFilterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivSelect, android.widget.TextView tvName, android.view.View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelect = ivSelect;
    this.tvName = tvName;
    this.view = view;
  }

  @NonNull
  public static ItemScoreMallFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the app-wide default binding component so the caller does not have to choose one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScoreMallFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemScoreMallFilterLayoutBinding>inflateInternal(inflater, R.layout.item_score_mall_filter_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemScoreMallFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScoreMallFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the new root detached, and LayoutInflater then
    // ignores any layout params the root declares for a parent; use the three-argument overload
    // when the parent is known, for example a list.
    return ViewDataBinding.<ItemScoreMallFilterLayoutBinding>inflateInternal(inflater, R.layout.item_score_mall_filter_layout, null, false, component);
  }

  public static ItemScoreMallFilterLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScoreMallFilterLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view tree built from this layout, so the helper hands back a binding of
    // this type.
    return (ItemScoreMallFilterLayoutBinding)bind(component, view, R.layout.item_score_mall_filter_layout);
  }
}
