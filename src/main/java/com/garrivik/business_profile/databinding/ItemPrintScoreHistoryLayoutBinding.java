/*
 * Holds typed references to eight views of item_print_score_history_layout (one ImageView, six
 * TextViews and a plain View) and provides the factories that inflate or bind that layout. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and every bind
 * overload ends in the protected ViewDataBinding.bind. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones that take it.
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
 * Typed holder for the views of R.layout.item_print_score_history_layout. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ItemPrintScoreHistoryLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBg;

  @NonNull
  public final android.widget.TextView tvDate;

  @NonNull
  public final android.widget.TextView tvDevice;

  @NonNull
  public final android.widget.TextView tvDuration;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvStatus;

  @NonNull
  public final android.widget.TextView tvWeight;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final android.view.View vLine;

  /**
   * The arguments arrive in field order, and a subclass must pass them in that same sequence,
   * since the six TextViews could be swapped without a compile error.
   */
  protected ItemPrintScoreHistoryLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBg, android.widget.TextView tvDate, android.widget.TextView tvDevice, android.widget.TextView tvDuration, android.widget.TextView tvName, android.widget.TextView tvStatus, android.widget.TextView tvWeight, android.view.View vLine) {
    // ViewDataBinding records the component and root, and sizes its field-listener array from
    // _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.tvDate = tvDate;
    this.tvDevice = tvDevice;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvWeight = tvWeight;
    this.vLine = vLine;
  }

  @NonNull
  public static ItemPrintScoreHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root supplies layout parameters only and the caller adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPrintScoreHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPrintScoreHistoryLayoutBinding>inflateInternal(inflater, R.layout.item_print_score_history_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPrintScoreHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPrintScoreHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPrintScoreHistoryLayoutBinding>inflateInternal(inflater, R.layout.item_print_score_history_layout, null, false, component);
  }

  public static ItemPrintScoreHistoryLayoutBinding bind(@NonNull View view) {
    // Expects the root of an already inflated item_print_score_history_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPrintScoreHistoryLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binder for this layout id and narrows it to this type.
    return (ItemPrintScoreHistoryLayoutBinding)bind(component, view, R.layout.item_print_score_history_layout);
  }
}
