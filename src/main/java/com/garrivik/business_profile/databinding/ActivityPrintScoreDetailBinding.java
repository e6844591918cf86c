/*
 * Gives typed access to the views of activity_print_score_detail: an included title binding, a top
 * container with an image, a ScaleRatingBar, a list, four text views and a plain view. The static
 * inflate and bind methods give this layout id to the data binding library. The library builds the
 * concrete subclass and fills these final fields once through the protected constructor, so each
 * field always points at the same view for the life of the binding.
 */
package com.garrivik.business_profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivik.business_profile.R;
import com.garrivik.lib_common.databinding.ViewTitleBinding;
import com.willy.ratingbar.ScaleRatingBar;

public abstract class ActivityPrintScoreDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivBg;

  /**
   * This is the binding of the included title layout, not a view. Its own views are reached
   * through it.
   */
  @NonNull
  public final ViewTitleBinding layoutTitle;

  /**
   * This is the ScaleRatingBar type from an external rating bar library, not the platform
   * RatingBar, so its API is that library's.
   */
  @NonNull
  public final ScaleRatingBar ratingBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  /**
   * The subclass passes every view already located and cast, along with the number of observable
   * slots the base class should reserve.
   */
  protected ActivityPrintScoreDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clTop, ImageView ivBg, ViewTitleBinding layoutTitle,
      ScaleRatingBar ratingBar, RecyclerView recyclerView, TextView tvComment, TextView tvEdit,
      TextView tvName, TextView tvTitle, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTop = clTop;
    this.ivBg = ivBg;
    this.layoutTitle = layoutTitle;
    this.ratingBar = ratingBar;
    this.recyclerView = recyclerView;
    this.tvComment = tvComment;
    this.tvEdit = tvEdit;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @NonNull
  public static ActivityPrintScoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was set with
    // setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrintScoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout params, and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<ActivityPrintScoreDetailBinding>inflateInternal(inflater, R.layout.activity_print_score_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrintScoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrintScoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is inflated detached and without parent layout params.
    return ViewDataBinding.<ActivityPrintScoreDetailBinding>inflateInternal(inflater, R.layout.activity_print_score_detail, null, false, component);
  }

  @NonNull
  public static ActivityPrintScoreDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrintScoreDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library resolving this layout id to the matching binding subclass.
    return (ActivityPrintScoreDetailBinding)bind(component, view, R.layout.activity_print_score_detail);
  }
}
