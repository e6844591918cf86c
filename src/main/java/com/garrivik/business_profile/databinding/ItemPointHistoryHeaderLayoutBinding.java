/*
 * Wraps the eleven views of the point-history header layout, one ImageView and ten TextViews, as
 * final fields set once at construction. A caller either inflates
 * R.layout.item_point_history_header_layout or binds a view already built from it. The overloads
 * without a component use DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * versions, which pass the layout id to ViewDataBinding.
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
 * Typed holder for the views of R.layout.item_point_history_header_layout. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ItemPointHistoryHeaderLayoutBinding extends ViewDataBinding {
  /**
   * The only field that is not a TextView; it comes first, so the subclass mapping gives it slot
   * 1.
   */
  @NonNull
  public final android.widget.ImageView ivEmpty;

  @NonNull
  public final android.widget.TextView tvAll;

  @NonNull
  public final android.widget.TextView tvDate;

  @NonNull
  public final android.widget.TextView tvEarned;

  @NonNull
  public final android.widget.TextView tvEmpty;

  @NonNull
  public final android.widget.TextView tvInScore;

  @NonNull
  public final android.widget.TextView tvOffScore;

  @NonNull
  public final android.widget.TextView tvScore;

  @NonNull
  public final android.widget.TextView tvScoreUnit;

  @NonNull
  public final android.widget.TextView tvSpent;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Ten of the eleven parameters are TextViews, so an argument in the wrong position compiles but
   * puts, say, the tvSpent view into tvEarned; the subclass passes them in declaration order.
   */
  protected ItemPointHistoryHeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivEmpty, android.widget.TextView tvAll, android.widget.TextView tvDate, android.widget.TextView tvEarned, android.widget.TextView tvEmpty, android.widget.TextView tvInScore, android.widget.TextView tvOffScore, android.widget.TextView tvScore, android.widget.TextView tvScoreUnit, android.widget.TextView tvSpent, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmpty = ivEmpty;
    this.tvAll = tvAll;
    this.tvDate = tvDate;
    this.tvEarned = tvEarned;
    this.tvEmpty = tvEmpty;
    this.tvInScore = tvInScore;
    this.tvOffScore = tvOffScore;
    this.tvScore = tvScore;
    this.tvScoreUnit = tvScoreUnit;
    this.tvSpent = tvSpent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemPointHistoryHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; otherwise identical to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPointHistoryHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the caller adds the view
    // later.
    return ViewDataBinding.<ItemPointHistoryHeaderLayoutBinding>inflateInternal(inflater, R.layout.item_point_history_header_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPointHistoryHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPointHistoryHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the tree detached, with no parent layout parameters.
    return ViewDataBinding.<ItemPointHistoryHeaderLayoutBinding>inflateInternal(inflater, R.layout.item_point_history_header_layout, null, false, component);
  }

  public static ItemPointHistoryHeaderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPointHistoryHeaderLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_point_history_header_layout; a view from another layout
    // cannot produce this type.
    return (ItemPointHistoryHeaderLayoutBinding)bind(component, view, R.layout.item_point_history_header_layout);
  }
}
