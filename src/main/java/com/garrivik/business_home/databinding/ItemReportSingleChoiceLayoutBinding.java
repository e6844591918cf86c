/*
 * Exposes the views of the item_report_single_choice_layout layout: a RecyclerView for the choices
 * and an included title section. The static inflate methods create a fresh view tree with its
 * binding, while bind wraps a view that already holds this layout. The overloads lacking a
 * component argument fetch DataBindingUtil's default component and forward to the overloads that
 * accept one.
 */
package com.garrivik.business_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivik.business_home.R;

public abstract class ItemReportSingleChoiceLayoutBinding extends ViewDataBinding {
  /**
   * List view for the choices; filling it with an adapter is left to callers.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Binding of the included common title layout, giving direct access to the title's views.
   */
  @NonNull
  public final ItemReportCommonTitleLayoutBinding titleLayout;

  /**
   * Only subclasses call this, passing the views found in the inflated tree in parameter order.
   */
  protected ItemReportSingleChoiceLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, ItemReportCommonTitleLayoutBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static ItemReportSingleChoiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReportSingleChoiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the XML; root and attachToRoot follow LayoutInflater's rules, so true
    // adds the view to root at once.
    return ViewDataBinding.<ItemReportSingleChoiceLayoutBinding>inflateInternal(inflater, R.layout.item_report_single_choice_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemReportSingleChoiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReportSingleChoiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached and without a parent, so no parent layout params apply.
    return ViewDataBinding.<ItemReportSingleChoiceLayoutBinding>inflateInternal(inflater, R.layout.item_report_single_choice_layout, null, false, component);
  }

  public static ItemReportSingleChoiceLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReportSingleChoiceLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this layout.
    return (ItemReportSingleChoiceLayoutBinding)bind(component, view, R.layout.item_report_single_choice_layout);
  }
}
