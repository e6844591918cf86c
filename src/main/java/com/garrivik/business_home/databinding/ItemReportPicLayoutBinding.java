/*
 * Gives typed access to a picture slot in a report row, including two frame layouts and several
 * image views, one of them the delete button. Static factories inflate item_report_pic_layout or
 * wrap a view already inflated from it. Each overload without a component fills in
 * DataBindingUtil's default component and delegates to the deprecated form. That form passes the
 * layout id to ViewDataBinding to pick the concrete binding class.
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

public abstract class ItemReportPicLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flImg;
  @NonNull
  public final android.widget.ImageView ivDelete;
  @NonNull
  public final android.widget.ImageView ivPlay;
  @NonNull
  public final android.widget.ImageView iv;
  @NonNull
  public final android.widget.ImageView image;
  @NonNull
  public final android.widget.FrameLayout flAdd;

  /**
   * The parameter order must match the subclass's slot casts: flImg comes from slot 1 and flAdd
   * from slot 6.
   */
  protected ItemReportPicLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.widget.FrameLayout flImg, @NonNull android.widget.ImageView ivDelete, @NonNull android.widget.ImageView ivPlay, @NonNull android.widget.ImageView iv, @NonNull android.widget.ImageView image, @NonNull android.widget.FrameLayout flAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    // The assignment order does not matter because each final field is set once from its own
    // parameter. Only the parameter order ties views to slots.
    this.flAdd = flAdd;
    this.flImg = flImg;
    this.ivDelete = ivDelete;
    this.ivPlay = ivPlay;
    this.iv = iv;
    this.image = image;
  }

  @NonNull
  public static ItemReportPicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReportPicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class is built, and the generic argument casts the
    // result to this type.
    return ViewDataBinding.<ItemReportPicLayoutBinding>inflateInternal(inflater, R.layout.item_report_pic_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemReportPicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReportPicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a detached view without parent layout parameters.
    return ViewDataBinding.<ItemReportPicLayoutBinding>inflateInternal(inflater, R.layout.item_report_pic_layout, null, false, component);
  }

  public static ItemReportPicLayoutBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReportPicLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from this layout.
    return (ItemReportPicLayoutBinding)bind(component, view, R.layout.item_report_pic_layout);
  }
}
