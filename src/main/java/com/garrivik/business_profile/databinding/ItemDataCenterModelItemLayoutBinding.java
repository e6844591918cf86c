/*
 * Gives typed access to the views with ids in item_data_center_model_item_layout: one
 * LinearLayout, one ShapeableImageView and sixteen TextViews, many of them paired as a value and a
 * tip. Callers get an instance from inflate, which builds a new view tree, or from bind, which
 * wraps an existing one. ViewDataBinding creates the concrete binding and passes the eighteen
 * looked-up views into the protected constructor. The fields are final, so each reference set
 * there lasts for the binding's life.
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
 * Typed holder for the views of R.layout.item_data_center_model_item_layout. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ItemDataCenterModelItemLayoutBinding extends ViewDataBinding {
  /**
   * Fields are in alphabetical order, and the constructor parameters and the subclass's slot table
   * use the same order. With eighteen views, a change in one place that is missed in the others is
   * easy to make, so keep all three aligned.
   */
  @NonNull
  public final android.widget.LinearLayout llModel;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView siv;

  @NonNull
  public final android.widget.TextView tvClick;

  @NonNull
  public final android.widget.TextView tvClickTip;

  @NonNull
  public final android.widget.TextView tvCollect;

  @NonNull
  public final android.widget.TextView tvCollectTip;

  @NonNull
  public final android.widget.TextView tvDate;

  @NonNull
  public final android.widget.TextView tvDownload;

  @NonNull
  public final android.widget.TextView tvDownloadTip;

  @NonNull
  public final android.widget.TextView tvEmpty;

  @NonNull
  public final android.widget.TextView tvExposure;

  @NonNull
  public final android.widget.TextView tvExposureTip;

  @NonNull
  public final android.widget.TextView tvLike;

  @NonNull
  public final android.widget.TextView tvLikeTip;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvPrint;

  @NonNull
  public final android.widget.TextView tvPrintTip;

  @NonNull
  public final android.widget.TextView tvStatus;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; each of the eighteen views is stored
   * exactly as passed.
   */
  protected ItemDataCenterModelItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llModel, com.google.android.material.imageview.ShapeableImageView siv, android.widget.TextView tvClick, android.widget.TextView tvClickTip, android.widget.TextView tvCollect, android.widget.TextView tvCollectTip, android.widget.TextView tvDate, android.widget.TextView tvDownload, android.widget.TextView tvDownloadTip, android.widget.TextView tvEmpty, android.widget.TextView tvExposure, android.widget.TextView tvExposureTip, android.widget.TextView tvLike, android.widget.TextView tvLikeTip, android.widget.TextView tvName, android.widget.TextView tvPrint, android.widget.TextView tvPrintTip, android.widget.TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llModel = llModel;
    this.siv = siv;
    this.tvClick = tvClick;
    this.tvClickTip = tvClickTip;
    this.tvCollect = tvCollect;
    this.tvCollectTip = tvCollectTip;
    this.tvDate = tvDate;
    this.tvDownload = tvDownload;
    this.tvDownloadTip = tvDownloadTip;
    this.tvEmpty = tvEmpty;
    this.tvExposure = tvExposure;
    this.tvExposureTip = tvExposureTip;
    this.tvLike = tvLike;
    this.tvLikeTip = tvLikeTip;
    this.tvName = tvName;
    this.tvPrint = tvPrint;
    this.tvPrintTip = tvPrintTip;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public static ItemDataCenterModelItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, the inflated tree is added to root; with a null root, no parent
    // layout params apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDataCenterModelItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload is deprecated. The non-deprecated overloads reach it with DataBindingUtil's
    // default component.
    return ViewDataBinding.<ItemDataCenterModelItemLayoutBinding>inflateInternal(inflater, R.layout.item_data_center_model_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDataCenterModelItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDataCenterModelItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDataCenterModelItemLayoutBinding>inflateInternal(inflater, R.layout.item_data_center_model_item_layout, null, false, component);
  }

  public static ItemDataCenterModelItemLayoutBinding bind(@NonNull View view) {
    // Wraps a view tree that was already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDataCenterModelItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding found for the view belongs to another
    // class.
    return (ItemDataCenterModelItemLayoutBinding)bind(component, view, R.layout.item_data_center_model_item_layout);
  }
}
