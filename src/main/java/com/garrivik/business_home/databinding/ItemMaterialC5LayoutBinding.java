/*
 * Gives typed access to the six id-tagged views of the item_material_c5_layout resource. It also
 * offers static entry points that inflate that resource or bind to an inflated view. Each overload
 * without a component fetches DataBindingUtil's default component and forwards to the overload
 * that takes one, which passes this layout's id to inflateInternal or bind. A subclass fills the
 * six final fields through the protected constructor.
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

public abstract class ItemMaterialC5LayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvNum;
  @NonNull
  public final android.widget.ImageView ivError;
  @NonNull
  public final android.widget.TextView tvPlateType;
  @NonNull
  public final android.widget.TextView tvType;
  @NonNull
  public final android.widget.TextView tvNozzle;
  @NonNull
  public final android.widget.ImageView bl;

  /**
   * Parameter order matches the subclass's slots 1 to 6, starting with tvNum, ivError,
   * tvPlateType, tvType and tvNozzle. Reordering either side mismatches fields and views.
   */
  protected ItemMaterialC5LayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.widget.TextView tvNum, @NonNull android.widget.ImageView ivError, @NonNull android.widget.TextView tvPlateType, @NonNull android.widget.TextView tvType, @NonNull android.widget.TextView tvNozzle, @NonNull android.widget.ImageView bl) {
    // The local field count sets how many observed fields the base class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNum = tvNum;
    this.ivError = ivError;
    this.tvPlateType = tvPlateType;
    this.tvType = tvType;
    this.tvNozzle = tvNozzle;
    this.bl = bl;
  }

  @NonNull
  public static ItemMaterialC5LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMaterialC5LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout id under root, attaching only if attachToRoot is true, and returns the
    // binding for the new view.
    return ViewDataBinding.<ItemMaterialC5LayoutBinding>inflateInternal(inflater, R.layout.item_material_c5_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMaterialC5LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMaterialC5LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the root stays detached.
    return ViewDataBinding.<ItemMaterialC5LayoutBinding>inflateInternal(inflater, R.layout.item_material_c5_layout, null, false, component);
  }

  public static ItemMaterialC5LayoutBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMaterialC5LayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the binding that the base bind returns for this layout id.
    return (ItemMaterialC5LayoutBinding)bind(component, view, R.layout.item_material_c5_layout);
  }
}
