/*
 * Exposes the views of the item_report_single_arrow_layout layout: an included title section and a
 * content text view. The static inflate methods build a new view tree together with its binding,
 * while bind attaches a binding to a view that already holds this layout. The overloads without a
 * component argument fill in DataBindingUtil's default component and pass through to the overloads
 * that take one, so every path ends in the same two library calls.
 */
package com.garrivik.business_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_home.R;

public abstract class ItemReportSingleArrowLayoutBinding extends ViewDataBinding {
  /**
   * Binding of the included common title layout, kept so the title's own views are reached through
   * this object rather than by a separate lookup.
   */
  @NonNull
  public final ItemReportCommonTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView tvContent;

  /**
   * Only subclasses build instances, and they supply both view references from their own scan of
   * the inflated tree.
   */
  protected ItemReportSingleArrowLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemReportCommonTitleLayoutBinding titleLayout, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLayout = titleLayout;
    this.tvContent = tvContent;
  }

  @NonNull
  public static ItemReportSingleArrowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReportSingleArrowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which XML is inflated; root and attachToRoot keep LayoutInflater's
    // meaning, so passing true adds the new view to root straight away.
    return ViewDataBinding.<ItemReportSingleArrowLayoutBinding>inflateInternal(inflater, R.layout.item_report_single_arrow_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemReportSingleArrowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReportSingleArrowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so no parent layout params are applied to the new
    // root.
    return ViewDataBinding.<ItemReportSingleArrowLayoutBinding>inflateInternal(inflater, R.layout.item_report_single_arrow_layout, null, false, component);
  }

  public static ItemReportSingleArrowLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReportSingleArrowLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from this same layout.
    return (ItemReportSingleArrowLayoutBinding)bind(component, view, R.layout.item_report_single_arrow_layout);
  }
}
