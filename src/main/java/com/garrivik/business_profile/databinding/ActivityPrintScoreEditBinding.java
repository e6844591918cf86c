/*
 * Gives typed access to the fourteen parts of the activity_print_score_edit layout, which are
 * thirteen views plus the view_title binding included from lib_common. Instances come from the
 * inflate overloads or from bind on an existing root, and all of them pass this layout's resource
 * id to ViewDataBinding. The concrete subclass locates each part and hands it to the protected
 * constructor, which stores them unchanged.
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
 * Typed holder for the views of R.layout.activity_print_score_edit. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ActivityPrintScoreEditBinding extends ViewDataBinding {
  /**
   * This and recyclerView are two separate list views with distinct ids, so each needs its own
   * adapter and layout manager.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView cfgRecyclerview;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clPrintHistory;

  @NonNull
  public final android.widget.ImageView ivBg;

  /**
   * A binding object, not a view; its views are reached through its own fields, and its root is
   * part of this layout.
   */
  @NonNull
  public final com.garrivik.lib_common.databinding.ViewTitleBinding layoutTitle;

  @NonNull
  public final com.willy.ratingbar.ScaleRatingBar ratingBar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * The refresh container type from the SmartRefreshLayout library.
   */
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final android.widget.TextView tvAddComment;

  @NonNull
  public final android.widget.TextView tvComment;

  @NonNull
  public final android.widget.TextView tvCount;

  @NonNull
  public final android.widget.TextView tvEdit;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvRatingTitle;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * The subclass must pass the arguments in exactly this order, because the same types repeat and
   * a swap would still compile but put views in the wrong fields. The localFieldCount value goes
   * to ViewDataBinding as the number of observed fields.
   */
  protected ActivityPrintScoreEditBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView cfgRecyclerview, androidx.constraintlayout.widget.ConstraintLayout clPrintHistory, android.widget.ImageView ivBg, com.garrivik.lib_common.databinding.ViewTitleBinding layoutTitle, com.willy.ratingbar.ScaleRatingBar ratingBar, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, android.widget.TextView tvAddComment, android.widget.TextView tvComment, android.widget.TextView tvCount, android.widget.TextView tvEdit, android.widget.TextView tvName, android.widget.TextView tvRatingTitle, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cfgRecyclerview = cfgRecyclerview;
    this.clPrintHistory = clPrintHistory;
    this.ivBg = ivBg;
    this.layoutTitle = layoutTitle;
    this.ratingBar = ratingBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvAddComment = tvAddComment;
    this.tvComment = tvComment;
    this.tvCount = tvCount;
    this.tvEdit = tvEdit;
    this.tvName = tvName;
    this.tvRatingTitle = tvRatingTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityPrintScoreEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was set app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrintScoreEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A given parent provides layout params, and it also adopts the inflated root only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityPrintScoreEditBinding>inflateInternal(inflater, R.layout.activity_print_score_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrintScoreEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrintScoreEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is detached and has no container layout params.
    return ViewDataBinding.<ActivityPrintScoreEditBinding>inflateInternal(inflater, R.layout.activity_print_score_edit, null, false, component);
  }

  public static ActivityPrintScoreEditBinding bind(@NonNull View view) {
    // Expects the root of a hierarchy inflated from activity_print_score_edit.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrintScoreEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base class produce the matching concrete binding for the view.
    return (ActivityPrintScoreEditBinding)bind(component, view, R.layout.activity_print_score_edit);
  }
}
