/*
 * Gives typed access to the fifteen id-bearing views of item_model_search_divider_layout. These
 * are a CheckBox, four DrawableTextViews from lib_common, a LinearLayout, three FrameLayouts, a
 * ConstraintLayout, a ShapeableImageView, three TextViews and an ImageView. Static factories
 * either inflate that resource or bind a tree already inflated from it. Each factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_model_search_divider_layout, and the library uses that id to create the concrete
 * subclass. The constructor stores the views it receives in final public fields, so callers change
 * visibility, text or listeners directly on those views. The overloads without a component use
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

public abstract class ItemModelSearchDividerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox cb;
  /**
   * tvLikeCount is typed as DrawableTextView rather than a plain TextView, so it exposes whatever
   * that class adds on top of its parent.
   */
  @NonNull
  public final com.garrivik.lib_common.view.DrawableTextView tvLikeCount;
  @NonNull
  public final android.widget.LinearLayout llAction;
  @NonNull
  public final android.widget.FrameLayout flMoreRecommend;
  @NonNull
  public final android.widget.FrameLayout flNoMoreRecommend;
  @NonNull
  public final android.widget.FrameLayout flWarn;
  @NonNull
  public final android.widget.TextView tvTitle;
  @NonNull
  public final com.garrivik.lib_common.view.DrawableTextView dttRecommend;
  @NonNull
  public final com.garrivik.lib_common.view.DrawableTextView dttWarn;
  /**
   * clContainer is a ConstraintLayout, so views placed inside it are positioned by constraints
   * declared in the layout resource.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clContainer;
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView siv;
  @NonNull
  public final android.widget.TextView tvDesc;
  @NonNull
  public final android.widget.TextView tvAuthor;
  @NonNull
  public final android.widget.ImageView ivAvatar;
  @NonNull
  public final com.garrivik.lib_common.view.DrawableTextView dttMore;

  /**
   * The fifteen view parameters follow the subclass's slot order 1 to 15, from cb to dttMore.
   * Several share a type, such as the three FrameLayouts and the four DrawableTextViews, so a
   * mismatch in order would compile but wire the wrong view to a field. The order must match the
   * id mapping in the subclass.
   */
  protected ItemModelSearchDividerLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.widget.CheckBox cb, @NonNull com.garrivik.lib_common.view.DrawableTextView tvLikeCount, @NonNull android.widget.LinearLayout llAction, @NonNull android.widget.FrameLayout flMoreRecommend, @NonNull android.widget.FrameLayout flNoMoreRecommend, @NonNull android.widget.FrameLayout flWarn, @NonNull android.widget.TextView tvTitle, @NonNull com.garrivik.lib_common.view.DrawableTextView dttRecommend, @NonNull com.garrivik.lib_common.view.DrawableTextView dttWarn, @NonNull androidx.constraintlayout.widget.ConstraintLayout clContainer, @NonNull com.google.android.material.imageview.ShapeableImageView siv, @NonNull android.widget.TextView tvDesc, @NonNull android.widget.TextView tvAuthor, @NonNull android.widget.ImageView ivAvatar, @NonNull com.garrivik.lib_common.view.DrawableTextView dttMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cb = cb;
    this.tvLikeCount = tvLikeCount;
    this.llAction = llAction;
    this.flMoreRecommend = flMoreRecommend;
    this.flNoMoreRecommend = flNoMoreRecommend;
    this.flWarn = flWarn;
    this.tvTitle = tvTitle;
    this.dttRecommend = dttRecommend;
    this.dttWarn = dttWarn;
    this.clContainer = clContainer;
    this.siv = siv;
    this.tvDesc = tvDesc;
    this.tvAuthor = tvAuthor;
    this.ivAvatar = ivAvatar;
    this.dttMore = dttMore;
  }

  @NonNull
  public static ItemModelSearchDividerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true and root is non-null, the tree is added to root right away. If it is
    // false, root supplies only layout parameters, as a list adapter usually needs.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemModelSearchDividerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemModelSearchDividerLayoutBinding>inflateInternal(inflater, R.layout.item_model_search_divider_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemModelSearchDividerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemModelSearchDividerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and does not attach, so the returned root has no layout parameters from
    // a parent.
    return ViewDataBinding.<ItemModelSearchDividerLayoutBinding>inflateInternal(inflater, R.layout.item_model_search_divider_layout, null, false, component);
  }

  public static ItemModelSearchDividerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemModelSearchDividerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an item_model_search_divider_layout tree. The library looks up the
    // binding for that layout id, and the cast assumes it is this type.
    return (ItemModelSearchDividerLayoutBinding)bind(component, view, R.layout.item_model_search_divider_layout);
  }
}
