/*
 * Holds typed references to four views of item_pop_filament_color_layout and offers static
 * factories that either inflate the layout or attach to a view already inflated from it. The
 * overloads without a component pass the default component to their deprecated twins, which call
 * inflateInternal or the parent's bind with R.layout.item_pop_filament_color_layout. A subclass
 * constructor sets the final view fields once.
 */
package com.garrivik.business_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_home.R;

/**
 * Abstract, so a subclass supplies the views, and callers get instances through inflate or bind.
 */
public abstract class ItemPopFilamentColorLayoutBinding extends ViewDataBinding {
  /**
   * ivBg and ivSelect share the ImageView type, so passing them in swapped order would still
   * compile.
   */
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so only the View API is available on it without a cast.
   */
  @NonNull
  public final View vLine;

  /**
   * Parameters follow the alphabetical order ivBg, ivSelect, tvTitle, vLine. A subclass must pass
   * its views in exactly this order.
   */
  protected ItemPopFilamentColorLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBg, ImageView ivSelect, TextView tvTitle, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.ivSelect = ivSelect;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @NonNull
  public static ItemPopFilamentColorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so this overload and the deprecated one share one inflation
    // path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPopFilamentColorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the root is added to the given parent during inflation.
    return ViewDataBinding.<ItemPopFilamentColorLayoutBinding>inflateInternal(inflater, R.layout.item_pop_filament_color_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPopFilamentColorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so parent layout params are not applied to the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPopFilamentColorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root.
    return ViewDataBinding.<ItemPopFilamentColorLayoutBinding>inflateInternal(inflater, R.layout.item_pop_filament_color_layout, null, false, component);
  }

  public static ItemPopFilamentColorLayoutBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPopFilamentColorLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from item_pop_filament_color_layout.
    return (ItemPopFilamentColorLayoutBinding)bind(component, view, R.layout.item_pop_filament_color_layout);
  }
}
