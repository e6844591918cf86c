/*
 * Binding for the fragment_device layout, exposing a RecyclerWrapper list and a SmartRefreshLayout
 * as final fields. It also exposes two nested bindings, one for an included title and one for a
 * bottom notification layout from another module. All inflate and bind overloads end in
 * ViewDataBinding with this layout's id. FragmentDeviceBindingImpl fills the fields from its
 * mapped array.
 */
package com.garrivik.business_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_device.R;
import com.garrivik.lib_common.adapter.RecyclerWrapper;
import com.garrivik.lib_service.databinding.LayoutBottomNotificationBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentDeviceBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerWrapper recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LayoutBottomNotificationBinding viewBottom;

  @NonNull
  public final ViewTitleDeviceBinding viewTitle;

  /**
   * Nested layouts are passed as binding objects, not views. The implementation gives
   * _localFieldCount 2, and its onFieldChange watches title and bottom as local fields 0 and 1.
   */
  protected FragmentDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerWrapper recyclerView, SmartRefreshLayout refreshLayout,
      LayoutBottomNotificationBinding viewBottom, ViewTitleDeviceBinding viewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.viewBottom = viewBottom;
    this.viewTitle = viewTitle;
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Substitutes the default component, matching the overload it calls.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceBinding>inflateInternal(inflater, R.layout.fragment_device, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is returned detached and without parent layout params.
    return ViewDataBinding.<FragmentDeviceBinding>inflateInternal(inflater, R.layout.fragment_device, null, false, component);
  }

  public static FragmentDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_device inflation.
    return (FragmentDeviceBinding)bind(component, view, R.layout.fragment_device);
  }
}
