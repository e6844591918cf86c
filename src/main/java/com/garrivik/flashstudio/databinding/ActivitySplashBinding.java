/*
 * Abstract binding for activity_splash that holds its three views in final fields, set once by the
 * constructor. The inflate overloads differ only in the parent, whether to attach, and the binding
 * component; those without a component pass DataBindingUtil.getDefaultComponent(). bind wraps a
 * view that is already inflated, using the same layout id.
 */
package com.garrivik.flashstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrivik.flashstudio.R;

/**
 * Typed view holder for R.layout.activity_splash.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLaunch;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvSkip;

  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLaunch, TextView tvDetail, TextView tvSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLaunch = ivLaunch;
    this.tvDetail = tvDetail;
    this.tvSkip = tvSkip;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_splash and returns its binding cast to this type.
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, component);
  }

  public static ActivitySplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
    // The view's tag must match the one the module's mapper expects for activity_splash. A missing
    // tag or a different one makes that mapper throw.
    return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
  }
}
