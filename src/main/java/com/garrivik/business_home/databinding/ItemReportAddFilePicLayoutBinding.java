/*
 * Binding type for R.layout.item_report_add_file_pic_layout. It exposes no view fields, so callers
 * reach the inflated tree only through getRoot. The inflate overloads build the tree, with or
 * without a parent, and the bind overloads wrap an existing one. All of them go through
 * ViewDataBinding, which creates the concrete subclass.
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

public abstract class ItemReportAddFilePicLayoutBinding extends ViewDataBinding {

  /**
   * Only forwards to ViewDataBinding, because there are no view fields to store.
   */
  protected ItemReportAddFilePicLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Adds DataBindingUtil's default component. attachToRoot true adds the root to root; false only
   * borrows root's layout parameters.
   */
  @NonNull
  public static ItemReportAddFilePicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates item_report_add_file_pic_layout through inflateInternal with the given component.
   */
  @Deprecated
  @NonNull
  public static ItemReportAddFilePicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReportAddFilePicLayoutBinding>inflateInternal(inflater, R.layout.item_report_add_file_pic_layout, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static ItemReportAddFilePicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses a null parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ItemReportAddFilePicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemReportAddFilePicLayoutBinding>inflateInternal(inflater, R.layout.item_report_add_file_pic_layout, null, false, component);
  }

  /**
   * Wraps an existing tree of this layout with the default component.
   */
  public static ItemReportAddFilePicLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding found for item_report_add_file_pic_layout to this type.
   */
  @Deprecated
  public static ItemReportAddFilePicLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemReportAddFilePicLayoutBinding)bind(component, view, R.layout.item_report_add_file_pic_layout);
  }
}
