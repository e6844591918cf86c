/*
 * Holds the views of R.layout.activity_mall_address_manager: a RecyclerView, a SmartRefreshLayout,
 * a TextView, two ConstraintLayouts, and two included layouts exposed as their own bindings. The
 * static inflate overloads build the tree, and the bind overloads wrap an existing one. Both
 * forward to ViewDataBinding, and the overloads without a component use DataBindingUtil's default.
 * A subclass fills every final field once, through the protected constructor.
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
 * Typed holder for the views of R.layout.activity_mall_address_manager. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ActivityMallAddressManagerBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout bottomBar;

  @NonNull
  public final android.widget.TextView btnAdd;

  /**
   * An included layout, so this field is the child binding, not a view; its root view is reached
   * through that binding's getRoot.
   */
  @NonNull
  public final com.garrivik.business_profile.databinding.MallEmptyViewBinding emptyView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout main;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  /**
   * Also an included layout, whose binding class comes from the lib_common package rather than
   * this one.
   */
  @NonNull
  public final com.garrivik.lib_common.databinding.ViewTitleBinding viewTitle;

  /**
   * Arguments are assigned by position, so a subclass must pass its cast slots in this exact
   * order; swapping two arguments of the same type, such as bottomBar and main, still compiles but
   * binds the wrong views.
   */
  protected ActivityMallAddressManagerBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout bottomBar, android.widget.TextView btnAdd, com.garrivik.business_profile.databinding.MallEmptyViewBinding emptyView, androidx.constraintlayout.widget.ConstraintLayout main, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, com.garrivik.lib_common.databinding.ViewTitleBinding viewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.btnAdd = btnAdd;
    this.emptyView = emptyView;
    this.main = main;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.viewTitle = viewTitle;
  }

  @NonNull
  public static ActivityMallAddressManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMallAddressManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMallAddressManagerBinding>inflateInternal(inflater, R.layout.activity_mall_address_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMallAddressManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMallAddressManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<ActivityMallAddressManagerBinding>inflateInternal(inflater, R.layout.activity_mall_address_manager, null, false, component);
  }

  public static ActivityMallAddressManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMallAddressManagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMallAddressManagerBinding)bind(component, view, R.layout.activity_mall_address_manager);
  }
}
