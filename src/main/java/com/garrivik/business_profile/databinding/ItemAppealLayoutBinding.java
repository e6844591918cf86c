/*
 * Exposes the eight id-bearing views of item_appeal_layout, one ImageView and seven TextViews, as
 * final fields that the constructor fills once, and offers static inflate and bind entry points.
 * The overloads without a component supply DataBindingUtil's default and delegate to the
 * deprecated ones, which give the layout id to the base class. The concrete subclass does the view
 * lookup and passes the results into the constructor by position.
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
 * Typed holder for the views of R.layout.item_appeal_layout. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ItemAppealLayoutBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of the mapped view array; the other fields follow in declaration order.
   */
  @NonNull
  public final android.widget.ImageView ivBg;

  @NonNull
  public final android.widget.TextView tvAuthor;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvDate;

  @NonNull
  public final android.widget.TextView tvDelete;

  @NonNull
  public final android.widget.TextView tvEmpty;

  @NonNull
  public final android.widget.TextView tvStatus;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Parameters are bound by position only: swapping two TextView arguments would still compile but
   * would, for example, put the delete view in tvDate.
   */
  protected ItemAppealLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBg, android.widget.TextView tvAuthor, android.widget.TextView tvCancel, android.widget.TextView tvDate, android.widget.TextView tvDelete, android.widget.TextView tvEmpty, android.widget.TextView tvStatus, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.tvAuthor = tvAuthor;
    this.tvCancel = tvCancel;
    this.tvDate = tvDate;
    this.tvDelete = tvDelete;
    this.tvEmpty = tvEmpty;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemAppealLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the parent only supplies layout params and the root
    // stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAppealLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, so item_appeal_layout is the only layout this type can come
    // from.
    return ViewDataBinding.<ItemAppealLayoutBinding>inflateInternal(inflater, R.layout.item_appeal_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAppealLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout params are not resolved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAppealLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAppealLayoutBinding>inflateInternal(inflater, R.layout.item_appeal_layout, null, false, component);
  }

  public static ItemAppealLayoutBinding bind(@NonNull View view) {
    // Uses the default component; the view must be the root of an item_appeal_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAppealLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_appeal_layout; the base lookup is
    // keyed by that id.
    return (ItemAppealLayoutBinding)bind(component, view, R.layout.item_appeal_layout);
  }
}
