/*
 * Exposes nine views of item_collection_model_layout as final fields: a ConstraintLayout
 * container, two ImageViews, a ShapeableImageView, a DrawableTextView from lib_common, and four
 * TextViews. Static inflate and bind entry points without a component add DataBindingUtil's
 * default component and forward to deprecated overloads, which pass the layout id to the base
 * class. The concrete subclass maps the views and hands them to the constructor in declaration
 * order.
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
 * Typed holder for the views of R.layout.item_collection_model_layout. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ItemCollectionModelLayoutBinding extends ViewDataBinding {
  /**
   * Filled from slot 1; the container is a child of the root, not the root itself, which stays in
   * slot 0.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clContainer;

  @NonNull
  public final android.widget.ImageView ivAvatar;

  @NonNull
  public final android.widget.ImageView ivMore;

  /**
   * Slot 4; this must be a ShapeableImageView in the layout or the subclass cast fails.
   */
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView siv;

  @NonNull
  public final android.widget.TextView tvAuthor;

  @NonNull
  public final android.widget.TextView tvDesc;

  @NonNull
  public final android.widget.TextView tvEmpty;

  /**
   * Slot 8; typed as the lib_common DrawableTextView, so the layout must use that class for
   * tvLikeCount.
   */
  @NonNull
  public final com.garrivik.lib_common.view.DrawableTextView tvLikeCount;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Positional wiring: tvAuthor, tvDesc, tvEmpty and tvTitle are all TextView, so swapping any two
   * would compile and silently show text in the wrong view.
   */
  protected ItemCollectionModelLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clContainer, android.widget.ImageView ivAvatar, android.widget.ImageView ivMore, com.google.android.material.imageview.ShapeableImageView siv, android.widget.TextView tvAuthor, android.widget.TextView tvDesc, android.widget.TextView tvEmpty, com.garrivik.lib_common.view.DrawableTextView tvLikeCount, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContainer = clContainer;
    this.ivAvatar = ivAvatar;
    this.ivMore = ivMore;
    this.siv = siv;
    this.tvAuthor = tvAuthor;
    this.tvDesc = tvDesc;
    this.tvEmpty = tvEmpty;
    this.tvLikeCount = tvLikeCount;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemCollectionModelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the parent only lends layout params; true adds the root to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCollectionModelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here with item_collection_model_layout as the fixed layout id.
    return ViewDataBinding.<ItemCollectionModelLayoutBinding>inflateInternal(inflater, R.layout.item_collection_model_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCollectionModelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout params are not resolved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCollectionModelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCollectionModelLayoutBinding>inflateInternal(inflater, R.layout.item_collection_model_layout, null, false, component);
  }

  public static ItemCollectionModelLayoutBinding bind(@NonNull View view) {
    // Uses the default component; the view must be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCollectionModelLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_collection_model_layout.
    return (ItemCollectionModelLayoutBinding)bind(component, view, R.layout.item_collection_model_layout);
  }
}
