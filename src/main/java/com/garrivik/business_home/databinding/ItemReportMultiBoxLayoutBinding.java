/*
 * Gives typed access to the multi-choice report row, which holds seven views: the included title
 * binding, a description, an input field, a second title text, a recycler list, a content text and
 * a check box. Static factories either inflate item_report_multi_box_layout or wrap a view already
 * inflated from it. The overloads without a component fill in DataBindingUtil's default component
 * and delegate to the deprecated forms. Those forms hand the layout id to ViewDataBinding, which
 * picks the concrete binding class.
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

/**
 * recyclerView only gives access to the list view here. Its adapter and contents are set by
 * callers.
 */
public abstract class ItemReportMultiBoxLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.garrivik.business_home.databinding.ItemReportCommonTitleLayoutBinding titleLayout;
  @NonNull
  public final android.widget.TextView tvDesc;
  @NonNull
  public final android.widget.EditText etInput;
  @NonNull
  public final android.widget.TextView tvLawTitle;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull
  public final android.widget.TextView tvContent;
  @NonNull
  public final android.widget.CheckBox cb;

  /**
   * The parameter order must match the order in which a subclass casts its slots. For example, the
   * sixth view parameter receives the content text from slot 6.
   */
  protected ItemReportMultiBoxLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull com.garrivik.business_home.databinding.ItemReportCommonTitleLayoutBinding titleLayout, @NonNull android.widget.TextView tvDesc, @NonNull android.widget.EditText etInput, @NonNull android.widget.TextView tvLawTitle, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull android.widget.TextView tvContent, @NonNull android.widget.CheckBox cb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLayout = titleLayout;
    this.tvDesc = tvDesc;
    this.etInput = etInput;
    this.tvLawTitle = tvLawTitle;
    this.recyclerView = recyclerView;
    this.tvContent = tvContent;
    this.cb = cb;
  }

  @NonNull
  public static ItemReportMultiBoxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReportMultiBoxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic argument casts the created binding to this type. The layout id decides which
    // class is instantiated.
    return ViewDataBinding.<ItemReportMultiBoxLayoutBinding>inflateInternal(inflater, R.layout.item_report_multi_box_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemReportMultiBoxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReportMultiBoxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a detached row without parent layout parameters.
    return ViewDataBinding.<ItemReportMultiBoxLayoutBinding>inflateInternal(inflater, R.layout.item_report_multi_box_layout, null, false, component);
  }

  public static ItemReportMultiBoxLayoutBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReportMultiBoxLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from this layout.
    return (ItemReportMultiBoxLayoutBinding)bind(component, view, R.layout.item_report_multi_box_layout);
  }
}
