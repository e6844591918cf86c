/*
 * Abstract binding for view_manifest_title, exposing a title FrameLayout, help and right
 * ImageViews and a right TextView. The static factory methods either inflate the layout or bind an
 * existing view, passing the optional component argument through to ViewDataBinding. The protected
 * constructor just stores the views the concrete subclass passes in.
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

public abstract class ViewManifestTitleBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flTitle;
  @NonNull
  public final android.widget.ImageView ivHelp;
  @NonNull
  public final android.widget.ImageView ivRight;
  @NonNull
  public final android.widget.TextView tvRight;

  /**
   * Parameter order is flTitle, ivHelp, ivRight, tvRight, which the subclass follows with slots 1
   * to 4. Assignment order in the body differs, but each final field is set exactly once.
   */
  protected ViewManifestTitleBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.widget.FrameLayout flTitle, @NonNull android.widget.ImageView ivHelp, @NonNull android.widget.ImageView ivRight, @NonNull android.widget.TextView tvRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRight = tvRight;
    this.flTitle = flTitle;
    this.ivHelp = ivHelp;
    this.ivRight = ivRight;
  }

  @NonNull
  public static ViewManifestTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewManifestTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.view_manifest_title and returns the binding created for
    // it, typed by the explicit type argument.
    return ViewDataBinding.<ViewManifestTitleBinding>inflateInternal(inflater, R.layout.view_manifest_title, root, attachToRoot, component);
  }

  @NonNull
  public static ViewManifestTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewManifestTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewManifestTitleBinding>inflateInternal(inflater, R.layout.view_manifest_title, null, false, component);
  }

  public static ViewManifestTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewManifestTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // Deprecated like the other component-taking overloads; bind(view) above is the form that
    // needs no component.
    return (ViewManifestTitleBinding)bind(component, view, R.layout.view_manifest_title);
  }
}
