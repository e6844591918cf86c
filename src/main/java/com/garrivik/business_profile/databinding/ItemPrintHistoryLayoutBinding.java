/*
 * Holds the twelve id-bearing views of item_print_history_layout behind final fields: one
 * ConstraintLayout, four ImageViews and seven TextViews. It also provides static factories.
 * Inflating goes through ViewDataBinding.inflateInternal with R.layout.item_print_history_layout,
 * and binding an existing root goes through the protected ViewDataBinding.bind with the same id.
 * Overloads without a component parameter pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads that accept one.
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
 * Typed holder for the views of R.layout.item_print_history_layout. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ItemPrintHistoryLayoutBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of the bindings array, the first id in the implementing class's table.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clLeft;

  @NonNull
  public final android.widget.ImageView ivEmpty;

  @NonNull
  public final android.widget.ImageView ivModel;

  @NonNull
  public final android.widget.ImageView ivMore;

  @NonNull
  public final android.widget.ImageView ivStatus;

  @NonNull
  public final android.widget.TextView tvDate;

  @NonNull
  public final android.widget.TextView tvDevice;

  @NonNull
  public final android.widget.TextView tvEmpty;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvStatus;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvWeight;

  /**
   * The parameters follow slot order 1 to 12 from the implementing class. Swapping two parameters
   * of the same type would compile but wire the wrong views; there are four ImageViews and seven
   * TextViews here.
   */
  protected ItemPrintHistoryLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clLeft, android.widget.ImageView ivEmpty, android.widget.ImageView ivModel, android.widget.ImageView ivMore, android.widget.ImageView ivStatus, android.widget.TextView tvDate, android.widget.TextView tvDevice, android.widget.TextView tvEmpty, android.widget.TextView tvName, android.widget.TextView tvStatus, android.widget.TextView tvTime, android.widget.TextView tvWeight) {
    // ViewDataBinding keeps the component and root view, and _localFieldCount sizes its array of
    // field listeners.
    super(_bindingComponent, _root, _localFieldCount);
    this.clLeft = clLeft;
    this.ivEmpty = ivEmpty;
    this.ivModel = ivModel;
    this.ivMore = ivMore;
    this.ivStatus = ivStatus;
    this.tvDate = tvDate;
    this.tvDevice = tvDevice;
    this.tvEmpty = tvEmpty;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvWeight = tvWeight;
  }

  @NonNull
  public static ItemPrintHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root. With false, the caller adds the view and
    // root is used only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPrintHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPrintHistoryLayoutBinding>inflateInternal(inflater, R.layout.item_print_history_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPrintHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root element's layout parameters are not generated until the view
    // is added to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPrintHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPrintHistoryLayoutBinding>inflateInternal(inflater, R.layout.item_print_history_layout, null, false, component);
  }

  public static ItemPrintHistoryLayoutBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout; nothing is inflated here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPrintHistoryLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind keyed on this layout id and narrows the result to this
    // type.
    return (ItemPrintHistoryLayoutBinding)bind(component, view, R.layout.item_print_history_layout);
  }
}
