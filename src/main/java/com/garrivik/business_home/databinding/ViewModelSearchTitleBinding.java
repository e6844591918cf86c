/*
 * Binding entry points for the search title layout, which has no id'd views, so the class holds no
 * state beyond ViewDataBinding's own. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated ones. Those inflate view_model_search_title through
 * ViewDataBinding.inflateInternal. bind wraps a view already inflated from that layout.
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

public abstract class ViewModelSearchTitleBinding extends ViewDataBinding {

  protected ViewModelSearchTitleBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewModelSearchTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewModelSearchTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root. False only borrows root's layout params.
    return ViewDataBinding.<ViewModelSearchTitleBinding>inflateInternal(inflater, R.layout.view_model_search_title, root, attachToRoot, component);
  }

  @NonNull
  public static ViewModelSearchTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewModelSearchTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root detached.
    return ViewDataBinding.<ViewModelSearchTitleBinding>inflateInternal(inflater, R.layout.view_model_search_title, null, false, component);
  }

  public static ViewModelSearchTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewModelSearchTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from view_model_search_title.
    return (ViewModelSearchTitleBinding)bind(component, view, R.layout.view_model_search_title);
  }
}
