/*
 * Declares the typed handles for the print_manifest_content_view_layout layout: a SearchView, a
 * RecyclerView, a SmartRefreshLayout and the bindings of two nested layouts, one for search
 * history and one for the empty state. Callers get an instance through inflate or bind. The
 * overloads without a component forward DataBindingUtil's default component to the deprecated
 * overloads, which pass this layout's id to the ViewDataBinding helpers. The Impl subclass pulls
 * each view out of the mapped array and hands it to the protected constructor, which stores it in
 * a final field.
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

public abstract class PrintManifestContentViewLayoutBinding extends ViewDataBinding {
  /**
   * Custom search field belonging to this app.
   */
  @NonNull
  public final com.garrivik.business_home.view.SearchView searchView;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  /**
   * Nested binding, not a plain view, for the search history layout; its own views are reached
   * through this object.
   */
  @NonNull
  public final com.garrivik.business_home.databinding.ViewModelSearchHistoryLayoutBinding searchHistory;
  /**
   * Pull-to-refresh container from the SmartRefreshLayout library.
   */
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
  /**
   * Nested binding for the empty-state layout, whose views are declared in
   * PrintManifestEmptyViewBinding.
   */
  @NonNull
  public final com.garrivik.business_home.databinding.PrintManifestEmptyViewBinding emptyLayout;

  /**
   * Each view argument is stored as it is passed; the Impl constructor supplies them from
   * mapBindings slots 1 to 5.
   */
  protected PrintManifestContentViewLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull com.garrivik.business_home.view.SearchView searchView, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull com.garrivik.business_home.databinding.ViewModelSearchHistoryLayoutBinding searchHistory, @NonNull com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, @NonNull com.garrivik.business_home.databinding.PrintManifestEmptyViewBinding emptyLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchView = searchView;
    this.recyclerView = recyclerView;
    this.searchHistory = searchHistory;
    this.refreshLayout = refreshLayout;
    this.emptyLayout = emptyLayout;
  }

  @NonNull
  public static PrintManifestContentViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As LayoutInflater defines, with attachToRoot false the root only provides layout parameters
    // and the tree is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrintManifestContentViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PrintManifestContentViewLayoutBinding>inflateInternal(inflater, R.layout.print_manifest_content_view_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PrintManifestContentViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrintManifestContentViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false produces a detached tree that the caller adds to a
    // container itself.
    return ViewDataBinding.<PrintManifestContentViewLayoutBinding>inflateInternal(inflater, R.layout.print_manifest_content_view_layout, null, false, component);
  }

  public static PrintManifestContentViewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrintManifestContentViewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by this layout's id, and the cast narrows the base result to this type.
    return (PrintManifestContentViewLayoutBinding)bind(component, view, R.layout.print_manifest_content_view_layout);
  }
}
