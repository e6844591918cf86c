/*
 * Gives typed access to the views of activity_score_task, eight views and the included title
 * binding, through final fields and static factories. The factory overloads without a component
 * pass DataBindingUtil.getDefaultComponent() to the ones that take it. Those call
 * ViewDataBinding.inflateInternal or the static bind with R.layout.activity_score_task.
 * ActivityScoreTaskBindingImpl is the subclass that supplies all nine fields through the protected
 * constructor.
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
 * Typed holder for the views of R.layout.activity_score_task. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ActivityScoreTaskBinding extends ViewDataBinding {
  @NonNull
  public final com.youth.banner.Banner banner;

  @NonNull
  public final android.widget.TextView btnSign;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator taskIndicator;

  @NonNull
  public final android.widget.TextView tvScoreNum;

  @NonNull
  public final android.widget.TextView tvSignTitle;

  @NonNull
  public final android.widget.TextView tvSwap;

  /**
   * Holds the binding of the included title layout rather than a View; read the title's views
   * through its fields.
   */
  @NonNull
  public final com.garrivik.lib_common.databinding.ViewTitleBinding viewTitle;

  /**
   * Stores each argument as given. ActivityScoreTaskBindingImpl casts them from its ten-slot array
   * and passes viewTitle, from slot 1, last.
   */
  protected ActivityScoreTaskBinding(Object _bindingComponent, View _root, int _localFieldCount, com.youth.banner.Banner banner, android.widget.TextView btnSign, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, net.lucode.hackware.magicindicator.MagicIndicator taskIndicator, android.widget.TextView tvScoreNum, android.widget.TextView tvSignTitle, android.widget.TextView tvSwap, com.garrivik.lib_common.databinding.ViewTitleBinding viewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.btnSign = btnSign;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.taskIndicator = taskIndicator;
    this.tvScoreNum = tvScoreNum;
    this.tvSignTitle = tvSignTitle;
    this.tvSwap = tvSwap;
    this.viewTitle = viewTitle;
  }

  /**
   * With attachToRoot true the inflated root is added to root; with false, root only provides
   * layout parameters.
   */
  @NonNull
  public static ActivityScoreTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScoreTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityScoreTaskBinding>inflateInternal(inflater, R.layout.activity_score_task, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScoreTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the root is unattached and carries no
   * container layout parameters.
   */
  @NonNull
  @Deprecated
  public static ActivityScoreTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityScoreTaskBinding>inflateInternal(inflater, R.layout.activity_score_task, null, false, component);
  }

  /**
   * Binds an already-inflated activity_score_task root view with the default component.
   */
  public static ActivityScoreTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScoreTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id ensures that the resulting binding is of this type, so the cast holds.
    return (ActivityScoreTaskBinding)bind(component, view, R.layout.activity_score_task);
  }
}
