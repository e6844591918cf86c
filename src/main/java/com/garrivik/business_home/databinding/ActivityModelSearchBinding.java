/*
 * Declares the typed handle for the activity_model_search layout. It exposes the root
 * LinearLayout, the status view, the result list, the search box and the binding of an included
 * search history layout. All static inflate and bind helpers target that one layout id. The
 * non-deprecated ones supply the default binding component and forward to the deprecated ones,
 * which call the ViewDataBinding internals.
 */
package com.garrivik.business_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivik.business_home.R;
import com.garrivik.business_home.view.MultiStatusView;
import com.garrivik.business_home.view.SearchView;

public abstract class ActivityModelSearchBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final MultiStatusView multiStatusView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds a nested binding rather than a view; the subclass observes it and forwards rebinds to
   * it.
   */
  @NonNull
  public final ViewModelSearchHistoryLayoutBinding searchHistory;

  @NonNull
  public final SearchView searchView;

  /**
   * Each field is assigned once from views the subclass already located. Several values come
   * straight from an array, so the argument order must match the parameter order exactly.
   */
  protected ActivityModelSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout main, MultiStatusView multiStatusView, RecyclerView recyclerView,
      ViewModelSearchHistoryLayoutBinding searchHistory, SearchView searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.main = main;
    this.multiStatusView = multiStatusView;
    this.recyclerView = recyclerView;
    this.searchHistory = searchHistory;
    this.searchView = searchView;
  }

  @NonNull
  public static ActivityModelSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModelSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityModelSearchBinding>inflateInternal(inflater, R.layout.activity_model_search, root, attachToRoot, component);
  }

  /**
   * Creates the layout with no parent and attachToRoot false, so the caller attaches the returned
   * root.
   */
  @NonNull
  public static ActivityModelSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModelSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityModelSearchBinding>inflateInternal(inflater, R.layout.activity_model_search, null, false, component);
  }

  public static ActivityModelSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view was inflated from activity_model_search.
   */
  @Deprecated
  public static ActivityModelSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityModelSearchBinding)bind(component, view, R.layout.activity_model_search);
  }
}
