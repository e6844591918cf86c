/*
 * Gives typed access to the image, container and two text views of empty_profile_layout. Callers
 * get an instance through the inflate overloads, which inflate the layout by id, or through bind,
 * which wraps a view that is already inflated. Either way the work goes through ViewDataBinding,
 * which builds the concrete subclass that sets the four fields. The two-argument inflate and the
 * one-argument bind fill in DataBindingUtil.getDefaultComponent() for the component.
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
 * Typed holder for the views of R.layout.empty_profile_layout. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class EmptyProfileLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivEmpty;

  @NonNull
  public final android.widget.LinearLayout llContainer;

  @NonNull
  public final android.widget.TextView tvEmpty;

  @NonNull
  public final android.widget.TextView tvLink;

  /**
   * Reached only from a subclass, which passes the views it found in the tree. The fields are
   * final, so they keep these references for the binding's life.
   */
  protected EmptyProfileLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivEmpty, android.widget.LinearLayout llContainer, android.widget.TextView tvEmpty, android.widget.TextView tvLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmpty = ivEmpty;
    this.llContainer = llContainer;
    this.tvEmpty = tvEmpty;
    this.tvLink = tvLink;
  }

  @NonNull
  public static EmptyProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root; when it is false, root only
    // shapes the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload and the one below are the only places that name R.layout.empty_profile_layout
    // for inflation; every other inflate overload ends up in one of them.
    return ViewDataBinding.<EmptyProfileLayoutBinding>inflateInternal(inflater, R.layout.empty_profile_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EmptyProfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated tree unattached for the caller to
    // place.
    return ViewDataBinding.<EmptyProfileLayoutBinding>inflateInternal(inflater, R.layout.empty_profile_layout, null, false, component);
  }

  public static EmptyProfileLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyProfileLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the shared ViewDataBinding call is typed to the base class.
    return (EmptyProfileLayoutBinding)bind(component, view, R.layout.empty_profile_layout);
  }
}
