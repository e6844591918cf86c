/*
 * Gives typed access to the eight id'd views of the search history layout and creates bindings for
 * it. The inflate overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads. Those hand the layout resource to ViewDataBinding.inflateInternal, which
 * returns the concrete binding. bind wraps a view that is already inflated in the same way. The
 * concrete subclass finds the views and passes them into the protected constructor, which stores
 * them in the public final fields.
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

/**
 * Callers only ever hold this abstract type, which they get from the static factories, and read
 * the views through its fields.
 */
public abstract class ViewModelSearchHistoryLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout cl;
  @NonNull
  public final android.widget.TextView tvHistory;
  @NonNull
  public final com.garrivik.business_home.view.LinesFlexboxLayout hisFlexLayout;
  @NonNull
  public final android.widget.ImageView ivDelete;
  @NonNull
  public final android.widget.TextView tvRecommend;
  @NonNull
  public final android.widget.ImageView ivRefresh;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recRecyclerView;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView hotRecyclerView;

  /**
   * _localFieldCount is how many observable fields the binding tracks. The concrete subclass
   * passes 0 because this layout binds no variables.
   */
  protected ViewModelSearchHistoryLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull androidx.constraintlayout.widget.ConstraintLayout cl, @NonNull android.widget.TextView tvHistory, @NonNull com.garrivik.business_home.view.LinesFlexboxLayout hisFlexLayout, @NonNull android.widget.ImageView ivDelete, @NonNull android.widget.TextView tvRecommend, @NonNull android.widget.ImageView ivRefresh, @NonNull androidx.recyclerview.widget.RecyclerView recRecyclerView, @NonNull androidx.recyclerview.widget.RecyclerView hotRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cl = cl;
    this.tvHistory = tvHistory;
    this.hisFlexLayout = hisFlexLayout;
    this.ivDelete = ivDelete;
    this.tvRecommend = tvRecommend;
    this.ivRefresh = ivRefresh;
    this.recRecyclerView = recRecyclerView;
    this.hotRecyclerView = hotRecyclerView;
  }

  @NonNull
  public static ViewModelSearchHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewModelSearchHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root. False uses root only to build layout
    // params and returns the tree detached.
    return ViewDataBinding.<ViewModelSearchHistoryLayoutBinding>inflateInternal(inflater, R.layout.view_model_search_history_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ViewModelSearchHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewModelSearchHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view comes back detached and gets no
    // layout params from a parent.
    return ViewDataBinding.<ViewModelSearchHistoryLayoutBinding>inflateInternal(inflater, R.layout.view_model_search_history_layout, null, false, component);
  }

  public static ViewModelSearchHistoryLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewModelSearchHistoryLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from view_model_search_history_layout, since the result is
    // cast to this binding type.
    return (ViewModelSearchHistoryLayoutBinding)bind(component, view, R.layout.view_model_search_history_layout);
  }
}
