/*
 * Base type for the home_empty_view layout, giving typed access to its ImageView ivEmpty and the
 * TextViews tvEmpty and tvLink, all set once in the constructor. There are no variables to bind,
 * so callers set images and text on these views directly. The inflate overloads reach
 * inflateInternal with this layout id and supply DataBindingUtil's default component when none is
 * given. bind wraps a view already inflated from the layout.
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

public abstract class HomeEmptyViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivEmpty;
  @NonNull
  public final android.widget.TextView tvEmpty;
  @NonNull
  public final android.widget.TextView tvLink;

  protected HomeEmptyViewBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.widget.ImageView ivEmpty, @NonNull android.widget.TextView tvEmpty, @NonNull android.widget.TextView tvLink) {
    // The superclass is built first, then the three view fields are fixed for the binding's
    // lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmpty = ivEmpty;
    this.tvEmpty = tvEmpty;
    this.tvLink = tvLink;
  }

  @NonNull
  public static HomeEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; otherwise root only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeEmptyViewBinding>inflateInternal(inflater, R.layout.home_empty_view, root, attachToRoot, component);
  }

  @NonNull
  public static HomeEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with no parent means layout parameters on the layout's root are not resolved
    // against a container.
    return ViewDataBinding.<HomeEmptyViewBinding>inflateInternal(inflater, R.layout.home_empty_view, null, false, component);
  }

  public static HomeEmptyViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeEmptyViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from home_empty_view.
    return (HomeEmptyViewBinding)bind(component, view, R.layout.home_empty_view);
  }
}
