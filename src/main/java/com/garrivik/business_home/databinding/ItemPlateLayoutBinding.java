/*
 * Holds typed references to five views of item_plate_layout, including the root ConstraintLayout
 * exposed as cl, and offers static factories that either inflate the layout or attach to a view
 * already inflated from it. Each overload without a component passes the default component to its
 * deprecated twin, and those twins call inflateInternal or the parent's bind with
 * R.layout.item_plate_layout. A subclass constructor sets the final view fields once.
 */
package com.garrivik.business_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_home.R;
import com.garrivik.lib_common.view.DrawableTextView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Abstract, so the subclass maps the views and callers get instances through inflate or bind.
 */
public abstract class ItemPlateLayoutBinding extends ViewDataBinding {
  /**
   * The layout's root view; the subclass takes it from slot 0 of its bindings array.
   */
  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ShapeableImageView riv;

  @NonNull
  public final TextView tvNum;

  /**
   * tvPlateHour and tvPlateMaterial share the DrawableTextView type, so passing them in swapped
   * order still compiles.
   */
  @NonNull
  public final DrawableTextView tvPlateHour;

  @NonNull
  public final DrawableTextView tvPlateMaterial;

  /**
   * Parameters follow the alphabetical order of the field names. The subclass passes the views
   * positionally in this exact order.
   */
  protected ItemPlateLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cl, ShapeableImageView riv, TextView tvNum, DrawableTextView tvPlateHour,
      DrawableTextView tvPlateMaterial) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cl = cl;
    this.riv = riv;
    this.tvNum = tvNum;
    this.tvPlateHour = tvPlateHour;
    this.tvPlateMaterial = tvPlateMaterial;
  }

  @NonNull
  public static ItemPlateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so this overload and the deprecated one share a single path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPlateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the root is added to the given parent during inflation.
    return ViewDataBinding.<ItemPlateLayoutBinding>inflateInternal(inflater, R.layout.item_plate_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPlateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so parent layout params are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPlateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root.
    return ViewDataBinding.<ItemPlateLayoutBinding>inflateInternal(inflater, R.layout.item_plate_layout, null, false, component);
  }

  public static ItemPlateLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlateLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_plate_layout.
    return (ItemPlateLayoutBinding)bind(component, view, R.layout.item_plate_layout);
  }
}
