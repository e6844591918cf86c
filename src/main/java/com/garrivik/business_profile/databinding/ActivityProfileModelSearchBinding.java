/*
 * Holds typed references to the six id-bearing views of R.layout.activity_profile_model_search and
 * provides the static ways to create such a holder. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id. Both bind overloads cast the result of the
 * base bind for a view that is already inflated. The shorter overloads only fill in
 * DataBindingUtil.getDefaultComponent(). A subclass passes the resolved views to the protected
 * constructor, which assigns each final field exactly once.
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
 * Typed holder for the views of R.layout.activity_profile_model_search. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ActivityProfileModelSearchBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout cl;

  @NonNull
  public final android.widget.EditText etSearch;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivClear;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Typed as the library's concrete SmartRefreshLayout, so callers reach its own methods without a
   * cast.
   */
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  /**
   * _localFieldCount is the number of observable slots the subclass reserves. The view arguments
   * arrive already cast from the bindings array, in the order the subclass lists them.
   */
  protected ActivityProfileModelSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout cl, android.widget.EditText etSearch, android.widget.ImageView ivBack, android.widget.ImageView ivClear, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cl = cl;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the returned root view is
   * not added to it. With true, the view is added to root.
   */
  @NonNull
  public static ActivityProfileModelSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProfileModelSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component may be null; it is handed on with the layout id so the base class can build the
    // matching binding.
    return ViewDataBinding.<ActivityProfileModelSearchBinding>inflateInternal(inflater, R.layout.activity_profile_model_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProfileModelSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProfileModelSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root view gets no layout parameters from a
    // parent.
    return ViewDataBinding.<ActivityProfileModelSearchBinding>inflateInternal(inflater, R.layout.activity_profile_model_search, null, false, component);
  }

  /**
   * Expects a view inflated from R.layout.activity_profile_model_search, because the overload
   * below casts the resulting binding to this type.
   */
  public static ActivityProfileModelSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProfileModelSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the cast narrows it to this layout's type.
    return (ActivityProfileModelSearchBinding)bind(component, view, R.layout.activity_profile_model_search);
  }
}
