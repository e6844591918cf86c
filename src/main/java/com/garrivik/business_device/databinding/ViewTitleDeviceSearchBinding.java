/*
 * Holds typed references to the three views of view_title_device_search: the back button, the root
 * FrameLayout as flTitle, and the title text. The inflate overloads pass
 * R.layout.view_title_device_search to ViewDataBinding.inflateInternal, and the bind overloads
 * pass it to ViewDataBinding.bind. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). ViewTitleDeviceSearchBindingImpl extends this class and
 * supplies the views through the protected constructor.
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

/**
 * Binding for R.layout.view_title_device_search; written from the fields its callers read.
 */
public abstract class ViewTitleDeviceSearchBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView btnBack;

  @NonNull
  public final android.widget.FrameLayout flTitle;

  @NonNull
  public final android.widget.TextView titleView;

  /**
   * The Impl passes 0 for _localFieldCount, since nothing in this layout is observed.
   */
  protected ViewTitleDeviceSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView btnBack, android.widget.FrameLayout flTitle, android.widget.TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.flTitle = flTitle;
    this.titleView = titleView;
  }

  /**
   * root may be null; with attachToRoot true the title view is added to it, otherwise root only
   * shapes the view's layout parameters.
   */
  @NonNull
  public static ViewTitleDeviceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTitleDeviceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewTitleDeviceSearchBinding>inflateInternal(inflater, R.layout.view_title_device_search, root, attachToRoot, component);
  }

  @NonNull
  public static ViewTitleDeviceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTitleDeviceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<ViewTitleDeviceSearchBinding>inflateInternal(inflater, R.layout.view_title_device_search, null, false, component);
  }

  public static ViewTitleDeviceSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewTitleDeviceSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view that is expected to be the root of view_title_device_search.
    return (ViewTitleDeviceSearchBinding)bind(component, view, R.layout.view_title_device_search);
  }
}
