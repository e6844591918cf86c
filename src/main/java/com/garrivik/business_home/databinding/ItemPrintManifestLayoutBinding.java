/*
 * Abstract binding for the manifest item layout, exposing fifteen child views as final public
 * fields. Among them are a CheckBox, several TextViews and ImageViews, a ShapeableImageView, a
 * ConstraintLayout, a plain View named back and the project's DrawableTextView. The protected
 * constructor only stores what the concrete subclass passes in, so every field is set once and
 * never reassigned. Instances come from the static inflate overloads, all ending in
 * inflateInternal with R.layout.item_print_manifest_layout, or from bind on a view already
 * inflated from it. Overloads missing a component argument use
 * DataBindingUtil.getDefaultComponent().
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

public abstract class ItemPrintManifestLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox cb;
  @NonNull
  public final com.garrivik.lib_common.view.DrawableTextView tvLikeCount;
  @NonNull
  public final android.widget.ImageView ivMore;
  @NonNull
  public final android.widget.TextView tvEmpty;
  @NonNull
  public final android.widget.TextView tvLink;
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView siv;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clContainer;
  @NonNull
  public final android.view.View back;
  @NonNull
  public final android.widget.TextView tvTitle;
  @NonNull
  public final android.widget.TextView tvDesc;
  @NonNull
  public final android.widget.ImageView thumb;
  @NonNull
  public final android.widget.ImageView avatar;
  @NonNull
  public final android.widget.ImageView image;
  @NonNull
  public final android.widget.TextView tvAuthor;
  @NonNull
  public final android.widget.ImageView ivAvatar;

  /**
   * All fifteen views are positional; adding or reordering one means changing this signature, the
   * field list and the subclass's argument order together.
   */
  protected ItemPrintManifestLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.widget.CheckBox cb, @NonNull com.garrivik.lib_common.view.DrawableTextView tvLikeCount, @NonNull android.widget.ImageView ivMore, @NonNull android.widget.TextView tvEmpty, @NonNull android.widget.TextView tvLink, @NonNull com.google.android.material.imageview.ShapeableImageView siv, @NonNull androidx.constraintlayout.widget.ConstraintLayout clContainer, @NonNull android.view.View back, @NonNull android.widget.TextView tvTitle, @NonNull android.widget.TextView tvDesc, @NonNull android.widget.ImageView thumb, @NonNull android.widget.ImageView avatar, @NonNull android.widget.ImageView image, @NonNull android.widget.TextView tvAuthor, @NonNull android.widget.ImageView ivAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cb = cb;
    this.tvLikeCount = tvLikeCount;
    this.ivMore = ivMore;
    this.tvEmpty = tvEmpty;
    this.tvLink = tvLink;
    this.siv = siv;
    this.clContainer = clContainer;
    this.back = back;
    this.tvTitle = tvTitle;
    this.tvDesc = tvDesc;
    this.thumb = thumb;
    this.avatar = avatar;
    this.image = image;
    this.tvAuthor = tvAuthor;
    this.ivAvatar = ivAvatar;
  }

  @NonNull
  public static ItemPrintManifestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new view joins root or only borrows its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPrintManifestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPrintManifestLayoutBinding>inflateInternal(inflater, R.layout.item_print_manifest_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPrintManifestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPrintManifestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root comes back detached.
    return ViewDataBinding.<ItemPrintManifestLayoutBinding>inflateInternal(inflater, R.layout.item_print_manifest_layout, null, false, component);
  }

  public static ItemPrintManifestLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPrintManifestLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPrintManifestLayoutBinding)bind(component, view, R.layout.item_print_manifest_layout);
  }
}
