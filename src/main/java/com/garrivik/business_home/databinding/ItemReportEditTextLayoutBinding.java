/*
 * Gives typed access to the edit-text report row: the included title binding and the input field.
 * It also provides factories that either inflate the layout or wrap a view that is already
 * inflated. Each overload without a component argument fills in DataBindingUtil's default
 * component and delegates to the matching deprecated overload. That overload passes this row's
 * layout id to ViewDataBinding, which builds the concrete binding.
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

public abstract class ItemReportEditTextLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.garrivik.business_home.databinding.ItemReportCommonTitleLayoutBinding titleLayout;
  @NonNull
  public final android.widget.EditText etInput;

  /**
   * Only subclasses construct it, after they have found the views. _localFieldCount tells the base
   * class how many observables the subclass tracks.
   */
  protected ItemReportEditTextLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull com.garrivik.business_home.databinding.ItemReportCommonTitleLayoutBinding titleLayout, @NonNull android.widget.EditText etInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLayout = titleLayout;
    this.etInput = etInput;
  }

  @NonNull
  public static ItemReportEditTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReportEditTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks which binding class is created, and the generic type casts the result to
    // this type.
    return ViewDataBinding.<ItemReportEditTextLayoutBinding>inflateInternal(inflater, R.layout.item_report_edit_text_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemReportEditTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReportEditTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the row inflates detached, so layout parameters that depend on a parent are
    // not applied.
    return ViewDataBinding.<ItemReportEditTextLayoutBinding>inflateInternal(inflater, R.layout.item_report_edit_text_layout, null, false, component);
  }

  public static ItemReportEditTextLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReportEditTextLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the view was inflated from item_report_edit_text_layout.
    return (ItemReportEditTextLayoutBinding)bind(component, view, R.layout.item_report_edit_text_layout);
  }
}
