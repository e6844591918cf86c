/*
 * Holds typed references to the sixteen views of item_pic_layout and offers static factories that
 * either inflate the layout or attach to a view already inflated from it. One of these references
 * is the root ConstraintLayout, exposed as clContainer. The overloads without a component forward
 * to their deprecated twins with the default component, so every path ends in inflateInternal or
 * the parent's bind with R.layout.item_pic_layout. A subclass constructor assigns the final view
 * fields once.
 */
package com.garrivik.business_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_home.R;
import com.garrivik.lib_common.view.DrawableTextView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Abstract, so the subclass maps the views and handles binding, and callers get instances through
 * inflate or bind.
 */
public abstract class ItemPicLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cb;

  /**
   * This is the layout's root view: the subclass fills it from slot 0 of its bindings array, not
   * from an id.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * dttMore, dttRecommend and dttWarn are typed as DrawableTextView. If the matching view in the
   * layout changes type, the cast in the subclass constructor throws when the binding is created.
   */
  @NonNull
  public final DrawableTextView dttMore;

  @NonNull
  public final DrawableTextView dttRecommend;

  @NonNull
  public final DrawableTextView dttWarn;

  /**
   * Three FrameLayout fields with the same type. Code that passes them positionally relies on the
   * names alone to tell them apart.
   */
  @NonNull
  public final FrameLayout flMoreRecommend;

  @NonNull
  public final FrameLayout flNoMoreRecommend;

  @NonNull
  public final FrameLayout flWarn;

  /**
   * ivAvatar, ivPay and siv share the ShapeableImageView type, so a swap among them still
   * compiles.
   */
  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ShapeableImageView ivPay;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final ShapeableImageView siv;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvDesc;

  /**
   * Declared as DrawableTextView, unlike tvAuthor, tvDesc and tvTitle, which are plain TextView.
   * Its layout element must keep that type or the constructor cast fails.
   */
  @NonNull
  public final DrawableTextView tvLikeCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow the alphabetical order of the field names. Many of them share a type, so a
   * subclass must keep exactly this order, because the compiler does not catch a misplaced view of
   * the same type.
   */
  protected ItemPicLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cb, ConstraintLayout clContainer, DrawableTextView dttMore,
      DrawableTextView dttRecommend, DrawableTextView dttWarn, FrameLayout flMoreRecommend,
      FrameLayout flNoMoreRecommend, FrameLayout flWarn, ShapeableImageView ivAvatar,
      ShapeableImageView ivPay, LinearLayout llAction, ShapeableImageView siv, TextView tvAuthor,
      TextView tvDesc, DrawableTextView tvLikeCount, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cb = cb;
    this.clContainer = clContainer;
    this.dttMore = dttMore;
    this.dttRecommend = dttRecommend;
    this.dttWarn = dttWarn;
    this.flMoreRecommend = flMoreRecommend;
    this.flNoMoreRecommend = flNoMoreRecommend;
    this.flWarn = flWarn;
    this.ivAvatar = ivAvatar;
    this.ivPay = ivPay;
    this.llAction = llAction;
    this.siv = siv;
    this.tvAuthor = tvAuthor;
    this.tvDesc = tvDesc;
    this.tvLikeCount = tvLikeCount;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemPicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so this overload shares one inflation path with the
    // deprecated one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the root is added to the given parent during inflation.
    return ViewDataBinding.<ItemPicLayoutBinding>inflateInternal(inflater, R.layout.item_pic_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so parent layout params are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root.
    return ViewDataBinding.<ItemPicLayoutBinding>inflateInternal(inflater, R.layout.item_pic_layout, null, false, component);
  }

  public static ItemPicLayoutBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from this layout, for example one held by a list
    // adapter.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPicLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_pic_layout.
    return (ItemPicLayoutBinding)bind(component, view, R.layout.item_pic_layout);
  }
}
