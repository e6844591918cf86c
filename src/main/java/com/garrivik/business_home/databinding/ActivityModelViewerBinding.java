/*
 * Declares the typed binding for activity_model_viewer, exposing only its MultiStatusView, with
 * static factories that inflate the layout or bind an existing root view. Overloads without a
 * component use DataBindingUtil's default and forward to the deprecated ones.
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

public abstract class ActivityModelViewerBinding extends ViewDataBinding {
  @NonNull
  public final MultiStatusView multiStatusView;

  protected ActivityModelViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MultiStatusView multiStatusView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once by the subclass from the mapped view array.
    this.multiStatusView = multiStatusView;
  }

  @NonNull
  public static ActivityModelViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root provides layout params; attachToRoot decides whether the inflated view is also added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModelViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityModelViewerBinding>inflateInternal(inflater, R.layout.activity_model_viewer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityModelViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModelViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the caller places the returned root view itself.
    return ViewDataBinding.<ActivityModelViewerBinding>inflateInternal(inflater, R.layout.activity_model_viewer, null, false, component);
  }

  public static ActivityModelViewerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityModelViewerBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of activity_model_viewer; the cast assumes the binding made for it is
    // this type.
    return (ActivityModelViewerBinding)bind(component, view, R.layout.activity_model_viewer);
  }
}
