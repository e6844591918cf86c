/*
 * Gives typed access to the views of R.layout.item_report_add_file_layout. One of those fields,
 * titleLayout, is a nested binding for the shared title row rather than a plain View. The inflate
 * methods build the tree from the layout, with or without a parent, and the bind methods wrap a
 * tree that already exists. All of them go through ViewDataBinding, which builds the concrete
 * subclass that fills the final fields. Callers reach the title text through titleLayout.tvTitle
 * instead of a field on this class.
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

public abstract class ItemReportAddFileLayoutBinding extends ViewDataBinding {
  /**
   * A binding object, not a View: its own root sits inside this layout, and it exposes tvTitle.
   */
  @NonNull
  public final com.garrivik.business_home.databinding.ItemReportCommonTitleLayoutBinding titleLayout;
  @NonNull
  public final android.widget.TextView tvDesc;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvPic;
  @NonNull
  public final android.widget.FrameLayout flImg;
  @NonNull
  public final android.widget.FrameLayout flAdd;
  @NonNull
  public final android.widget.ImageView ivDelete;
  @NonNull
  public final android.widget.ImageView ivPlay;
  @NonNull
  public final android.widget.ImageView iv;
  @NonNull
  public final android.widget.ImageView image;

  /**
   * Stores the nested title binding and the eight views already resolved by the subclass, each
   * assigned once; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ItemReportAddFileLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull com.garrivik.business_home.databinding.ItemReportCommonTitleLayoutBinding titleLayout, @NonNull android.widget.TextView tvDesc, @NonNull androidx.recyclerview.widget.RecyclerView rvPic, @NonNull android.widget.FrameLayout flImg, @NonNull android.widget.FrameLayout flAdd, @NonNull android.widget.ImageView ivDelete, @NonNull android.widget.ImageView ivPlay, @NonNull android.widget.ImageView iv, @NonNull android.widget.ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLayout = titleLayout;
    this.tvDesc = tvDesc;
    this.rvPic = rvPic;
    this.flImg = flImg;
    this.flAdd = flAdd;
    this.ivDelete = ivDelete;
    this.ivPlay = ivPlay;
    this.iv = iv;
    this.image = image;
  }

  /**
   * Supplies the default component. attachToRoot decides whether the new root is added to root or
   * only takes root's layout parameters.
   */
  @NonNull
  public static ItemReportAddFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates item_report_add_file_layout via inflateInternal, which also creates the included
   * title binding.
   */
  @Deprecated
  @NonNull
  public static ItemReportAddFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReportAddFileLayoutBinding>inflateInternal(inflater, R.layout.item_report_add_file_layout, root, attachToRoot, component);
  }

  /**
   * Has no parent container, so no layout parameters are resolved for the root.
   */
  @NonNull
  public static ItemReportAddFileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses a null parent and attachToRoot false on the same inflateInternal path.
   */
  @Deprecated
  @NonNull
  public static ItemReportAddFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemReportAddFileLayoutBinding>inflateInternal(inflater, R.layout.item_report_add_file_layout, null, false, component);
  }

  /**
   * Wraps an existing tree of this layout with the default component.
   */
  public static ItemReportAddFileLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up the binding for item_report_add_file_layout on the view and casts it to this type.
   */
  @Deprecated
  public static ItemReportAddFileLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemReportAddFileLayoutBinding)bind(component, view, R.layout.item_report_add_file_layout);
  }
}
