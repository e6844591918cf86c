/*
 * Gives typed access to the three views of activity_score_rule, the included title binding among
 * them, through final fields and static factories. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The others pass R.layout.activity_score_rule to
 * ViewDataBinding.inflateInternal or to the static bind. ActivityScoreRuleBindingImpl fills the
 * fields through the protected constructor.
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
 * Typed holder for the views of R.layout.activity_score_rule. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ActivityScoreRuleBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView tvBottom;

  /**
   * Holds a binding of the included title layout, not a View; the title's views are reached
   * through it.
   */
  @NonNull
  public final com.garrivik.lib_common.databinding.ViewTitleBinding viewTitle;

  /**
   * Stores each view as given. ActivityScoreRuleBindingImpl casts them from its four-slot array,
   * with viewTitle coming from slot 1.
   */
  protected ActivityScoreRuleBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView tvBottom, com.garrivik.lib_common.databinding.ViewTitleBinding viewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvBottom = tvBottom;
    this.viewTitle = viewTitle;
  }

  /**
   * With attachToRoot true the inflated root is added to root; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityScoreRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScoreRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityScoreRuleBinding>inflateInternal(inflater, R.layout.activity_score_rule, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScoreRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root view is neither attached nor given container layout
   * parameters.
   */
  @NonNull
  @Deprecated
  public static ActivityScoreRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityScoreRuleBinding>inflateInternal(inflater, R.layout.activity_score_rule, null, false, component);
  }

  /**
   * Binds an already-inflated activity_score_rule root with the default component.
   */
  public static ActivityScoreRuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScoreRuleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityScoreRuleBinding)bind(component, view, R.layout.activity_score_rule);
  }
}
