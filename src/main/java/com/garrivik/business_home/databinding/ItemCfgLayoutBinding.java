/*
 * Exposes the views of the item_cfg_layout layout as final fields and supplies static factories to
 * inflate that layout or bind to an existing instance of it. Overloads without a component look up
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those call
 * inflateInternal, or the base-class bind, with R.layout.item_cfg_layout. The protected
 * constructor receives the resolved views from a subclass, already cast, and stores each one once.
 */
package com.garrivik.business_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_home.R;
import com.garrivik.lib_common.view.DrawableTextView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemCfgLayoutBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ImageView ibScale;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final ShapeableImageView siv;

  @NonNull
  public final DrawableTextView tvHour;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final DrawableTextView tvNozzle;

  @NonNull
  public final DrawableTextView tvType;

  @NonNull
  public final View view;

  /**
   * The views arrive already cast, so any type mismatch with the layout shows up in the subclass
   * cast rather than here. _localFieldCount goes straight to the base class.
   */
  protected ItemCfgLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ConstraintLayout cl, @NonNull ImageView ibScale,
      @NonNull LinearLayout llInfo, @NonNull ShapeableImageView siv,
      @NonNull DrawableTextView tvHour, @NonNull TextView tvName,
      @NonNull DrawableTextView tvNozzle, @NonNull DrawableTextView tvType, @NonNull View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cl = cl;
    this.ibScale = ibScale;
    this.llInfo = llInfo;
    this.siv = siv;
    this.tvHour = tvHour;
    this.tvName = tvName;
    this.tvNozzle = tvNozzle;
    this.tvType = tvType;
    this.view = view;
  }

  /**
   * Fills in the default component. If attachToRoot is false, the parent is used only to build
   * layout parameters and the item is left unattached.
   */
  @NonNull
  public static ItemCfgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed through unchanged to inflateInternal along with the layout id.
   */
  @Deprecated
  @NonNull
  public static ItemCfgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCfgLayoutBinding>inflateInternal(inflater, R.layout.item_cfg_layout, root, attachToRoot, component);
  }

  /**
   * Parentless inflation, equivalent to root null and attachToRoot false, so XML layout parameters
   * on the root have no parent to be resolved against.
   */
  @NonNull
  public static ItemCfgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCfgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCfgLayoutBinding>inflateInternal(inflater, R.layout.item_cfg_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_cfg_layout without inflating it again, using the
   * default component.
   */
  public static ItemCfgLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCfgLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base-class result to this type, so the view must originate from item_cfg_layout.
    return (ItemCfgLayoutBinding)bind(component, view, R.layout.item_cfg_layout);
  }
}
