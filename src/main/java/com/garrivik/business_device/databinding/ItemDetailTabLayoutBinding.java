/*
 * Holds the views of item_detail_tab_layout, two RelativeLayouts, two TextViews and two plain
 * Views, as final fields, and gives static ways to get an instance. The inflate overloads build
 * the layout and the bind overloads wrap an existing view; overloads without a component forward
 * DataBindingUtil's default component to the ones that take it, which call into ViewDataBinding
 * for the concrete binding.
 */
package com.garrivik.business_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_device.R;

/**
 * Binding for R.layout.item_detail_tab_layout; written from the fields its callers read.
 */
public abstract class ItemDetailTabLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout rlFourColor;

  @NonNull
  public final android.widget.RelativeLayout rlPrinter;

  @NonNull
  public final android.widget.TextView tvFourColor;

  @NonNull
  public final android.widget.TextView tvHistoryPrint;

  @NonNull
  public final android.view.View viewTabFourColor;

  @NonNull
  public final android.view.View viewTabPrinter;

  /**
   * viewTabFourColor and viewTabPrinter are typed as View, so callers get only View methods on
   * them; parameter order must match what a subclass passes.
   */
  protected ItemDetailTabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout rlFourColor, android.widget.RelativeLayout rlPrinter, android.widget.TextView tvFourColor, android.widget.TextView tvHistoryPrint, android.view.View viewTabFourColor, android.view.View viewTabPrinter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlFourColor = rlFourColor;
    this.rlPrinter = rlPrinter;
    this.tvFourColor = tvFourColor;
    this.tvHistoryPrint = tvHistoryPrint;
    this.viewTabFourColor = viewTabFourColor;
    this.viewTabPrinter = viewTabPrinter;
  }

  @NonNull
  public static ItemDetailTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDetailTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the layout to root; the binding is returned either way.
    return ViewDataBinding.<ItemDetailTabLayoutBinding>inflateInternal(inflater, R.layout.item_detail_tab_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDetailTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDetailTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view comes back unattached and its root layout_ attributes are not
    // applied.
    return ViewDataBinding.<ItemDetailTabLayoutBinding>inflateInternal(inflater, R.layout.item_detail_tab_layout, null, false, component);
  }

  public static ItemDetailTabLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDetailTabLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Correct only for a view at the root of item_detail_tab_layout; the layout id decides which
    // binding class the library returns, and the cast relies on that.
    return (ItemDetailTabLayoutBinding)bind(component, view, R.layout.item_detail_tab_layout);
  }
}
