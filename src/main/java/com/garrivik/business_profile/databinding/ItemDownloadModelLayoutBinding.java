/*
 * Gives typed access to the eight id-bearing views of the item_download_model_layout resource. An
 * instance comes either from an inflate overload, which builds a new view tree, or from bind,
 * which wraps a tree that already exists. Every path ends in a ViewDataBinding static helper
 * called with this layout id, and that helper builds the concrete subclass. The constructor is
 * protected, so only that subclass fills the final fields, passing the views it found in the tree.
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
 * Typed holder for the views of R.layout.item_download_model_layout. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ItemDownloadModelLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox cb;

  @NonNull
  public final android.widget.ImageView ivAction;

  @NonNull
  public final android.widget.ImageView ivAvatar;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView siv;

  @NonNull
  public final android.widget.TextView tvAuthor;

  @NonNull
  public final android.widget.TextView tvEmpty;

  @NonNull
  public final com.garrivik.lib_common.view.DrawableTextView tvLike;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * The base constructor runs first and receives the local field count, which is the number of
   * observable fields the binding will track; each view argument is then stored unchanged.
   */
  protected ItemDownloadModelLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckBox cb, android.widget.ImageView ivAction, android.widget.ImageView ivAvatar, com.google.android.material.imageview.ShapeableImageView siv, android.widget.TextView tvAuthor, android.widget.TextView tvEmpty, com.garrivik.lib_common.view.DrawableTextView tvLike, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cb = cb;
    this.ivAction = ivAction;
    this.ivAvatar = ivAvatar;
    this.siv = siv;
    this.tvAuthor = tvAuthor;
    this.tvEmpty = tvEmpty;
    this.tvLike = tvLike;
    this.tvTitle = tvTitle;
  }

  /**
   * Delegates to the four-argument form with the default binding component; root supplies layout
   * parameters and, when attachToRoot is true, also becomes the parent of the inflated view.
   */
  @NonNull
  public static ItemDownloadModelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets the caller pick the component and names the layout id directly when calling
   * inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ItemDownloadModelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDownloadModelLayoutBinding>inflateInternal(inflater, R.layout.item_download_model_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the returned root gets no layout
   * parameters from a container.
   */
  @NonNull
  public static ItemDownloadModelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDownloadModelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDownloadModelLayoutBinding>inflateInternal(inflater, R.layout.item_download_model_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of creating new views.
   */
  public static ItemDownloadModelLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDownloadModelLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind building the binding registered for
    // R.layout.item_download_model_layout.
    return (ItemDownloadModelLayoutBinding)bind(component, view, R.layout.item_download_model_layout);
  }
}
