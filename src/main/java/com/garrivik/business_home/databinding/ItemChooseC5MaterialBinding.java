/*
 * Exposes the views of the item_choose_c5_material layout as final fields, together with factories
 * that inflate that layout or attach to an already inflated copy. Non-deprecated overloads supply
 * DataBindingUtil's default component and delegate to deprecated ones. Those pass
 * R.layout.item_choose_c5_material to inflateInternal or to the base-class bind. A subclass
 * supplies the six resolved views through the protected constructor.
 */
package com.garrivik.business_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_home.R;

public abstract class ItemChooseC5MaterialBinding extends ViewDataBinding {

  @NonNull
  public final ImageView bl;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final TextView tvMaterial;

  @NonNull
  public final TextView tvNozzle;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final View vLine;

  /**
   * Views must already be cast by the caller. Each is stored once in a final field, and the field
   * count goes to the base class.
   */
  protected ItemChooseC5MaterialBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageView bl, @NonNull ConstraintLayout clContainer,
      @NonNull TextView tvMaterial, @NonNull TextView tvNozzle, @NonNull TextView tvNum,
      @NonNull View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bl = bl;
    this.clContainer = clContainer;
    this.tvMaterial = tvMaterial;
    this.tvNozzle = tvNozzle;
    this.tvNum = tvNum;
    this.vLine = vLine;
  }

  /**
   * Uses the default component. With attachToRoot false, the parent only shapes layout parameters
   * and the item is not added to it.
   */
  @NonNull
  public static ItemChooseC5MaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChooseC5MaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChooseC5MaterialBinding>inflateInternal(inflater, R.layout.item_choose_c5_material, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, the same as null and false in the four-argument overload.
   */
  @NonNull
  public static ItemChooseC5MaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false for attaching, together with the caller's component.
   */
  @Deprecated
  @NonNull
  public static ItemChooseC5MaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemChooseC5MaterialBinding>inflateInternal(inflater, R.layout.item_choose_c5_material, null, false, component);
  }

  /**
   * Attaches to an existing view instead of inflating, using the default component.
   */
  public static ItemChooseC5MaterialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChooseC5MaterialBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base-class result, so the view needs to have been inflated from
    // item_choose_c5_material.
    return (ItemChooseC5MaterialBinding)bind(component, view, R.layout.item_choose_c5_material);
  }
}
