/*
 * Gives typed access to fifteen views of the item_comment_layout layout, each found once when the
 * binding is built. Callers read and change them through public final fields rather than by
 * findViewById. The views are eight plain TextViews, one DrawableTextView, one ImageView, one
 * ShapeableImageView, one ScaleRatingBar, one ConstraintLayout, one RecyclerView and one
 * RecyclerWrapper. The static factories either inflate a new tree with inflateInternal or wrap an
 * existing one with ViewDataBinding.bind, using an explicit component or DataBindingUtil's
 * default.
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

public abstract class ItemCommentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.garrivik.lib_common.adapter.RecyclerWrapper rvReply;
  @NonNull
  public final com.garrivik.lib_common.view.DrawableTextView tvLike;
  @NonNull
  public final android.widget.ImageView ivAction;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView flPicContainer;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout cl;
  @NonNull
  public final android.widget.TextView tvEmpty;
  @NonNull
  public final android.widget.TextView tvReply;
  @NonNull
  public final android.widget.TextView tvDes;
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView siv;
  @NonNull
  public final android.widget.TextView tvName;
  @NonNull
  public final com.willy.ratingbar.ScaleRatingBar ratingBar;
  @NonNull
  public final android.widget.TextView tvAuthor;
  @NonNull
  public final android.widget.TextView tvContent;
  @NonNull
  public final android.widget.TextView tvDate;
  @NonNull
  public final android.widget.TextView tvOriginDisplay;

  /**
   * Views arrive by position, and eight parameters share the TextView type, so a reordered list
   * would compile and silently swap those fields.
   */
  protected ItemCommentLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull com.garrivik.lib_common.adapter.RecyclerWrapper rvReply, @NonNull com.garrivik.lib_common.view.DrawableTextView tvLike, @NonNull android.widget.ImageView ivAction, @NonNull androidx.recyclerview.widget.RecyclerView flPicContainer, @NonNull androidx.constraintlayout.widget.ConstraintLayout cl, @NonNull android.widget.TextView tvEmpty, @NonNull android.widget.TextView tvReply, @NonNull android.widget.TextView tvDes, @NonNull com.google.android.material.imageview.ShapeableImageView siv, @NonNull android.widget.TextView tvName, @NonNull com.willy.ratingbar.ScaleRatingBar ratingBar, @NonNull android.widget.TextView tvAuthor, @NonNull android.widget.TextView tvContent, @NonNull android.widget.TextView tvDate, @NonNull android.widget.TextView tvOriginDisplay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvReply = rvReply;
    this.tvLike = tvLike;
    this.ivAction = ivAction;
    this.flPicContainer = flPicContainer;
    this.cl = cl;
    this.tvEmpty = tvEmpty;
    this.tvReply = tvReply;
    this.tvDes = tvDes;
    this.siv = siv;
    this.tvName = tvName;
    this.ratingBar = ratingBar;
    this.tvAuthor = tvAuthor;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvOriginDisplay = tvOriginDisplay;
  }

  @NonNull
  public static ItemCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, so the result is the same as calling the
    // four-argument overload with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated; it inflates a new item_comment_layout tree, and root is the parent whose
    // layout params the new root receives.
    return ViewDataBinding.<ItemCommentLayoutBinding>inflateInternal(inflater, R.layout.item_comment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Defaults to no parent and no attachment; the inflated root then has no parent layout params
    // until the caller adds it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCommentLayoutBinding>inflateInternal(inflater, R.layout.item_comment_layout, null, false, component);
  }

  public static ItemCommentLayoutBinding bind(@NonNull View view) {
    // Use this on a view already inflated from item_comment_layout to get the binding without
    // inflating a second tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCommentLayoutBinding)bind(component, view, R.layout.item_comment_layout);
  }
}
