/*
 * Holds typed references to the ten views of item_profile_home_title_layout, including a
 * LinearLayout and a MultiImageView, and offers static inflate and bind entry points. Every entry
 * point ends in a ViewDataBinding helper keyed by that layout id. That helper builds the binding
 * registered for the layout and fills these fields through the constructor. Overloads lacking a
 * component use the default from DataBindingUtil.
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
 * Typed holder for the views of R.layout.item_profile_home_title_layout. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ItemProfileHomeTitleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivEdit;

  @NonNull
  public final android.widget.ImageView ivEmpty;

  @NonNull
  public final android.widget.ImageView ivPrivate;

  @NonNull
  public final android.widget.LinearLayout llContainer;

  @NonNull
  public final com.garrivik.lib_common.view.MultiImageView miv;

  @NonNull
  public final android.widget.TextView tvEmpty;

  @NonNull
  public final android.widget.TextView tvLink;

  @NonNull
  public final android.widget.TextView tvModels;

  @NonNull
  public final android.widget.TextView tvMore;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Fields take the views exactly as passed. Three ImageViews open the list and five TextViews
   * close it, so a subclass passing same-typed views out of order would still compile and cast.
   */
  protected ItemProfileHomeTitleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivEdit, android.widget.ImageView ivEmpty, android.widget.ImageView ivPrivate, android.widget.LinearLayout llContainer, com.garrivik.lib_common.view.MultiImageView miv, android.widget.TextView tvEmpty, android.widget.TextView tvLink, android.widget.TextView tvModels, android.widget.TextView tvMore, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEdit = ivEdit;
    this.ivEmpty = ivEmpty;
    this.ivPrivate = ivPrivate;
    this.llContainer = llContainer;
    this.miv = miv;
    this.tvEmpty = tvEmpty;
    this.tvLink = tvLink;
    this.tvModels = tvModels;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemProfileHomeTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the caller adds the row later and root only lends layout params;
    // with true it is added now.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProfileHomeTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds at once, so the fields point at the new views on return.
    return ViewDataBinding.<ItemProfileHomeTitleLayoutBinding>inflateInternal(inflater, R.layout.item_profile_home_title_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProfileHomeTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProfileHomeTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root element's layout_ attributes are ignored until the view joins a
    // container.
    return ViewDataBinding.<ItemProfileHomeTitleLayoutBinding>inflateInternal(inflater, R.layout.item_profile_home_title_layout, null, false, component);
  }

  public static ItemProfileHomeTitleLayoutBinding bind(@NonNull View view) {
    // For an existing view that must be the root of item_profile_home_title_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProfileHomeTitleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding is built; the cast narrows it to this type.
    return (ItemProfileHomeTitleLayoutBinding)bind(component, view, R.layout.item_profile_home_title_layout);
  }
}
