/*
 * Gives typed access to eight views of item_about_layout: two views typed only as View and six
 * TextViews. It also offers static factories that inflate the layout or bind an existing view to
 * it. Overloads without a component look up DataBindingUtil's default component and delegate to
 * the component-taking variants. Those variants pass the layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. A concrete subclass resolves all eight
 * views from its bindings array and stores them through the protected constructor, and the fields
 * never change afterward.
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
 * Typed holder for the views of R.layout.item_about_layout. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ItemAboutLayoutBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so any view class may carry this id without breaking the subclass's cast.
   * Callers get only View methods unless they cast it themselves.
   */
  @NonNull
  public final android.view.View checkUpdateLayout;

  @NonNull
  public final android.view.View hasNewVersionLayout;

  @NonNull
  public final android.widget.TextView tvCheckTitle;

  @NonNull
  public final android.widget.TextView tvCheckVersion;

  @NonNull
  public final android.widget.TextView tvNewTitle;

  @NonNull
  public final android.widget.TextView tvNewVersion;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvVersion;

  /**
   * The parameter order must match the slot order the subclass casts from its bindings array:
   * checkUpdateLayout through tvVersion, slots 1 to 8.
   */
  protected ItemAboutLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View checkUpdateLayout, android.view.View hasNewVersionLayout, android.widget.TextView tvCheckTitle, android.widget.TextView tvCheckVersion, android.widget.TextView tvNewTitle, android.widget.TextView tvNewVersion, android.widget.TextView tvTitle, android.widget.TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkUpdateLayout = checkUpdateLayout;
    this.hasNewVersionLayout = hasNewVersionLayout;
    this.tvCheckTitle = tvCheckTitle;
    this.tvCheckVersion = tvCheckVersion;
    this.tvNewTitle = tvNewTitle;
    this.tvNewVersion = tvNewVersion;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static ItemAboutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root is used only for layout parameters, and the caller must add
    // the view to a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAboutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAboutLayoutBinding>inflateInternal(inflater, R.layout.item_about_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAboutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAboutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the root view has no container layout
    // parameters.
    return ViewDataBinding.<ItemAboutLayoutBinding>inflateInternal(inflater, R.layout.item_about_layout, null, false, component);
  }

  public static ItemAboutLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAboutLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up by item_about_layout's id, so the cast holds only when view is that
    // layout's root.
    return (ItemAboutLayoutBinding)bind(component, view, R.layout.item_about_layout);
  }
}
