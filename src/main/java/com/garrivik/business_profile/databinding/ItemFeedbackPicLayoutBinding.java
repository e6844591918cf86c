/*
 * Gives typed access to five views of item_feedback_pic_layout: two FrameLayouts and three
 * ImageViews. Callers obtain an instance by inflating the layout through an inflate overload or by
 * wrapping an inflated tree with bind. Each path passes the layout id to a ViewDataBinding static
 * helper, which builds the concrete subclass, and that subclass hands the found views to the
 * protected constructor.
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
 * Typed holder for the views of R.layout.item_feedback_pic_layout. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ItemFeedbackPicLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flAdd;

  @NonNull
  public final android.widget.FrameLayout flImg;

  @NonNull
  public final android.widget.ImageView iv;

  @NonNull
  public final android.widget.ImageView ivDelete;

  @NonNull
  public final android.widget.ImageView ivPlay;

  /**
   * Called only from a subclass, with the views in the same order as the parameters; the two
   * FrameLayouts and the three ImageViews share types, so order alone keeps them apart.
   */
  protected ItemFeedbackPicLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flAdd, android.widget.FrameLayout flImg, android.widget.ImageView iv, android.widget.ImageView ivDelete, android.widget.ImageView ivPlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAdd = flAdd;
    this.flImg = flImg;
    this.iv = iv;
    this.ivDelete = ivDelete;
    this.ivPlay = ivPlay;
  }

  /**
   * Shortcut that supplies DataBindingUtil's default component to the four-argument form.
   */
  @NonNull
  public static ItemFeedbackPicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated; the caller passes the component, and inflateInternal receives this layout id
   * together with root and attachToRoot unchanged.
   */
  @NonNull
  @Deprecated
  public static ItemFeedbackPicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFeedbackPicLayoutBinding>inflateInternal(inflater, R.layout.item_feedback_pic_layout, root, attachToRoot, component);
  }

  /**
   * Equivalent to inflating with a null parent and no attachment.
   */
  @NonNull
  public static ItemFeedbackPicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeedbackPicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFeedbackPicLayoutBinding>inflateInternal(inflater, R.layout.item_feedback_pic_layout, null, false, component);
  }

  /**
   * Wraps an existing tree from this layout using the default component.
   */
  public static ItemFeedbackPicLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFeedbackPicLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrowing cast on the binding the helper builds for R.layout.item_feedback_pic_layout.
    return (ItemFeedbackPicLayoutBinding)bind(component, view, R.layout.item_feedback_pic_layout);
  }
}
