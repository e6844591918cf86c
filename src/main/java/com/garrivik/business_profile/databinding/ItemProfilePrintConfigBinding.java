/*
 * Holds typed references to the thirteen views of item_profile_print_config and exposes static
 * inflate and bind entry points. Each entry point reduces to a ViewDataBinding helper keyed by
 * R.layout.item_profile_print_config. That helper builds the binding registered for the layout and
 * fills these final fields through the protected constructor. Overloads without a component
 * parameter pass the default component from DataBindingUtil.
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
 * Typed holder for the views of R.layout.item_profile_print_config. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ItemProfilePrintConfigBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout cl;

  @NonNull
  public final android.widget.ImageView ivEmpty;

  @NonNull
  public final android.widget.ImageView ivMore;

  @NonNull
  public final android.widget.ImageView ivPrivate;

  @NonNull
  public final android.widget.LinearLayout llContainer;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView siv;

  @NonNull
  public final android.widget.TextView tv1;

  @NonNull
  public final android.widget.TextView tv2;

  @NonNull
  public final android.widget.TextView tvEmpty;

  @NonNull
  public final android.widget.TextView tvLink;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvNozzle;

  @NonNull
  public final android.widget.TextView tvRate;

  /**
   * Each argument is stored unchanged. Seven are TextView and three ImageView, so a subclass must
   * follow this parameter order, as the types alone would not reveal a swap.
   */
  protected ItemProfilePrintConfigBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout cl, android.widget.ImageView ivEmpty, android.widget.ImageView ivMore, android.widget.ImageView ivPrivate, android.widget.LinearLayout llContainer, com.google.android.material.imageview.ShapeableImageView siv, android.widget.TextView tv1, android.widget.TextView tv2, android.widget.TextView tvEmpty, android.widget.TextView tvLink, android.widget.TextView tvName, android.widget.TextView tvNozzle, android.widget.TextView tvRate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cl = cl;
    this.ivEmpty = ivEmpty;
    this.ivMore = ivMore;
    this.ivPrivate = ivPrivate;
    this.llContainer = llContainer;
    this.siv = siv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvEmpty = tvEmpty;
    this.tvLink = tvLink;
    this.tvName = tvName;
    this.tvNozzle = tvNozzle;
    this.tvRate = tvRate;
  }

  @NonNull
  public static ItemProfilePrintConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the item to root immediately; false uses root only for layout params
    // and leaves the add to the caller, the usual case for list items.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProfilePrintConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen in one call, so every field refers to the new views on return.
    return ViewDataBinding.<ItemProfilePrintConfigBinding>inflateInternal(inflater, R.layout.item_profile_print_config, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProfilePrintConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProfilePrintConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root element's layout_ attributes are not applied until the view is
    // added to a container.
    return ViewDataBinding.<ItemProfilePrintConfigBinding>inflateInternal(inflater, R.layout.item_profile_print_config, null, false, component);
  }

  public static ItemProfilePrintConfigBinding bind(@NonNull View view) {
    // Wraps a view that already exists; it must be the root of item_profile_print_config.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProfilePrintConfigBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding to build; the cast narrows it to this type.
    return (ItemProfilePrintConfigBinding)bind(component, view, R.layout.item_profile_print_config);
  }
}
