/*
 * Wraps the item_pop_model_search_related_layout resource and exposes its single TextView as a
 * final field set once by the subclass constructor. Instances come from the static inflate
 * overloads, which create the view tree, or from bind, which attaches to a tree created elsewhere.
 * Both hand the layout id to ViewDataBinding, and the overloads lacking a component argument fill
 * it with DataBindingUtil.getDefaultComponent().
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

public abstract class ItemPopModelSearchRelatedLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvContent;

  /**
   * The subclass supplies tvContent already looked up and cast; this constructor only passes the
   * other arguments to the base and stores the view.
   */
  protected ItemPopModelSearchRelatedLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.widget.TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
  }

  @NonNull
  public static ItemPopModelSearchRelatedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPopModelSearchRelatedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPopModelSearchRelatedLayoutBinding>inflateInternal(inflater, R.layout.item_pop_model_search_related_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPopModelSearchRelatedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPopModelSearchRelatedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add the returned root to a
    // view group itself.
    return ViewDataBinding.<ItemPopModelSearchRelatedLayoutBinding>inflateInternal(inflater, R.layout.item_pop_model_search_related_layout, null, false, component);
  }

  public static ItemPopModelSearchRelatedLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPopModelSearchRelatedLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPopModelSearchRelatedLayoutBinding)bind(component, view, R.layout.item_pop_model_search_related_layout);
  }
}
