/*
 * Gives typed access to the refresh container, the product RecyclerView and the included
 * empty-state binding of the mall product list layout, and provides the static ways to get that
 * binding. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_mall_product_list. Each bind overload ends in the inherited bind with the same
 * layout id, so callers get an instance created by the data binding runtime rather than building
 * one. The three fields are assigned once in the constructor and never change.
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
 * Typed holder for the views of R.layout.fragment_mall_product_list. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class FragmentMallProductListBinding extends ViewDataBinding {
  /**
   * Holds the included layout's own binding rather than a View, so the views inside the empty
   * state are reached through this object.
   */
  @NonNull
  public final com.garrivik.business_profile.databinding.MallEmptyViewBinding emptyView;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvProducts;

  /**
   * Only subclasses call this, passing views already found in the inflated tree; _localFieldCount
   * is handed unchanged to ViewDataBinding.
   */
  protected FragmentMallProductListBinding(Object _bindingComponent, View _root, int _localFieldCount, com.garrivik.business_profile.databinding.MallEmptyViewBinding emptyView, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, androidx.recyclerview.widget.RecyclerView rvProducts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.rvProducts = rvProducts;
  }

  @NonNull
  public static FragmentMallProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, so this form and the four-argument form reach
    // the same inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMallProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMallProductListBinding>inflateInternal(inflater, R.layout.fragment_mall_product_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMallProductListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so the returned root is not added to any
    // view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMallProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMallProductListBinding>inflateInternal(inflater, R.layout.fragment_mall_product_list, null, false, component);
  }

  public static FragmentMallProductListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMallProductListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMallProductListBinding)bind(component, view, R.layout.fragment_mall_product_list);
  }
}
