/*
 * Gives typed access to the six id-bearing views of the view_feedback_log layout: a select icon,
 * the device-select row, two log text views, a title and a divider view. It creates that binding
 * either by inflating the layout or by attaching to an existing view. The public inflate and bind
 * overloads pass DataBindingUtil's default component into the deprecated overloads. Those reach
 * ViewDataBinding's inflateInternal or bind with this layout's id.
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
 * Typed holder for the views of R.layout.view_feedback_log. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ViewFeedbackLogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivSelect;

  @NonNull
  public final android.widget.LinearLayout llSelectDevice;

  @NonNull
  public final android.widget.TextView tvLogName;

  @NonNull
  public final android.widget.TextView tvLogTip;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Typed only as View, so nothing beyond the base View API is available on it without a cast.
   */
  @NonNull
  public final android.view.View viewLine;

  /**
   * Each argument is stored unchanged in the final field of the same name. The subclass supplies
   * them in this parameter order from its bindings array, so reordering the parameters changes
   * which view lands in which field.
   */
  protected ViewFeedbackLogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivSelect, android.widget.LinearLayout llSelectDevice, android.widget.TextView tvLogName, android.widget.TextView tvLogTip, android.widget.TextView tvTitle, android.view.View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelect = ivSelect;
    this.llSelectDevice = llSelectDevice;
    this.tvLogName = tvLogName;
    this.tvLogTip = tvLogTip;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @NonNull
  public static ViewFeedbackLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFeedbackLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the view comes back unattached, but a non-null root still supplies
    // the layout params built from the layout's root element.
    return ViewDataBinding.<ViewFeedbackLogBinding>inflateInternal(inflater, R.layout.view_feedback_log, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFeedbackLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFeedbackLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root element's layout attributes have no ViewGroup to build
    // params against until the caller adds the view.
    return ViewDataBinding.<ViewFeedbackLogBinding>inflateInternal(inflater, R.layout.view_feedback_log, null, false, component);
  }

  public static ViewFeedbackLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFeedbackLogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the binding returned for this layout id to this type.
    return (ViewFeedbackLogBinding)bind(component, view, R.layout.view_feedback_log);
  }
}
