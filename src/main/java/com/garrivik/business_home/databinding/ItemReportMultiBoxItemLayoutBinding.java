/*
 * Gives typed access to a single multi-choice entry: a content text and a check box. It also
 * provides factories that inflate item_report_multi_box_item_layout or wrap a view already
 * inflated from it. The overloads without a component supply DataBindingUtil's default component
 * and delegate to the deprecated component-taking forms. Those forms call ViewDataBinding with
 * this layout's id to create the concrete binding.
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

public abstract class ItemReportMultiBoxItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvContent;
  @NonNull
  public final android.widget.CheckBox cb;

  /**
   * Subclasses pass in views they have already found. The order here must match the order their
   * slots are cast in.
   */
  protected ItemReportMultiBoxItemLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.widget.TextView tvContent, @NonNull android.widget.CheckBox cb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.cb = cb;
  }

  @NonNull
  public static ItemReportMultiBoxItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated row is added to root at once. If it is false, root
    // still supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReportMultiBoxItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReportMultiBoxItemLayoutBinding>inflateInternal(inflater, R.layout.item_report_multi_box_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemReportMultiBoxItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReportMultiBoxItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the row is returned detached and has no parent layout
    // parameters.
    return ViewDataBinding.<ItemReportMultiBoxItemLayoutBinding>inflateInternal(inflater, R.layout.item_report_multi_box_item_layout, null, false, component);
  }

  public static ItemReportMultiBoxItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReportMultiBoxItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only for a view inflated from this layout, because the layout id decides which
    // binding class is built.
    return (ItemReportMultiBoxItemLayoutBinding)bind(component, view, R.layout.item_report_multi_box_item_layout);
  }
}
