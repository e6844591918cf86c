/*
 * Declares the binding for the bottom notification layout: four public final view fields set once
 * by the constructor, plus static inflate and bind entry points. Every inflate overload ends in
 * inflateInternal with this layout's id. bind goes through the data binding mapper, so callers
 * receive the Impl that DataBinderMapperImpl builds for a correctly tagged view.
 */
package com.garrivik.lib_service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrivik.lib_service.R;

/**
 * Holds the views of R.layout.layout_bottom_notification (the bottom notice bar).
 */
public abstract class LayoutBottomNotificationBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvCountDown;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the Impl passes 0.
   */
  protected LayoutBottomNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clBottom, ImageView ivClose, TextView tv,
      TextView tvCountDown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBottom = clBottom;
    this.ivClose = ivClose;
    this.tv = tv;
    this.tvCountDown = tvCountDown;
  }

  @NonNull
  public static LayoutBottomNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBottomNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBottomNotificationBinding>inflateInternal(inflater, R.layout.layout_bottom_notification, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBottomNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout params that a container would supply
    // are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBottomNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutBottomNotificationBinding>inflateInternal(inflater, R.layout.layout_bottom_notification, null, false, component);
  }

  @NonNull
  public static LayoutBottomNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBottomNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must carry this layout's tag, or the mapper throws instead of returning a binding.
    return (LayoutBottomNotificationBinding)bind(component, view, R.layout.layout_bottom_notification);
  }
}
