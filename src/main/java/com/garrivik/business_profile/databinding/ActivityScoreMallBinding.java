/*
 * Gives typed access to the views of the activity_score_mall layout through final fields and
 * static factories. The inflate overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to their component-taking twins. Those twins hand
 * R.layout.activity_score_mall to ViewDataBinding.inflateInternal. bind follows the same route for
 * a view that is already inflated. ActivityScoreMallBindingImpl is the subclass that fills every
 * field through this class's constructor.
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
 * Typed holder for the views of R.layout.activity_score_mall. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ActivityScoreMallBinding extends ViewDataBinding {
  @NonNull
  public final com.garrivik.lib_common.view.DrawableTextView dtPrice;

  @NonNull
  public final com.garrivik.lib_common.view.DrawableTextView dtStation;

  @NonNull
  public final com.garrivik.lib_common.view.DrawableTextView dtType;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final android.widget.TextView tvScoreNum;

  /**
   * Holds the binding of the included title layout, not a View; the title's own views are reached
   * through that binding's fields.
   */
  @NonNull
  public final com.garrivik.lib_common.databinding.ViewTitleBinding viewTitle;

  /**
   * Stores each view as given. ActivityScoreMallBindingImpl casts them out of its mapped bindings
   * array and passes viewTitle last, although it sits in slot 1.
   */
  protected ActivityScoreMallBinding(Object _bindingComponent, View _root, int _localFieldCount, com.garrivik.lib_common.view.DrawableTextView dtPrice, com.garrivik.lib_common.view.DrawableTextView dtStation, com.garrivik.lib_common.view.DrawableTextView dtType, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, android.widget.TextView tvScoreNum, com.garrivik.lib_common.databinding.ViewTitleBinding viewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dtPrice = dtPrice;
    this.dtStation = dtStation;
    this.dtType = dtType;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvScoreNum = tvScoreNum;
    this.viewTitle = viewTitle;
  }

  /**
   * With attachToRoot true the inflated root is added to root; with false, root only lends its
   * layout parameters.
   */
  @NonNull
  public static ActivityScoreMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScoreMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityScoreMallBinding>inflateInternal(inflater, R.layout.activity_score_mall, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScoreMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the root view stays unattached and gets
   * no layout parameters from a container.
   */
  @NonNull
  @Deprecated
  public static ActivityScoreMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityScoreMallBinding>inflateInternal(inflater, R.layout.activity_score_mall, null, false, component);
  }

  /**
   * Binds a view that is already the inflated activity_score_mall root, using the default
   * component.
   */
  public static ActivityScoreMallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScoreMallBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id passed in names this layout.
    return (ActivityScoreMallBinding)bind(component, view, R.layout.activity_score_mall);
  }
}
