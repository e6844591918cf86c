/*
 * Wraps the four views of item_print_history_result_layout (ivStatus, tvName, tvNozzle and
 * tvStatus) in final fields and offers factories for them. The inflate overloads call
 * ViewDataBinding.inflateInternal with this layout id, and the bind overloads call the protected
 * ViewDataBinding.bind with it. The forms without a component pass DataBindingUtil's default
 * component along.
 */
package com.garrivik.business_profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_profile.R;

/**
 * Typed holder for the views of R.layout.item_print_history_result_layout. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ItemPrintHistoryResultLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivStatus;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvNozzle;

  @NonNull
  public final android.widget.TextView tvStatus;

  /**
   * The order ivStatus, tvName, tvNozzle, tvStatus matches slots 1 to 4 that the implementing
   * class casts. The three TextViews could be swapped without a compile error.
   */
  protected ItemPrintHistoryResultLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivStatus, android.widget.TextView tvName, android.widget.TextView tvNozzle, android.widget.TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStatus = ivStatus;
    this.tvName = tvName;
    this.tvNozzle = tvNozzle;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public static ItemPrintHistoryResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPrintHistoryResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPrintHistoryResultLayoutBinding>inflateInternal(inflater, R.layout.item_print_history_result_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPrintHistoryResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching the result.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPrintHistoryResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPrintHistoryResultLayoutBinding>inflateInternal(inflater, R.layout.item_print_history_result_layout, null, false, component);
  }

  public static ItemPrintHistoryResultLayoutBinding bind(@NonNull View view) {
    // The view must already be the root of an inflated item_print_history_result_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPrintHistoryResultLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is narrowed to this abstract type; the concrete object comes from the lookup for
    // this layout id.
    return (ItemPrintHistoryResultLayoutBinding)bind(component, view, R.layout.item_print_history_result_layout);
  }
}
