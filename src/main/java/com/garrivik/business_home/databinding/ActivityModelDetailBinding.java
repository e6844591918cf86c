/*
 * Declares the typed view fields for the activity_model_detail layout and the static factories
 * that create them. Each inflate and bind overload ends in ViewDataBinding.inflateInternal or bind
 * with that layout id. The non-deprecated overloads first supply
 * DataBindingUtil.getDefaultComponent(). A concrete subclass provides the views through the
 * protected constructor.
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

public abstract class ActivityModelDetailBinding extends ViewDataBinding {
  @NonNull
  public final MultiStatusView multiStatusView;

  /**
   * Holds the binding of the included title layout rather than a plain view, so the title's own
   * views are reached through it.
   */
  @NonNull
  public final ViewModelDetailTitleBinding viewTitle;

  protected ActivityModelDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MultiStatusView multiStatusView, ViewModelDetailTitleBinding viewTitle) {
    // The count is passed through unchanged; ActivityModelDetailBindingImpl passes 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.multiStatusView = multiStatusView;
    this.viewTitle = viewTitle;
  }

  @NonNull
  public static ActivityModelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityModelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; when it is false, root only
    // supplies layout parameters, as with LayoutInflater.
    return ViewDataBinding.<ActivityModelDetailBinding>inflateInternal(inflater, R.layout.activity_model_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityModelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityModelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is detached and gets no parent layout
    // parameters.
    return ViewDataBinding.<ActivityModelDetailBinding>inflateInternal(inflater, R.layout.activity_model_detail, null, false, component);
  }

  public static ActivityModelDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityModelDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_model_detail; the cast assumes the view came
    // from that layout.
    return (ActivityModelDetailBinding)bind(component, view, R.layout.activity_model_detail);
  }
}
