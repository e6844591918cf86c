/*
 * Declares typed handles for the search_result_content_view_layout layout. These are a
 * RecyclerView, a SmartRefreshLayout, a ConstraintLayout, a TextView and an ImageView, plus the
 * bindings of two nested layouts: one for the empty state and one for a filter arrow. Callers get
 * an instance through inflate or bind. The overloads without a component forward DataBindingUtil's
 * default component to the deprecated overloads, which pass this layout's id to the
 * ViewDataBinding helpers. The Impl subclass pulls each handle from the mapped array and passes it
 * to the protected constructor.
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

public abstract class SearchResultContentViewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  /**
   * Nested binding for the empty-state layout; its views are declared in
   * SearchResultEmptyViewBinding.
   */
  @NonNull
  public final com.garrivik.business_home.databinding.SearchResultEmptyViewBinding emptyLayout;
  /**
   * Pull-to-refresh container from the SmartRefreshLayout library.
   */
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clFilter;
  /**
   * Nested binding for the view_filter_arrow layout, placed as a separate child of the root.
   */
  @NonNull
  public final com.garrivik.business_home.databinding.ViewFilterArrowBinding vFilter;
  @NonNull
  public final android.widget.TextView tvOnePrint;
  @NonNull
  public final android.widget.ImageView ivNew;

  /**
   * The arguments come from mapBindings slots 1 to 7, in the same order as the parameters, and are
   * stored unchanged.
   */
  protected SearchResultContentViewLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull com.garrivik.business_home.databinding.SearchResultEmptyViewBinding emptyLayout, @NonNull com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, @NonNull androidx.constraintlayout.widget.ConstraintLayout clFilter, @NonNull com.garrivik.business_home.databinding.ViewFilterArrowBinding vFilter, @NonNull android.widget.TextView tvOnePrint, @NonNull android.widget.ImageView ivNew) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.emptyLayout = emptyLayout;
    this.refreshLayout = refreshLayout;
    this.clFilter = clFilter;
    this.vFilter = vFilter;
    this.tvOnePrint = tvOnePrint;
    this.ivNew = ivNew;
  }

  @NonNull
  public static SearchResultContentViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As LayoutInflater defines, with attachToRoot false the root only supplies layout parameters
    // and the tree is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchResultContentViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchResultContentViewLayoutBinding>inflateInternal(inflater, R.layout.search_result_content_view_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SearchResultContentViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchResultContentViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached tree that the caller must place
    // itself.
    return ViewDataBinding.<SearchResultContentViewLayoutBinding>inflateInternal(inflater, R.layout.search_result_content_view_layout, null, false, component);
  }

  public static SearchResultContentViewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchResultContentViewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by this layout's id, and the cast narrows the base result to this type.
    return (SearchResultContentViewLayoutBinding)bind(component, view, R.layout.search_result_content_view_layout);
  }
}
