/*
 * Gives typed access to the six id-tagged views of the item_material_5m_layout resource. It also
 * offers static entry points that inflate that resource or bind to a view already inflated from
 * it. Each overload without a component argument fetches DataBindingUtil's default component and
 * delegates to the overload that takes one. A subclass fills the six final fields through the
 * protected constructor.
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

public abstract class ItemMaterial5mLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivArrow;
  @NonNull
  public final android.widget.TextView tvNum;
  @NonNull
  public final android.widget.TextView tvType;
  @NonNull
  public final android.widget.ImageView ivDish;
  @NonNull
  public final android.widget.ImageView ivError;
  @NonNull
  public final android.widget.TextView tvDeviceSlotType;

  /**
   * Parameter order is ivArrow, tvNum, tvType, ivDish, ivError, tvDeviceSlotType. A subclass must
   * pass the views from its slots 1 to 6 in exactly this order, or fields will point at the wrong
   * views.
   */
  protected ItemMaterial5mLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.widget.ImageView ivArrow, @NonNull android.widget.TextView tvNum, @NonNull android.widget.TextView tvType, @NonNull android.widget.ImageView ivDish, @NonNull android.widget.ImageView ivError, @NonNull android.widget.TextView tvDeviceSlotType) {
    // The local field count sizes the base class's tracking of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.tvNum = tvNum;
    this.tvType = tvType;
    this.ivDish = ivDish;
    this.ivError = ivError;
    this.tvDeviceSlotType = tvDeviceSlotType;
  }

  @NonNull
  public static ItemMaterial5mLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMaterial5mLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id under root, attaching only when attachToRoot is
    // true, and returns the binding for the new view.
    return ViewDataBinding.<ItemMaterial5mLayoutBinding>inflateInternal(inflater, R.layout.item_material_5m_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMaterial5mLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMaterial5mLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the root lacks parent layout parameters until
    // added somewhere.
    return ViewDataBinding.<ItemMaterial5mLayoutBinding>inflateInternal(inflater, R.layout.item_material_5m_layout, null, false, component);
  }

  public static ItemMaterial5mLayoutBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMaterial5mLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves a binding for this layout id over the view, and the cast gives the
    // typed result.
    return (ItemMaterial5mLayoutBinding)bind(component, view, R.layout.item_material_5m_layout);
  }
}
