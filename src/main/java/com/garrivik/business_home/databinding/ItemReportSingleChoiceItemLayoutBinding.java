/*
 * Exposes the two views of the item_report_single_choice_item_layout layout: a selection image and
 * a content text. The inflate overloads create a new view tree with its binding, and bind wraps a
 * view that already holds this layout. The overloads without a component argument supply
 * DataBindingUtil's default component and pass through to the ones that take one, so all paths end
 * in inflateInternal or the inherited bind.
 */
package com.garrivik.business_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_home.R;

public abstract class ItemReportSingleChoiceItemLayoutBinding extends ViewDataBinding {
  /**
   * Image view for the selection mark, held for callers that show or change the chosen state.
   */
  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvContent;

  /**
   * Subclasses supply both views after scanning the inflated tree; the local field count tells the
   * base class how many observed objects to track.
   */
  protected ItemReportSingleChoiceItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivSelect, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelect = ivSelect;
    this.tvContent = tvContent;
  }

  @NonNull
  public static ItemReportSingleChoiceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReportSingleChoiceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<ItemReportSingleChoiceItemLayoutBinding>inflateInternal(inflater, R.layout.item_report_single_choice_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemReportSingleChoiceItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReportSingleChoiceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no parent layout params.
    return ViewDataBinding.<ItemReportSingleChoiceItemLayoutBinding>inflateInternal(inflater, R.layout.item_report_single_choice_item_layout, null, false, component);
  }

  public static ItemReportSingleChoiceItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReportSingleChoiceItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Succeeds only for a view inflated from this layout; otherwise the cast fails.
    return (ItemReportSingleChoiceItemLayoutBinding)bind(component, view, R.layout.item_report_single_choice_item_layout);
  }
}
