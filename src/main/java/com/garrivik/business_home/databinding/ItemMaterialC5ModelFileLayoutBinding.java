/*
 * Gives typed access to the four id-tagged views of the item_material_c5_model_file_layout
 * resource. It also offers static inflate and bind entry points for that resource. Overloads
 * without a component fetch DataBindingUtil's default component and forward to the overload that
 * takes one, which passes this layout's id on. A subclass fills the four fields through the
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

public abstract class ItemMaterialC5ModelFileLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvNum;
  @NonNull
  public final android.widget.TextView tvType;
  @NonNull
  public final android.widget.TextView tvNozzle;
  @NonNull
  public final android.widget.ImageView bl;

  /**
   * A subclass passes its slots 1 to 4 in this order, starting with tvNum, tvType and tvNozzle.
   */
  protected ItemMaterialC5ModelFileLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.widget.TextView tvNum, @NonNull android.widget.TextView tvType, @NonNull android.widget.TextView tvNozzle, @NonNull android.widget.ImageView bl) {
    // The local field count configures the base class's observed-field tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNum = tvNum;
    this.tvType = tvType;
    this.tvNozzle = tvNozzle;
    this.bl = bl;
  }

  @NonNull
  public static ItemMaterialC5ModelFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMaterialC5ModelFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters.
    return ViewDataBinding.<ItemMaterialC5ModelFileLayoutBinding>inflateInternal(inflater, R.layout.item_material_c5_model_file_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMaterialC5ModelFileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMaterialC5ModelFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root has no parent layout parameters.
    return ViewDataBinding.<ItemMaterialC5ModelFileLayoutBinding>inflateInternal(inflater, R.layout.item_material_c5_model_file_layout, null, false, component);
  }

  public static ItemMaterialC5ModelFileLayoutBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMaterialC5ModelFileLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves a binding for this layout id, and the cast narrows it.
    return (ItemMaterialC5ModelFileLayoutBinding)bind(component, view, R.layout.item_material_c5_model_file_layout);
  }
}
