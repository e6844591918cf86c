/*
 * Declares the typed view references for the profile head layout and the static ways to obtain an
 * instance of it. Each inflate overload goes through ViewDataBinding.inflateInternal with
 * R.layout.layout_profile_info_content_head_view. The bind overloads attach to a view already
 * inflated from that layout. The concrete subclass fills the twenty-one final fields from its
 * mapped view array, in the order of this constructor's parameters. The class holds no data and
 * binds none, so callers set text, images, visibility and listeners through the fields themselves.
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
 * Typed holder for the views of R.layout.layout_profile_info_content_head_view. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class LayoutProfileInfoContentHeadViewBinding extends ViewDataBinding {
  /**
   * Typed as a TextView, so only TextView and View methods are available on it.
   */
  @NonNull
  public final android.widget.TextView btnFollow;

  /**
   * clHead and clScoreInfo are ConstraintLayout containers, and being final, each reference stays
   * fixed for the life of the binding.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clHead;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clScoreInfo;

  /**
   * The six LinearLayout fields from here to llScore are containers, so visibility or a click
   * listener set on one applies to its whole group of children.
   */
  @NonNull
  public final android.widget.LinearLayout llDataCenter;

  @NonNull
  public final android.widget.LinearLayout llFans;

  @NonNull
  public final android.widget.LinearLayout llFollow;

  @NonNull
  public final android.widget.LinearLayout llMall;

  @NonNull
  public final android.widget.LinearLayout llPraise;

  @NonNull
  public final android.widget.LinearLayout llScore;

  /**
   * A Material ShapeableImageView, and nothing in this class sets its image, so that is left to
   * the caller.
   */
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView siv;

  /**
   * Eleven TextView fields follow in alphabetical order, the same order the constructor takes them
   * in.
   */
  @NonNull
  public final android.widget.TextView tvBrowseHistory;

  @NonNull
  public final android.widget.TextView tvDes;

  @NonNull
  public final android.widget.TextView tvFansNum;

  @NonNull
  public final android.widget.TextView tvFollowNum;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvNoLogin;

  @NonNull
  public final android.widget.TextView tvPraiseNum;

  @NonNull
  public final android.widget.TextView tvPrintList;

  @NonNull
  public final android.widget.TextView tvScoreNum;

  @NonNull
  public final android.widget.TextView tvScoreTask;

  @NonNull
  public final android.widget.TextView tvScoreTitle;

  /**
   * All arguments are positional: the subclass passes each view already cast, and a swapped pair
   * of same-typed views would land in each other's fields without any error. _localFieldCount is
   * the number of observable fields the base class tracks, and the subclass passes 0.
   */
  protected LayoutProfileInfoContentHeadViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnFollow, androidx.constraintlayout.widget.ConstraintLayout clHead, androidx.constraintlayout.widget.ConstraintLayout clScoreInfo, android.widget.LinearLayout llDataCenter, android.widget.LinearLayout llFans, android.widget.LinearLayout llFollow, android.widget.LinearLayout llMall, android.widget.LinearLayout llPraise, android.widget.LinearLayout llScore, com.google.android.material.imageview.ShapeableImageView siv, android.widget.TextView tvBrowseHistory, android.widget.TextView tvDes, android.widget.TextView tvFansNum, android.widget.TextView tvFollowNum, android.widget.TextView tvName, android.widget.TextView tvNoLogin, android.widget.TextView tvPraiseNum, android.widget.TextView tvPrintList, android.widget.TextView tvScoreNum, android.widget.TextView tvScoreTask, android.widget.TextView tvScoreTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFollow = btnFollow;
    this.clHead = clHead;
    this.clScoreInfo = clScoreInfo;
    this.llDataCenter = llDataCenter;
    this.llFans = llFans;
    this.llFollow = llFollow;
    this.llMall = llMall;
    this.llPraise = llPraise;
    this.llScore = llScore;
    this.siv = siv;
    this.tvBrowseHistory = tvBrowseHistory;
    this.tvDes = tvDes;
    this.tvFansNum = tvFansNum;
    this.tvFollowNum = tvFollowNum;
    this.tvName = tvName;
    this.tvNoLogin = tvNoLogin;
    this.tvPraiseNum = tvPraiseNum;
    this.tvPrintList = tvPrintList;
    this.tvScoreNum = tvScoreNum;
    this.tvScoreTask = tvScoreTask;
    this.tvScoreTitle = tvScoreTitle;
  }

  @NonNull
  public static LayoutProfileInfoContentHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the DataBindingUtil default component, which is null unless one was set with
    // setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutProfileInfoContentHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params for the inflated view, and it becomes the view's parent only
    // when attachToRoot is true.
    return ViewDataBinding.<LayoutProfileInfoContentHeadViewBinding>inflateInternal(inflater, R.layout.layout_profile_info_content_head_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutProfileInfoContentHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the two-argument form below inflates with a null root and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutProfileInfoContentHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the layout params declared on the XML root are not applied until the
    // caller adds the view to a parent.
    return ViewDataBinding.<LayoutProfileInfoContentHeadViewBinding>inflateInternal(inflater, R.layout.layout_profile_info_content_head_view, null, false, component);
  }

  public static LayoutProfileInfoContentHeadViewBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, for example a list item view or one set as the
    // content view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProfileInfoContentHeadViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a ViewDataBinding for the layout id, and the cast narrows it to this
    // type.
    return (LayoutProfileInfoContentHeadViewBinding)bind(component, view, R.layout.layout_profile_info_content_head_view);
  }
}
