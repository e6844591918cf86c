/*
 * Binding base for the view_title layout: it holds the layout's seven views as final fields and
 * offers static factories that inflate the layout or bind to an existing view. The overloads
 * without a component pass DataBindingUtil's default component to the deprecated overloads, which
 * do the work through ViewDataBinding.
 */
package com.garrivik.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrivik.lib_common.R;

public abstract class ViewTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivRight2;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView tvRight;

  /**
   * Receives views the subclass has already looked up; _localFieldCount is the number of
   * observable fields the binding tracks.
   */
  protected ViewTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, FrameLayout flTitle, ImageView ivRight, ImageView ivRight2,
      RelativeLayout rlTitle, TextView titleView, TextView tvRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.flTitle = flTitle;
    this.ivRight = ivRight;
    this.ivRight2 = ivRight2;
    this.rlTitle = rlTitle;
    this.titleView = titleView;
    this.tvRight = tvRight;
  }

  @NonNull
  public static ViewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates view_title into root only when attachToRoot is true; root may be null.
    return ViewDataBinding.<ViewTitleBinding>inflateInternal(inflater, R.layout.view_title, root, attachToRoot, component);
  }

  @NonNull
  public static ViewTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root view is not attached anywhere.
    return ViewDataBinding.<ViewTitleBinding>inflateInternal(inflater, R.layout.view_title, null, false, component);
  }

  @NonNull
  public static ViewTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from view_title; the result is cast to this type.
    return (ViewTitleBinding)bind(component, view, R.layout.view_title);
  }
}
