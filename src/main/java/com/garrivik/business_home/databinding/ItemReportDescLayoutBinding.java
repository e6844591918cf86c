/*
 * Binding type for R.layout.item_report_desc_layout. It exposes the included title row as the
 * nested binding titleLayout, an EditText etInput and a TextView tvCount. The inflate overloads
 * create the view tree, with or without a parent, and bind wraps a tree that already exists. Every
 * factory routes through ViewDataBinding, which builds the concrete subclass that supplies these
 * final fields.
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

public abstract class ItemReportDescLayoutBinding extends ViewDataBinding {
  /**
   * A binding object, not a View; the title text is reached through titleLayout.tvTitle.
   */
  @NonNull
  public final com.garrivik.business_home.databinding.ItemReportCommonTitleLayoutBinding titleLayout;
  @NonNull
  public final android.widget.EditText etInput;
  @NonNull
  public final android.widget.TextView tvCount;

  /**
   * Stores the title binding and the two views once; _localFieldCount is passed to ViewDataBinding
   * unchanged.
   */
  protected ItemReportDescLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull com.garrivik.business_home.databinding.ItemReportCommonTitleLayoutBinding titleLayout, @NonNull android.widget.EditText etInput, @NonNull android.widget.TextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLayout = titleLayout;
    this.etInput = etInput;
    this.tvCount = tvCount;
  }

  /**
   * Supplies the default component. With attachToRoot true the root joins root; with false, root
   * only provides layout parameters.
   */
  @NonNull
  public static ItemReportDescLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates item_report_desc_layout through inflateInternal, which also builds the included title
   * binding.
   */
  @Deprecated
  @NonNull
  public static ItemReportDescLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReportDescLayoutBinding>inflateInternal(inflater, R.layout.item_report_desc_layout, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root gets no container layout parameters.
   */
  @NonNull
  public static ItemReportDescLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ItemReportDescLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemReportDescLayoutBinding>inflateInternal(inflater, R.layout.item_report_desc_layout, null, false, component);
  }

  /**
   * Wraps an existing tree of this layout with the default component.
   */
  public static ItemReportDescLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding found for item_report_desc_layout on the view to this type.
   */
  @Deprecated
  public static ItemReportDescLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemReportDescLayoutBinding)bind(component, view, R.layout.item_report_desc_layout);
  }
}
