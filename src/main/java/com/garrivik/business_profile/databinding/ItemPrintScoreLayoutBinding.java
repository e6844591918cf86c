/*
 * Gives typed access to the fifteen views of the item_print_score_layout row and the static ways
 * to obtain them. Each inflate and bind entry point ends in a ViewDataBinding helper keyed by
 * R.layout.item_print_score_layout. That helper builds the binding registered for the layout and
 * lets its constructor fill the final fields. Overloads without a component pass the default
 * component from DataBindingUtil, so most callers need only an inflater or a view.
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
 * Typed holder for the views of R.layout.item_print_score_layout. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ItemPrintScoreLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clSwipe;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView ivBg;

  @NonNull
  public final android.widget.ImageView ivDelete;

  @NonNull
  public final com.willy.ratingbar.ScaleRatingBar ratingBar;

  @NonNull
  public final com.daimajia.swipe.SwipeLayout swipe;

  @NonNull
  public final android.widget.TextView tvComment;

  @NonNull
  public final com.garrivik.lib_common.view.DrawableTextView tvDate;

  @NonNull
  public final android.widget.TextView tvDelete;

  @NonNull
  public final android.widget.TextView tvDeleteC;

  @NonNull
  public final com.garrivik.lib_common.view.DrawableTextView tvDevice;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final com.garrivik.lib_common.view.DrawableTextView tvNozzle;

  @NonNull
  public final com.garrivik.lib_common.view.DrawableTextView tvPlate;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final com.garrivik.lib_common.view.DrawableTextView tvWeight;

  /**
   * A subclass calls this with views already resolved, and each argument is stored as given, so it
   * must pass them in exactly this parameter order. Several share a type, such as tvDate and
   * tvDevice, so a swap would not fail a cast.
   */
  protected ItemPrintScoreLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clSwipe, com.google.android.material.imageview.ShapeableImageView ivBg, android.widget.ImageView ivDelete, com.willy.ratingbar.ScaleRatingBar ratingBar, com.daimajia.swipe.SwipeLayout swipe, android.widget.TextView tvComment, com.garrivik.lib_common.view.DrawableTextView tvDate, android.widget.TextView tvDelete, android.widget.TextView tvDeleteC, com.garrivik.lib_common.view.DrawableTextView tvDevice, android.widget.TextView tvName, com.garrivik.lib_common.view.DrawableTextView tvNozzle, com.garrivik.lib_common.view.DrawableTextView tvPlate, android.widget.TextView tvTitle, com.garrivik.lib_common.view.DrawableTextView tvWeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSwipe = clSwipe;
    this.ivBg = ivBg;
    this.ivDelete = ivDelete;
    this.ratingBar = ratingBar;
    this.swipe = swipe;
    this.tvComment = tvComment;
    this.tvDate = tvDate;
    this.tvDelete = tvDelete;
    this.tvDeleteC = tvDeleteC;
    this.tvDevice = tvDevice;
    this.tvName = tvName;
    this.tvNozzle = tvNozzle;
    this.tvPlate = tvPlate;
    this.tvTitle = tvTitle;
    this.tvWeight = tvWeight;
  }

  @NonNull
  public static ItemPrintScoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the row is added to root at once; with false, root only supplies
    // layout params and the caller adds the view later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPrintScoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and binds its root in one step, so the returned fields already point at
    // the new views.
    return ViewDataBinding.<ItemPrintScoreLayoutBinding>inflateInternal(inflater, R.layout.item_print_score_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPrintScoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPrintScoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout_ attributes on the root element are not applied until the row is
    // added to a container.
    return ViewDataBinding.<ItemPrintScoreLayoutBinding>inflateInternal(inflater, R.layout.item_print_score_layout, null, false, component);
  }

  public static ItemPrintScoreLayoutBinding bind(@NonNull View view) {
    // For a view that already exists; it must be the root of item_print_score_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPrintScoreLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding is built; the cast narrows the general result to this
    // type.
    return (ItemPrintScoreLayoutBinding)bind(component, view, R.layout.item_print_score_layout);
  }
}
