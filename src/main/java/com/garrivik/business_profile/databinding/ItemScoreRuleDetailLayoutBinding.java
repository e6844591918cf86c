/*
 * Exposes the single text view tvTitle of item_score_rule_detail_layout through a typed field. The
 * static factories either inflate R.layout.item_score_rule_detail_layout or attach to a view
 * already built from it. Each overload without a component resolves DataBindingUtil's default
 * component and forwards, so all paths end in inflateInternal or the base bind helper.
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
 * Typed holder for the views of R.layout.item_score_rule_detail_layout. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ItemScoreRuleDetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Takes the title view already cast by the subclass and passes the shared arguments to
   * ViewDataBinding.
   */
  protected ItemScoreRuleDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemScoreRuleDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the parent and attach flag are passed through
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScoreRuleDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemScoreRuleDetailLayoutBinding>inflateInternal(inflater, R.layout.item_score_rule_detail_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemScoreRuleDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScoreRuleDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root keeps no parent layout params until the caller adds
    // it somewhere.
    return ViewDataBinding.<ItemScoreRuleDetailLayoutBinding>inflateInternal(inflater, R.layout.item_score_rule_detail_layout, null, false, component);
  }

  public static ItemScoreRuleDetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScoreRuleDetailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for this layout id on the given view, then casts it to this
    // type.
    return (ItemScoreRuleDetailLayoutBinding)bind(component, view, R.layout.item_score_rule_detail_layout);
  }
}
