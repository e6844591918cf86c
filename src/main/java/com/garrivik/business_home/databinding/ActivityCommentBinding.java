/*
 * Declares the typed binding for the activity_comment layout, whose only exposed view is a
 * MultiStatusView held in a final field. The inflate overloads reach
 * ViewDataBinding.inflateInternal with R.layout.activity_comment, and the bind overloads reach
 * ViewDataBinding.bind with the same id. The shorter forms supply DataBindingUtil's default
 * component.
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

public abstract class ActivityCommentBinding extends ViewDataBinding {
  @NonNull
  public final com.garrivik.business_home.view.MultiStatusView multiStatusView;

  /**
   * The subclass passes the mapped and cast MultiStatusView here.
   */
  protected ActivityCommentBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull com.garrivik.business_home.view.MultiStatusView multiStatusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.multiStatusView = multiStatusView;
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unless attachToRoot is true, root only supplies layout parameters.
    return ViewDataBinding.<ActivityCommentBinding>inflateInternal(inflater, R.layout.activity_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the result.
    return ViewDataBinding.<ActivityCommentBinding>inflateInternal(inflater, R.layout.activity_comment, null, false, component);
  }

  public static ActivityCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base binding that was looked up by this layout id.
    return (ActivityCommentBinding)bind(component, view, R.layout.activity_comment);
  }
}
