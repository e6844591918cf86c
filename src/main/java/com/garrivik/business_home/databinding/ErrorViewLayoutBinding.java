/*
 * Gives callers typed access to the error_view_layout view named tvRetry through a binding created
 * by ViewDataBinding. The static inflate and bind overloads resolve to R.layout.error_view_layout,
 * and those without a component argument supply DataBindingUtil.getDefaultComponent(). The
 * protected constructor sets tvRetry once from the concrete subclass.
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

public abstract class ErrorViewLayoutBinding extends ViewDataBinding {
  /**
   * Final and set only in the constructor, so it always refers to the view found at inflation.
   */
  @NonNull
  public final android.widget.TextView tvRetry;

  protected ErrorViewLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.widget.TextView tvRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRetry = tvRetry;
  }

  @NonNull
  public static ErrorViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ErrorViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates error_view_layout and returns its binding cast to this type; with
    // attachToRoot false, the parent only supplies layout params.
    return ViewDataBinding.<ErrorViewLayoutBinding>inflateInternal(inflater, R.layout.error_view_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ErrorViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ErrorViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root has no parent layout params until it is added
    // somewhere.
    return ViewDataBinding.<ErrorViewLayoutBinding>inflateInternal(inflater, R.layout.error_view_layout, null, false, component);
  }

  public static ErrorViewLayoutBinding bind(@NonNull View view) {
    // The view must be the root of an error_view_layout layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ErrorViewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to expect.
    return (ErrorViewLayoutBinding)bind(component, view, R.layout.error_view_layout);
  }
}
