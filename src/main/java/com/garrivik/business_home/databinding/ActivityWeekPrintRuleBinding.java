/*
 * Gives callers binding entry points for the activity_week_print_rule layout, which exposes no
 * named views, so callers reach its contents only through getRoot(). Every inflate and bind
 * overload resolves to R.layout.activity_week_print_rule and hands off to ViewDataBinding, which
 * creates the concrete subclass. Overloads without a component argument supply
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

public abstract class ActivityWeekPrintRuleBinding extends ViewDataBinding {

  /**
   * Takes no view arguments because this binding declares no view fields.
   */
  protected ActivityWeekPrintRuleBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityWeekPrintRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWeekPrintRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the rule layout and returns its binding cast to this type; with
    // attachToRoot false, the parent only supplies layout params.
    return ViewDataBinding.<ActivityWeekPrintRuleBinding>inflateInternal(inflater, R.layout.activity_week_print_rule, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWeekPrintRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWeekPrintRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root has no parent layout params until it is added
    // somewhere.
    return ViewDataBinding.<ActivityWeekPrintRuleBinding>inflateInternal(inflater, R.layout.activity_week_print_rule, null, false, component);
  }

  /**
   * The view must be the root of an activity_week_print_rule layout.
   */
  public static ActivityWeekPrintRuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWeekPrintRuleBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to expect.
    return (ActivityWeekPrintRuleBinding)bind(component, view, R.layout.activity_week_print_rule);
  }
}
