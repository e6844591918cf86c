/*
 * Typed access to the views of the activity_mall_order layout: the root ConstraintLayout, a
 * SmartRefreshLayout around a RecyclerView, and two included layouts that are held as their own
 * bindings. Every static inflate and bind method ends in androidx data binding with
 * R.layout.activity_mall_order. The library maps that layout id to the concrete subclass that
 * fills the fields. Each field is final and is set once in the constructor, so a binding instance
 * always refers to the same view tree.
 */
package com.garrivik.business_profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivik.business_profile.R;
import com.garrivik.lib_common.databinding.ViewTitleBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityMallOrderBinding extends ViewDataBinding {
  @NonNull
  public final MallEmptyViewBinding emptyView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ViewTitleBinding viewTitle;

  protected ActivityMallOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MallEmptyViewBinding emptyView, ConstraintLayout main, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, ViewTitleBinding viewTitle) {
    // _localFieldCount tells the base class how many observed child slots to reserve; the subclass
    // passes 2, one for each nested binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.main = main;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.viewTitle = viewTitle;
  }

  @NonNull
  public static ActivityMallOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, so any binding adapters registered there also apply to
    // this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMallOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, the root's layout params are resolved against
    // root but the tree is not added to it.
    return ViewDataBinding.<ActivityMallOrderBinding>inflateInternal(inflater, R.layout.activity_mall_order, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMallOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMallOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent means the root view's layout attributes are not resolved against any
    // container.
    return ViewDataBinding.<ActivityMallOrderBinding>inflateInternal(inflater, R.layout.activity_mall_order, null, false, component);
  }

  public static ActivityMallOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMallOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_mall_order tree, because the lookup uses
    // that layout id.
    return (ActivityMallOrderBinding)bind(component, view, R.layout.activity_mall_order);
  }
}
