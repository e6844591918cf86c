/*
 * Declares the typed handle for the activity_model_report layout, which exposes its
 * MultiStatusView. All the static inflate and bind helpers resolve to that one layout id. The
 * non-deprecated overloads fill in the default binding component and forward to the deprecated
 * ones, which call the ViewDataBinding internals.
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
import com.garrivik.business_home.view.MultiStatusView;

public abstract class ActivityModelReportBinding extends ViewDataBinding {
  @NonNull
  public final MultiStatusView multiStatusView;

  /**
   * Subclasses pass in the view already found in the layout; the field is final, so it is set only
   * here.
   */
  protected ActivityModelReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MultiStatusView multiStatusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.multiStatusView = multiStatusView;
  }

  @NonNull
  public static ActivityModelReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModelReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityModelReportBinding>inflateInternal(inflater, R.layout.activity_model_report, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static ActivityModelReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModelReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityModelReportBinding>inflateInternal(inflater, R.layout.activity_model_report, null, false, component);
  }

  public static ActivityModelReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityModelReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an activity_model_report inflation, since the
    // layout id given here decides which binding comes back.
    return (ActivityModelReportBinding)bind(component, view, R.layout.activity_model_report);
  }
}
