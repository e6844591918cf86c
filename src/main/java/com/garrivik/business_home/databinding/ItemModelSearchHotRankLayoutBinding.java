/*
 * Binds item_model_search_hot_rank_layout, exposing its cl ConstraintLayout and its
 * topHisRecyclerView as final fields. Static factories inflate the layout or attach to a view
 * already inflated from it. Overloads without a component resolve
 * DataBindingUtil.getDefaultComponent() and forward; the component-taking overloads call
 * ViewDataBinding helpers with this layout id. Nothing here configures the RecyclerView; callers
 * reach it through topHisRecyclerView.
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

public abstract class ItemModelSearchHotRankLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout cl;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView topHisRecyclerView;

  /**
   * Both views must be non-null and are stored unchanged.
   */
  protected ItemModelSearchHotRankLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull androidx.constraintlayout.widget.ConstraintLayout cl, @NonNull androidx.recyclerview.widget.RecyclerView topHisRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cl = cl;
    this.topHisRecyclerView = topHisRecyclerView;
  }

  @NonNull
  public static ItemModelSearchHotRankLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root is used for layout params and, with attachToRoot true, also as the parent the view is
    // added to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemModelSearchHotRankLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemModelSearchHotRankLayoutBinding>inflateInternal(inflater, R.layout.item_model_search_hot_rank_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemModelSearchHotRankLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemModelSearchHotRankLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemModelSearchHotRankLayoutBinding>inflateInternal(inflater, R.layout.item_model_search_hot_rank_layout, null, false, component);
  }

  public static ItemModelSearchHotRankLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemModelSearchHotRankLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up by this layout id, so view should be the root of a tree inflated
    // from it.
    return (ItemModelSearchHotRankLayoutBinding)bind(component, view, R.layout.item_model_search_hot_rank_layout);
  }
}
