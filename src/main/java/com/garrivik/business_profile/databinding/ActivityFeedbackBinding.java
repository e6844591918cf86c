/*
 * Abstract typed binding for the feedback screen. It exposes two EditTexts, two RecyclerViews, two
 * TextViews and three bindings of the same included log-view layout. The inflate overloads all end
 * in ViewDataBinding.inflateInternal with R.layout.activity_feedback, and the bind overloads cast
 * what the base bind returns for an existing view. The overloads without a component argument
 * fetch DataBindingUtil's default component and delegate. Subclasses hand in the resolved views
 * and child bindings through the protected constructor.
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
 * Typed holder for the views of R.layout.activity_feedback. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  /**
   * One of three children built from the same log-view layout; which child lands in which field is
   * fixed only by the constructor's argument order.
   */
  @NonNull
  public final com.garrivik.business_profile.databinding.ViewFeedbackLogBinding appLogView;

  @NonNull
  public final com.garrivik.business_profile.databinding.ViewFeedbackLogBinding deviceLogView;

  @NonNull
  public final android.widget.EditText et;

  @NonNull
  public final android.widget.EditText etAccount;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvPic;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvType;

  @NonNull
  public final com.garrivik.business_profile.databinding.ViewFeedbackLogBinding sliceLogView;

  @NonNull
  public final android.widget.TextView tvNum;

  @NonNull
  public final android.widget.TextView tvSubmit;

  /**
   * _localFieldCount is passed to the base class as the number of observable slots it tracks; the
   * concrete subclass passes 3, one for each included binding.
   */
  protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, com.garrivik.business_profile.databinding.ViewFeedbackLogBinding appLogView, com.garrivik.business_profile.databinding.ViewFeedbackLogBinding deviceLogView, android.widget.EditText et, android.widget.EditText etAccount, androidx.recyclerview.widget.RecyclerView rvPic, androidx.recyclerview.widget.RecyclerView rvType, com.garrivik.business_profile.databinding.ViewFeedbackLogBinding sliceLogView, android.widget.TextView tvNum, android.widget.TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appLogView = appLogView;
    this.deviceLogView = deviceLogView;
    this.et = et;
    this.etAccount = etAccount;
    this.rvPic = rvPic;
    this.rvType = rvType;
    this.sliceLogView = sliceLogView;
    this.tvNum = tvNum;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so one set globally through DataBindingUtil is picked up without
    // the caller passing it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root with attachToRoot false still lets the parent supply layout params without
    // adding the view to it.
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root view itself.
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, null, false, component);
  }

  public static ActivityFeedbackBinding bind(@NonNull View view) {
    // Same pattern as inflate: the default component is fetched here and passed on.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id ties the lookup to this layout, and the cast assumes view is the root of an
    // activity_feedback hierarchy.
    return (ActivityFeedbackBinding)bind(component, view, R.layout.activity_feedback);
  }
}
