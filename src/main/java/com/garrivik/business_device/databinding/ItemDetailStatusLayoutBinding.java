/*
 * Holds typed references to every view of the device detail status layout: the containers, images,
 * progress bars, action rows and text views used for the busy, free, offline, completed, printing,
 * slicing, print error and video parts of the screen. The views come from inflating that layout or
 * binding an existing root, through overloads that each resolve to a ViewDataBinding helper keyed
 * by the layout resource id. The binding only exposes the views. Showing, hiding and filling them
 * is left to whoever owns the binding, and the protected constructor is the only place the final
 * fields get their values.
 */
package com.garrivik.business_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_device.R;
import com.garrivik.business_device.view.DeviceDetailVideoPlayer;
import com.garrivik.lib_common.view.DrawableTextView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemDetailStatusLayoutBinding extends ViewDataBinding {
  /**
   * Six containers named by suffix for busy, completed, free, offline, print error and video.
   * Nothing here changes their visibility, so choosing which one shows is up to the caller.
   */
  @NonNull
  public final ConstraintLayout clBusy;

  @NonNull
  public final ConstraintLayout clCompleted;

  @NonNull
  public final ConstraintLayout clFree;

  @NonNull
  public final ConstraintLayout clOffline;

  @NonNull
  public final ConstraintLayout clPrintError;

  @NonNull
  public final ConstraintLayout clVideo;

  /**
   * Image views that pair with the containers above by suffix. Like every field here, each is
   * final and annotated NonNull, so callers use them without null checks.
   */
  @NonNull
  public final ImageView ivDeviceBusy;

  @NonNull
  public final ImageView ivDeviceFree;

  @NonNull
  public final ImageView ivDeviceOffline;

  @NonNull
  public final ImageView ivPrintError;

  @NonNull
  public final ImageView ivVideo;

  /**
   * Six of the eight ll fields are LinearLayoutCompat, while llPrinting and llSlicing are plain
   * LinearLayout. Code that casts or styles these rows must use the matching type.
   */
  @NonNull
  public final LinearLayoutCompat llCancel;

  @NonNull
  public final LinearLayoutCompat llCancelPrinting;

  @NonNull
  public final LinearLayoutCompat llCancelSlicing;

  @NonNull
  public final LinearLayoutCompat llPausePrinting;

  @NonNull
  public final LinearLayout llPrinting;

  @NonNull
  public final LinearLayoutCompat llRetrySlicing;

  @NonNull
  public final LinearLayoutCompat llSkipPrinting;

  @NonNull
  public final LinearLayout llSlicing;

  /**
   * Each of the completed, printing and slicing groups has a progress bar plus a
   * ShapeableImageView and file-name, progress, title and weight text views carrying the same
   * suffix. Keeping these names aligned keeps per-state code symmetric.
   */
  @NonNull
  public final ProgressBar pbCompleted;

  @NonNull
  public final ProgressBar pbPrinting;

  @NonNull
  public final ProgressBar pbSlicing;

  @NonNull
  public final ShapeableImageView sivCompleted;

  @NonNull
  public final ShapeableImageView sivPrinting;

  @NonNull
  public final ShapeableImageView sivSlicing;

  /**
   * A Space view is exposed as a field, so callers can change its size or visibility to adjust
   * spacing in the slicing section.
   */
  @NonNull
  public final Space spaceSlicing;

  /**
   * Typed as this module's DeviceDetailVideoPlayer rather than a generic view, so callers can use
   * the player's own methods without casting.
   */
  @NonNull
  public final DeviceDetailVideoPlayer stdPlayer;

  /**
   * The other text fields are plain TextView, but tvCancelSlicing and tvRetrySlicing are
   * lib_common DrawableTextView, so they keep that type when passed around.
   */
  @NonNull
  public final TextView tvBusyDownload;

  @NonNull
  public final DrawableTextView tvCancelSlicing;

  @NonNull
  public final TextView tvCountSlicing;

  @NonNull
  public final TextView tvDescFree;

  @NonNull
  public final TextView tvDescOffline;

  @NonNull
  public final TextView tvFileNameCompleted;

  @NonNull
  public final TextView tvFileNamePrinting;

  @NonNull
  public final TextView tvFileNameSlicing;

  @NonNull
  public final TextView tvPrintCancel;

  @NonNull
  public final TextView tvPrintError;

  @NonNull
  public final TextView tvPrintPause;

  @NonNull
  public final TextView tvPrintSkip;

  @NonNull
  public final TextView tvProgressCompleted;

  @NonNull
  public final TextView tvProgressPrinting;

  @NonNull
  public final TextView tvProgressSlicing;

  /**
   * Queue and count text views appear only in the slicing group, and the completed and printing
   * groups have tvSecond fields instead.
   */
  @NonNull
  public final TextView tvQueueSlicing;

  @NonNull
  public final DrawableTextView tvRetrySlicing;

  @NonNull
  public final TextView tvSecondCompleted;

  @NonNull
  public final TextView tvSecondPrinting;

  @NonNull
  public final TextView tvSlicingStatus;

  @NonNull
  public final TextView tvStatusBusy;

  @NonNull
  public final TextView tvStatusFree;

  @NonNull
  public final TextView tvStatusOffline;

  @NonNull
  public final TextView tvTitleCompleted;

  @NonNull
  public final TextView tvTitlePrinting;

  @NonNull
  public final TextView tvTitleSlicing;

  @NonNull
  public final TextView tvWeightCompleted;

  @NonNull
  public final TextView tvWeightPrinting;

  @NonNull
  public final TextView tvWeightSlicing;

  /**
   * Parameters run in alphabetical order of the field names, matching the field declarations. Most
   * of them share the TextView type, so a subclass that passes two views in swapped positions
   * compiles but wires each field to the wrong view.
   */
  protected ItemDetailStatusLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clBusy, ConstraintLayout clCompleted,
      ConstraintLayout clFree, ConstraintLayout clOffline, ConstraintLayout clPrintError,
      ConstraintLayout clVideo, ImageView ivDeviceBusy, ImageView ivDeviceFree,
      ImageView ivDeviceOffline, ImageView ivPrintError, ImageView ivVideo,
      LinearLayoutCompat llCancel, LinearLayoutCompat llCancelPrinting,
      LinearLayoutCompat llCancelSlicing, LinearLayoutCompat llPausePrinting,
      LinearLayout llPrinting, LinearLayoutCompat llRetrySlicing,
      LinearLayoutCompat llSkipPrinting, LinearLayout llSlicing, ProgressBar pbCompleted,
      ProgressBar pbPrinting, ProgressBar pbSlicing, ShapeableImageView sivCompleted,
      ShapeableImageView sivPrinting, ShapeableImageView sivSlicing, Space spaceSlicing,
      DeviceDetailVideoPlayer stdPlayer, TextView tvBusyDownload,
      DrawableTextView tvCancelSlicing, TextView tvCountSlicing, TextView tvDescFree,
      TextView tvDescOffline, TextView tvFileNameCompleted, TextView tvFileNamePrinting,
      TextView tvFileNameSlicing, TextView tvPrintCancel, TextView tvPrintError,
      TextView tvPrintPause, TextView tvPrintSkip, TextView tvProgressCompleted,
      TextView tvProgressPrinting, TextView tvProgressSlicing, TextView tvQueueSlicing,
      DrawableTextView tvRetrySlicing, TextView tvSecondCompleted, TextView tvSecondPrinting,
      TextView tvSlicingStatus, TextView tvStatusBusy, TextView tvStatusFree,
      TextView tvStatusOffline, TextView tvTitleCompleted, TextView tvTitlePrinting,
      TextView tvTitleSlicing, TextView tvWeightCompleted, TextView tvWeightPrinting,
      TextView tvWeightSlicing) {
    // Each assignment after this copies one argument into the field of the same name, so the
    // constructor is the single point that fixes which view each field refers to.
    super(_bindingComponent, _root, _localFieldCount);
    this.clBusy = clBusy;
    this.clCompleted = clCompleted;
    this.clFree = clFree;
    this.clOffline = clOffline;
    this.clPrintError = clPrintError;
    this.clVideo = clVideo;
    this.ivDeviceBusy = ivDeviceBusy;
    this.ivDeviceFree = ivDeviceFree;
    this.ivDeviceOffline = ivDeviceOffline;
    this.ivPrintError = ivPrintError;
    this.ivVideo = ivVideo;
    this.llCancel = llCancel;
    this.llCancelPrinting = llCancelPrinting;
    this.llCancelSlicing = llCancelSlicing;
    this.llPausePrinting = llPausePrinting;
    this.llPrinting = llPrinting;
    this.llRetrySlicing = llRetrySlicing;
    this.llSkipPrinting = llSkipPrinting;
    this.llSlicing = llSlicing;
    this.pbCompleted = pbCompleted;
    this.pbPrinting = pbPrinting;
    this.pbSlicing = pbSlicing;
    this.sivCompleted = sivCompleted;
    this.sivPrinting = sivPrinting;
    this.sivSlicing = sivSlicing;
    this.spaceSlicing = spaceSlicing;
    this.stdPlayer = stdPlayer;
    this.tvBusyDownload = tvBusyDownload;
    this.tvCancelSlicing = tvCancelSlicing;
    this.tvCountSlicing = tvCountSlicing;
    this.tvDescFree = tvDescFree;
    this.tvDescOffline = tvDescOffline;
    this.tvFileNameCompleted = tvFileNameCompleted;
    this.tvFileNamePrinting = tvFileNamePrinting;
    this.tvFileNameSlicing = tvFileNameSlicing;
    this.tvPrintCancel = tvPrintCancel;
    this.tvPrintError = tvPrintError;
    this.tvPrintPause = tvPrintPause;
    this.tvPrintSkip = tvPrintSkip;
    this.tvProgressCompleted = tvProgressCompleted;
    this.tvProgressPrinting = tvProgressPrinting;
    this.tvProgressSlicing = tvProgressSlicing;
    this.tvQueueSlicing = tvQueueSlicing;
    this.tvRetrySlicing = tvRetrySlicing;
    this.tvSecondCompleted = tvSecondCompleted;
    this.tvSecondPrinting = tvSecondPrinting;
    this.tvSlicingStatus = tvSlicingStatus;
    this.tvStatusBusy = tvStatusBusy;
    this.tvStatusFree = tvStatusFree;
    this.tvStatusOffline = tvStatusOffline;
    this.tvTitleCompleted = tvTitleCompleted;
    this.tvTitlePrinting = tvTitlePrinting;
    this.tvTitleSlicing = tvTitleSlicing;
    this.tvWeightCompleted = tvWeightCompleted;
    this.tvWeightPrinting = tvWeightPrinting;
    this.tvWeightSlicing = tvWeightSlicing;
  }

  /**
   * Uses the default component from DataBindingUtil. When root is given with attachToRoot false,
   * root provides layout params but the inflated view stays detached.
   */
  @NonNull
  public static ItemDetailStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Keeps an explicit component argument for callers that supply their own instead of the default
   * one.
   */
  @NonNull
  @Deprecated
  public static ItemDetailStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDetailStatusLayoutBinding>inflateInternal(inflater, R.layout.item_detail_status_layout, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so layout params declared on the root in XML are not applied until
   * the view is added to a container.
   */
  @NonNull
  public static ItemDetailStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDetailStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDetailStatusLayoutBinding>inflateInternal(inflater, R.layout.item_detail_status_layout, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_detail_status_layout, because the binder is
   * looked up by that layout id before the cast.
   */
  public static ItemDetailStatusLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of the lookup by this layout id, so any other binding type found for the view
   * would fail with ClassCastException.
   */
  @Deprecated
  public static ItemDetailStatusLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDetailStatusLayoutBinding)bind(component, view, R.layout.item_detail_status_layout);
  }
}
