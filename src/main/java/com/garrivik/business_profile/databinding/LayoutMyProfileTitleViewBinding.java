/*
 * Gives typed access to the title bar views of layout_my_profile_title_view: a frame container,
 * two icon images, a small Material ShapeableImageView, and badge and name text views. The inflate
 * overloads go through ViewDataBinding.inflateInternal, and the bind overloads wrap a view
 * inflated elsewhere. Both end in the concrete subclass constructor, which resolves these six
 * views and passes them in. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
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
 * Typed holder for the views of R.layout.layout_my_profile_title_view. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class LayoutMyProfileTitleViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flTitle;

  @NonNull
  public final android.widget.ImageView ivDrawer;

  @NonNull
  public final android.widget.ImageView ivMessage;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView sivSmall;

  @NonNull
  public final android.widget.TextView tvBadge;

  @NonNull
  public final android.widget.TextView tvNameSmall;

  /**
   * The argument order must match the casts in the subclass: flTitle, ivDrawer, ivMessage,
   * sivSmall, tvBadge, tvNameSmall. ivDrawer and ivMessage share a type, so swapping them would
   * compile but bind the wrong icon.
   */
  protected LayoutMyProfileTitleViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flTitle, android.widget.ImageView ivDrawer, android.widget.ImageView ivMessage, com.google.android.material.imageview.ShapeableImageView sivSmall, android.widget.TextView tvBadge, android.widget.TextView tvNameSmall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTitle = flTitle;
    this.ivDrawer = ivDrawer;
    this.ivMessage = ivMessage;
    this.sivSmall = sivSmall;
    this.tvBadge = tvBadge;
    this.tvNameSmall = tvNameSmall;
  }

  /**
   * attachToRoot true adds the inflated view to root, while false only borrows root's layout
   * parameters.
   */
  @NonNull
  public static LayoutMyProfileTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMyProfileTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutMyProfileTitleViewBinding>inflateInternal(inflater, R.layout.layout_my_profile_title_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is detached and has no parent layout parameters.
   */
  @NonNull
  public static LayoutMyProfileTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMyProfileTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutMyProfileTitleViewBinding>inflateInternal(inflater, R.layout.layout_my_profile_title_view, null, false, component);
  }

  /**
   * Expects the root of a layout_my_profile_title_view layout, since the generic binding is cast
   * to this type.
   */
  public static LayoutMyProfileTitleViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMyProfileTitleViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutMyProfileTitleViewBinding)bind(component, view, R.layout.layout_my_profile_title_view);
  }
}
