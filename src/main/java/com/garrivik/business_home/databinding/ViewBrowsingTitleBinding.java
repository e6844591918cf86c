/*
 * Abstract binding for view_browsing_title, holding an ImageView, a TextView, a FrameLayout and a
 * plain View as public final fields. The static inflate overloads create a new view tree from that
 * layout, and the bind overloads attach a binding to an existing one. Overloads without a
 * component argument fall back to DataBindingUtil's default component, then delegate to the
 * deprecated overloads that take one.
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

public abstract class ViewBrowsingTitleBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivRight;
  @NonNull
  public final android.widget.TextView tvRight;
  @NonNull
  public final android.widget.FrameLayout flTitle;
  @NonNull
  public final android.view.View bottom;

  /**
   * The subclass supplies these views from its mapped bindings array in exactly this parameter
   * order: ivRight, tvRight, flTitle, bottom.
   */
  protected ViewBrowsingTitleBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.widget.ImageView ivRight, @NonNull android.widget.TextView tvRight, @NonNull android.widget.FrameLayout flTitle, @NonNull android.view.View bottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRight = ivRight;
    this.tvRight = tvRight;
    this.flTitle = flTitle;
    this.bottom = bottom;
  }

  @NonNull
  public static ViewBrowsingTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewBrowsingTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new tree is added to root. When it is false, a non-null root
    // still supplies layout parameters for the inflated root.
    return ViewDataBinding.<ViewBrowsingTitleBinding>inflateInternal(inflater, R.layout.view_browsing_title, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBrowsingTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewBrowsingTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewBrowsingTitleBinding>inflateInternal(inflater, R.layout.view_browsing_title, null, false, component);
  }

  public static ViewBrowsingTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBrowsingTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns a binding for an existing view instead of inflating a new one.
    return (ViewBrowsingTitleBinding)bind(component, view, R.layout.view_browsing_title);
  }
}
