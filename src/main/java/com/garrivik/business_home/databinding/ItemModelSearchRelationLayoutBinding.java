/*
 * Gives typed access to the tvEmpty and tvName TextViews of item_model_search_relation_layout.
 * Static factories inflate that layout or bind to an already inflated root. Overloads without a
 * component use DataBindingUtil.getDefaultComponent() and forward to those that take one, which
 * call ViewDataBinding helpers with this layout id.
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

public abstract class ItemModelSearchRelationLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvEmpty;
  @NonNull
  public final android.widget.TextView tvName;

  /**
   * _localFieldCount sizes ViewDataBinding's table of observed fields; the views are stored
   * unchanged.
   */
  protected ItemModelSearchRelationLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.widget.TextView tvEmpty, @NonNull android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvEmpty = tvEmpty;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemModelSearchRelationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is also added to root; with false, root only
    // provides layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemModelSearchRelationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemModelSearchRelationLayoutBinding>inflateInternal(inflater, R.layout.item_model_search_relation_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemModelSearchRelationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemModelSearchRelationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must place the returned root view itself.
    return ViewDataBinding.<ItemModelSearchRelationLayoutBinding>inflateInternal(inflater, R.layout.item_model_search_relation_layout, null, false, component);
  }

  public static ItemModelSearchRelationLayoutBinding bind(@NonNull View view) {
    // Reuses a tree inflated elsewhere from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemModelSearchRelationLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemModelSearchRelationLayoutBinding)bind(component, view, R.layout.item_model_search_relation_layout);
  }
}
