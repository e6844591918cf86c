/*
 * Gives typed access to the views of the activity_print_history layout: a title bar included as
 * its own binding, a pull-to-refresh list, two containers, two text views and two plain views. The
 * static inflate and bind methods hand this layout id to the data binding library. The library
 * builds the concrete subclass and fills these final fields once through the protected
 * constructor, so callers read the views here instead of searching the view tree.
 */
package com.garrivik.business_profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivik.business_profile.R;
import com.garrivik.lib_common.databinding.ViewTitleBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityPrintHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clHistory;

  /**
   * This is the binding of the included title layout, not a plain view. Its own views are reached
   * through it.
   */
  @NonNull
  public final ViewTitleBinding layoutTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vTopLine;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve, and the subclass
   * passes 1. Every view argument arrives already located and cast from the slot array the library
   * maps from the layout.
   */
  protected ActivityPrintHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBottom, ConstraintLayout clHistory, ViewTitleBinding layoutTitle,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TextView tvAll,
      TextView tvDelete, View vLine, View vTopLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBottom = clBottom;
    this.clHistory = clHistory;
    this.layoutTitle = layoutTitle;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvAll = tvAll;
    this.tvDelete = tvDelete;
    this.vLine = vLine;
    this.vTopLine = vTopLine;
  }

  @NonNull
  public static ActivityPrintHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which is null unless one was set with
    // setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrintHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout params, and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<ActivityPrintHistoryBinding>inflateInternal(inflater, R.layout.activity_print_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrintHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrintHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is inflated without parent layout params and stays detached.
    return ViewDataBinding.<ActivityPrintHistoryBinding>inflateInternal(inflater, R.layout.activity_print_history, null, false, component);
  }

  @NonNull
  public static ActivityPrintHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrintHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library resolving this layout id to the matching binding subclass.
    return (ActivityPrintHistoryBinding)bind(component, view, R.layout.activity_print_history);
  }
}
