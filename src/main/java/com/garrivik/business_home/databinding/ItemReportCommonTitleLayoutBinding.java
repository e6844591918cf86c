/*
 * Binding type for R.layout.item_report_common_title_layout, exposing its tvTitle view. Other
 * layouts in this document include it, and their bindings hold an instance of this type as
 * titleLayout. It can also be used alone: inflate builds the tree, with or without a parent, and
 * bind wraps an existing one. All of these go through ViewDataBinding.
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

public abstract class ItemReportCommonTitleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Stores tvTitle, already resolved by the subclass, once; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected ItemReportCommonTitleLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  /**
   * Supplies the default component. attachToRoot decides between adding the root to root and only
   * using root's layout parameters.
   */
  @NonNull
  public static ItemReportCommonTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates item_report_common_title_layout via inflateInternal with the given component.
   */
  @Deprecated
  @NonNull
  public static ItemReportCommonTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReportCommonTitleLayoutBinding>inflateInternal(inflater, R.layout.item_report_common_title_layout, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no container layout parameters are applied.
   */
  @NonNull
  public static ItemReportCommonTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses a null parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ItemReportCommonTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemReportCommonTitleLayoutBinding>inflateInternal(inflater, R.layout.item_report_common_title_layout, null, false, component);
  }

  /**
   * Wraps an existing tree of this layout with the default component.
   */
  public static ItemReportCommonTitleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up the binding for item_report_common_title_layout on the view and casts it.
   */
  @Deprecated
  public static ItemReportCommonTitleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemReportCommonTitleLayoutBinding)bind(component, view, R.layout.item_report_common_title_layout);
  }
}
