/*
 * Gives typed access to the title bar of layout_other_profile_title_view: a frame container, a
 * back image, a small ShapeableImageView and a name text view. The inflate overloads use
 * ViewDataBinding.inflateInternal with this layout, and the bind overloads cast the binding found
 * for an existing view. Overloads without a component pass DataBindingUtil.getDefaultComponent().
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
 * Typed holder for the views of R.layout.layout_other_profile_title_view. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class LayoutOtherProfileTitleViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flTitle;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView sivSmall;

  @NonNull
  public final android.widget.TextView tvNameSmall;

  /**
   * Stores views already resolved by a subclass. _localFieldCount is handed to ViewDataBinding as
   * the number of observable fields to track.
   */
  protected LayoutOtherProfileTitleViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flTitle, android.widget.ImageView ivBack, com.google.android.material.imageview.ShapeableImageView sivSmall, android.widget.TextView tvNameSmall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTitle = flTitle;
    this.ivBack = ivBack;
    this.sivSmall = sivSmall;
    this.tvNameSmall = tvNameSmall;
  }

  /**
   * root supplies layout parameters, and it also receives the new view only when attachToRoot is
   * true.
   */
  @NonNull
  public static LayoutOtherProfileTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOtherProfileTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutOtherProfileTitleViewBinding>inflateInternal(inflater, R.layout.layout_other_profile_title_view, root, attachToRoot, component);
  }

  /**
   * Uses a null parent, so the inflated root is detached and has no parent layout parameters.
   */
  @NonNull
  public static LayoutOtherProfileTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOtherProfileTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutOtherProfileTitleViewBinding>inflateInternal(inflater, R.layout.layout_other_profile_title_view, null, false, component);
  }

  /**
   * The view should be the root of layout_other_profile_title_view, because the result is cast to
   * this type.
   */
  public static LayoutOtherProfileTitleViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOtherProfileTitleViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutOtherProfileTitleViewBinding)bind(component, view, R.layout.layout_other_profile_title_view);
  }
}
