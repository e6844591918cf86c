/*
 * Holds a layout that includes the same feedback-log layout twice, exposing each copy as its own
 * ViewFeedbackLogBinding. The static inflate overloads create the view tree from
 * R.layout.activity_log_upload, and the bind overloads wrap an existing one. Every overload ends
 * in ViewDataBinding's inflateInternal or bind, and the forms without a component pass
 * DataBindingUtil's default component. Subclasses supply the two child bindings through the
 * protected constructor.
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
 * Typed holder for the views of R.layout.activity_log_upload. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ActivityLogUploadBinding extends ViewDataBinding {
  @NonNull
  public final com.garrivik.business_profile.databinding.ViewFeedbackLogBinding appLayout;

  @NonNull
  public final com.garrivik.business_profile.databinding.ViewFeedbackLogBinding deviceLayout;

  /**
   * _localFieldCount tells the parent class how many local field slots to reserve; the subclass in
   * this package passes 2.
   */
  protected ActivityLogUploadBinding(Object _bindingComponent, View _root, int _localFieldCount, com.garrivik.business_profile.databinding.ViewFeedbackLogBinding appLayout, com.garrivik.business_profile.databinding.ViewFeedbackLogBinding deviceLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appLayout = appLayout;
    this.deviceLayout = deviceLayout;
  }

  @NonNull
  public static ActivityLogUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLogUploadBinding>inflateInternal(inflater, R.layout.activity_log_upload, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLogUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root's layout_ attributes are not
    // resolved against any container and the caller must attach the view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLogUploadBinding>inflateInternal(inflater, R.layout.activity_log_upload, null, false, component);
  }

  public static ActivityLogUploadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLogUploadBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLogUploadBinding)bind(component, view, R.layout.activity_log_upload);
  }
}
