/*
 * Exposes the views of the device title bar layout as public fields: a frame container, two image
 * views and three text views. It also offers static inflate and bind methods for that layout. All
 * paths reach the data-binding runtime with this layout's id, and the runtime builds the concrete
 * subclass, which finds the views and passes them to the protected constructor. flTitle is the
 * layout's root, so it is the same view that getRoot returns.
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
 * Binding for R.layout.view_title_device; written from the fields its callers read.
 */
public abstract class ViewTitleDeviceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flTitle;

  @NonNull
  public final android.widget.ImageView ivRight;

  @NonNull
  public final android.widget.ImageView ivRight2;

  @NonNull
  public final android.widget.TextView titleView;

  @NonNull
  public final android.widget.TextView tvBadge;

  @NonNull
  public final android.widget.TextView tvNoLogin;

  /**
   * flTitle receives the root view; the other five views come from slots 1 to 5, in that order.
   */
  protected ViewTitleDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flTitle, android.widget.ImageView ivRight, android.widget.ImageView ivRight2, android.widget.TextView titleView, android.widget.TextView tvBadge, android.widget.TextView tvNoLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTitle = flTitle;
    this.ivRight = ivRight;
    this.ivRight2 = ivRight2;
    this.titleView = titleView;
    this.tvBadge = tvBadge;
    this.tvNoLogin = tvNoLogin;
  }

  @NonNull
  public static ViewTitleDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTitleDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the title bar to root; false uses root only for layout parameters.
    return ViewDataBinding.<ViewTitleDeviceBinding>inflateInternal(inflater, R.layout.view_title_device, root, attachToRoot, component);
  }

  @NonNull
  public static ViewTitleDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTitleDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns an unattached view whose root layout_ attributes are not applied until the caller
    // adds it to a parent.
    return ViewDataBinding.<ViewTitleDeviceBinding>inflateInternal(inflater, R.layout.view_title_device, null, false, component);
  }

  public static ViewTitleDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewTitleDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the runtime's result for a view already inflated from this layout.
    return (ViewTitleDeviceBinding)bind(component, view, R.layout.view_title_device);
  }
}
