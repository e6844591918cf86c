/*
 * Gives callers typed, non-null references to the views of the activity_week_print layout. The
 * layout holds a refreshable list with an included empty-state layout, a scrolling header with
 * period, schedule and finish text and a day/hour countdown, and a title bar with back, collect
 * and share images. Callers get an instance only through the static inflate or bind methods, since
 * the constructor is protected. Each of those methods resolves to R.layout.activity_week_print and
 * hands off to ViewDataBinding, which builds the concrete subclass and fills every field through
 * the constructor. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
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

public abstract class ActivityWeekPrintBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
  @NonNull
  public final android.widget.LinearLayout llPeriod;
  @NonNull
  public final android.widget.ImageView ivCollect;
  @NonNull
  public final android.widget.ImageView ivShare;
  @NonNull
  public final com.garrivik.business_home.databinding.HomeEmptyViewBinding emptyLayout;
  @NonNull
  public final android.widget.FrameLayout flTitle;
  @NonNull
  public final android.view.View titlePlaceholder;
  @NonNull
  public final androidx.core.widget.NestedScrollView scrollView;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clHeader;
  @NonNull
  public final android.widget.TextView tvPeriod;
  @NonNull
  public final android.widget.TextView tvSchedule;
  @NonNull
  public final android.widget.TextView tvFinish;
  @NonNull
  public final android.widget.LinearLayout llCountdown;
  @NonNull
  public final android.widget.TextView tvCountdownDay;
  @NonNull
  public final android.widget.TextView tvCountdownDayTip;
  @NonNull
  public final android.widget.TextView tvCountdownHour;
  @NonNull
  public final android.widget.TextView tvCountdownHourTip;
  @NonNull
  public final android.widget.ImageView btnBack;

  /**
   * Every field is final and set only here, so each parameter must go to the field of the same
   * name; views are never looked up again afterwards. _localFieldCount is the number of observable
   * fields the superclass tracks, and the concrete subclass passes 0.
   */
  protected ActivityWeekPrintBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, @NonNull android.widget.LinearLayout llPeriod, @NonNull android.widget.ImageView ivCollect, @NonNull android.widget.ImageView ivShare, @NonNull com.garrivik.business_home.databinding.HomeEmptyViewBinding emptyLayout, @NonNull android.widget.FrameLayout flTitle, @NonNull android.view.View titlePlaceholder, @NonNull androidx.core.widget.NestedScrollView scrollView, @NonNull androidx.constraintlayout.widget.ConstraintLayout clHeader, @NonNull android.widget.TextView tvPeriod, @NonNull android.widget.TextView tvSchedule, @NonNull android.widget.TextView tvFinish, @NonNull android.widget.LinearLayout llCountdown, @NonNull android.widget.TextView tvCountdownDay, @NonNull android.widget.TextView tvCountdownDayTip, @NonNull android.widget.TextView tvCountdownHour, @NonNull android.widget.TextView tvCountdownHourTip, @NonNull android.widget.ImageView btnBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.llPeriod = llPeriod;
    this.ivCollect = ivCollect;
    this.ivShare = ivShare;
    this.emptyLayout = emptyLayout;
    this.flTitle = flTitle;
    this.titlePlaceholder = titlePlaceholder;
    this.scrollView = scrollView;
    this.clHeader = clHeader;
    this.tvPeriod = tvPeriod;
    this.tvSchedule = tvSchedule;
    this.tvFinish = tvFinish;
    this.llCountdown = llCountdown;
    this.tvCountdownDay = tvCountdownDay;
    this.tvCountdownDayTip = tvCountdownDayTip;
    this.tvCountdownHour = tvCountdownHour;
    this.tvCountdownHourTip = tvCountdownHourTip;
  }

  /**
   * With attachToRoot false, the optional parent only supplies layout params and the returned root
   * is not added to it.
   */
  @NonNull
  public static ActivityWeekPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWeekPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_week_print and returns the binding created for
    // it, which must be of this type.
    return ViewDataBinding.<ActivityWeekPrintBinding>inflateInternal(inflater, R.layout.activity_week_print, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root gets no parent layout params until it is added to a container.
   */
  @NonNull
  public static ActivityWeekPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWeekPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, whatever the component.
    return ViewDataBinding.<ActivityWeekPrintBinding>inflateInternal(inflater, R.layout.activity_week_print, null, false, component);
  }

  /**
   * For a view that was already inflated, such as one passed to setContentView; the view must be
   * the root of an activity_week_print layout.
   */
  public static ActivityWeekPrintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWeekPrintBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here tells the library which binding class to expect, and the result is
    // cast to this type.
    return (ActivityWeekPrintBinding)bind(component, view, R.layout.activity_week_print);
  }
}
