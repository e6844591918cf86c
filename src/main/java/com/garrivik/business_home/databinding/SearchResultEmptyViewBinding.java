/*
 * Declares typed handles for the search_result_empty_view layout: two TextViews, tvBrowse and
 * tvEmpty. SearchResultContentViewLayoutBinding reaches the same views through its emptyLayout
 * field. The inflate overloads create a new tree, and bind wraps views that already exist. The
 * overloads without a component fill in DataBindingUtil's default component and forward to the
 * deprecated ones, which pass this layout's id to the ViewDataBinding helpers and return the
 * result as this type.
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

public abstract class SearchResultEmptyViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvBrowse;
  @NonNull
  public final android.widget.TextView tvEmpty;

  /**
   * Both views are stored exactly as passed in; a subclass supplies them after mapping the
   * inflated tree.
   */
  protected SearchResultEmptyViewBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.widget.TextView tvBrowse, @NonNull android.widget.TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBrowse = tvBrowse;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static SearchResultEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As LayoutInflater defines, when attachToRoot is false the root only lends layout parameters
    // and the new tree stays unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchResultEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchResultEmptyViewBinding>inflateInternal(inflater, R.layout.search_result_empty_view, root, attachToRoot, component);
  }

  @NonNull
  public static SearchResultEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchResultEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null parent produces a detached tree without parent layout parameters.
    return ViewDataBinding.<SearchResultEmptyViewBinding>inflateInternal(inflater, R.layout.search_result_empty_view, null, false, component);
  }

  public static SearchResultEmptyViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchResultEmptyViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class lookup is keyed by this layout's id, and the cast narrows its result to this
    // type.
    return (SearchResultEmptyViewBinding)bind(component, view, R.layout.search_result_empty_view);
  }
}
