/*
 * Abstract binding type for the item_recommend_week_print_layout resource, exposing 24 views as
 * public final fields that are non-null once constructed. It declares the same fields, types and
 * parameter order as the collection binding above, but every factory passes its own layout id.
 * inflate creates a new tree and binding, bind wraps a tree that already exists, and the
 * non-deprecated overloads forward the default component to the deprecated ones. The subclass
 * hands slots 1 to 24 to the constructor in field order, so fields, parameters and casts must
 * change together.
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

public abstract class ItemRecommendWeekPrintLayoutBinding extends ViewDataBinding {
  /**
   * Slot 1 in the mapped array. Like every view field here, it is set only in the constructor and
   * then never reassigned.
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
  /**
   * Slot 6. Field order follows the constructor parameters and the subclass slot numbers, not the
   * nesting of views in the layout.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clContainer;
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView siv;
  @NonNull
  public final android.widget.TextView tvTitle;
  @NonNull
  public final android.widget.CheckBox cb;
  @NonNull
  public final android.widget.TextView tvDesc;
  @NonNull
  public final android.widget.TextView tvAuthor;
  @NonNull
  public final android.widget.ImageView ivAvatar;
  @NonNull
  public final com.garrivik.lib_common.view.DrawableTextView dttMore;
  /**
   * Slot 14. The layout must declare this exact MultiImageView class from lib_common, or the
   * subclass cast fails.
   */
  @NonNull
  public final com.garrivik.lib_common.view.MultiImageView miv;
  @NonNull
  public final android.widget.TextView tvModels;
  @NonNull
  public final android.widget.TextView tvTip1;
  @NonNull
  public final android.widget.TextView tvGoPrint;
  @NonNull
  public final android.widget.TextView tvFinish;
  /**
   * Slot 19. The LinearLayout and four TextViews that follow take slots 20 to 24.
   */
  @NonNull
  public final android.widget.ImageView ivWeekPrintBg;
  @NonNull
  public final android.widget.LinearLayout llCountdown;
  @NonNull
  public final android.widget.TextView tvCountdownDay;
  @NonNull
  public final android.widget.TextView tvCountdownDayTip;
  @NonNull
  public final android.widget.TextView tvCountdownHour;
  @NonNull
  public final android.widget.TextView tvCountdownHourTip;

  /**
   * Each view parameter is stored unchanged in the field of the same name. _localFieldCount is the
   * number of observable fields watched, and the subclass passes 0.
   */
  protected ItemRecommendWeekPrintLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull com.garrivik.lib_common.view.DrawableTextView tvLikeCount, @NonNull android.widget.LinearLayout llAction, @NonNull android.widget.FrameLayout flMoreRecommend, @NonNull android.widget.FrameLayout flNoMoreRecommend, @NonNull android.widget.FrameLayout flWarn, @NonNull androidx.constraintlayout.widget.ConstraintLayout clContainer, @NonNull com.google.android.material.imageview.ShapeableImageView siv, @NonNull android.widget.TextView tvTitle, @NonNull android.widget.CheckBox cb, @NonNull android.widget.TextView tvDesc, @NonNull android.widget.TextView tvAuthor, @NonNull android.widget.ImageView ivAvatar, @NonNull com.garrivik.lib_common.view.DrawableTextView dttMore, @NonNull com.garrivik.lib_common.view.MultiImageView miv, @NonNull android.widget.TextView tvModels, @NonNull android.widget.TextView tvTip1, @NonNull android.widget.TextView tvGoPrint, @NonNull android.widget.TextView tvFinish, @NonNull android.widget.ImageView ivWeekPrintBg, @NonNull android.widget.LinearLayout llCountdown, @NonNull android.widget.TextView tvCountdownDay, @NonNull android.widget.TextView tvCountdownDayTip, @NonNull android.widget.TextView tvCountdownHour, @NonNull android.widget.TextView tvCountdownHourTip) {
    // Runs before the assignments, so the base binding already holds the root and component when
    // the view fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLikeCount = tvLikeCount;
    this.llAction = llAction;
    this.flMoreRecommend = flMoreRecommend;
    this.flNoMoreRecommend = flNoMoreRecommend;
    this.flWarn = flWarn;
    this.clContainer = clContainer;
    this.siv = siv;
    this.tvTitle = tvTitle;
    this.cb = cb;
    this.tvDesc = tvDesc;
    this.tvAuthor = tvAuthor;
    this.ivAvatar = ivAvatar;
    this.dttMore = dttMore;
    this.miv = miv;
    this.tvModels = tvModels;
    this.tvTip1 = tvTip1;
    this.tvGoPrint = tvGoPrint;
    this.tvFinish = tvFinish;
    this.ivWeekPrintBg = ivWeekPrintBg;
    this.llCountdown = llCountdown;
    this.tvCountdownDay = tvCountdownDay;
    this.tvCountdownDayTip = tvCountdownDayTip;
    this.tvCountdownHour = tvCountdownHour;
    this.tvCountdownHourTip = tvCountdownHourTip;
  }

  @NonNull
  public static ItemRecommendWeekPrintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the inflated view gets layout params from root
    // without being added. With true, it is added, and the binding returned is still the one for
    // the inflated layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecommendWeekPrintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding library inflates item_recommend_week_print_layout and builds the subclass for
    // it. A null component is allowed.
    return ViewDataBinding.<ItemRecommendWeekPrintLayoutBinding>inflateInternal(inflater, R.layout.item_recommend_week_print_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecommendWeekPrintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params declared on the layout's root are ignored until the
    // view is added to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecommendWeekPrintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null and false give a detached tree, so the caller must attach getRoot() itself.
    return ViewDataBinding.<ItemRecommendWeekPrintLayoutBinding>inflateInternal(inflater, R.layout.item_recommend_week_print_layout, null, false, component);
  }

  public static ItemRecommendWeekPrintLayoutBinding bind(@NonNull View view) {
    // For a tree already inflated from this layout: only the binding is created, not the views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecommendWeekPrintLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The library looks up or creates the binding for view and this layout id. The cast holds only
    // when view is the root of item_recommend_week_print_layout.
    return (ItemRecommendWeekPrintLayoutBinding)bind(component, view, R.layout.item_recommend_week_print_layout);
  }
}
