/*
 * Gives typed access to six views of item_fans_layout: one ShapeableImageView and five TextViews.
 * An inflate overload builds a fresh tree, while bind wraps one that was inflated elsewhere. Every
 * path hands this layout id to a ViewDataBinding static helper, and that helper constructs the
 * concrete subclass, which fills the final fields through the protected constructor.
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
 * Typed holder for the views of R.layout.item_fans_layout. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ItemFansLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView siv;

  @NonNull
  public final android.widget.TextView tvAction;

  @NonNull
  public final android.widget.TextView tvDes;

  @NonNull
  public final android.widget.TextView tvEmpty;

  @NonNull
  public final android.widget.TextView tvID;

  @NonNull
  public final android.widget.TextView tvName;

  /**
   * Parameter order must match the order in which the subclass passes its cast views; all five
   * text views share the TextView type, so swapped arguments would still compile and would put the
   * wrong view in a field.
   */
  protected ItemFansLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.imageview.ShapeableImageView siv, android.widget.TextView tvAction, android.widget.TextView tvDes, android.widget.TextView tvEmpty, android.widget.TextView tvID, android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.siv = siv;
    this.tvAction = tvAction;
    this.tvDes = tvDes;
    this.tvEmpty = tvEmpty;
    this.tvID = tvID;
    this.tvName = tvName;
  }

  /**
   * Uses the component registered on DataBindingUtil as the default, which is null when none was
   * set.
   */
  @NonNull
  public static ItemFansLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that takes an explicit component and passes every argument to inflateInternal
   * with this layout id.
   */
  @NonNull
  @Deprecated
  public static ItemFansLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFansLayoutBinding>inflateInternal(inflater, R.layout.item_fans_layout, root, attachToRoot, component);
  }

  /**
   * Parentless inflation: passes a null root and false for attachToRoot.
   */
  @NonNull
  public static ItemFansLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFansLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFansLayoutBinding>inflateInternal(inflater, R.layout.item_fans_layout, null, false, component);
  }

  /**
   * Builds no new views; it only wraps the given tree.
   */
  public static ItemFansLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFansLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the helper is asked for the binding of R.layout.item_fans_layout.
    return (ItemFansLayoutBinding)bind(component, view, R.layout.item_fans_layout);
  }
}
