/*
 * Exposes the four views of the item_choose_matched_material layout as final fields and offers
 * factories that inflate the layout or bind an existing instance. Overloads without a component
 * fetch DataBindingUtil's default and hand off to the deprecated overloads. Those call
 * inflateInternal, or the base-class bind, with R.layout.item_choose_matched_material. The
 * resolved views come in from a subclass through the protected constructor.
 */
package com.garrivik.business_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_home.R;

public abstract class ItemChooseMatchedMaterialBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivSlot;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  /**
   * Assigns each final view field once from arguments the subclass has already cast.
   */
  protected ItemChooseMatchedMaterialBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageView ivSlot, @NonNull RelativeLayout rl,
      @NonNull TextView tvName, @NonNull TextView tvNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSlot = ivSlot;
    this.rl = rl;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  /**
   * Adds the default component. If attachToRoot is false, the parent only provides layout
   * parameters.
   */
  @NonNull
  public static ItemChooseMatchedMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChooseMatchedMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChooseMatchedMaterialBinding>inflateInternal(inflater, R.layout.item_choose_matched_material, root, attachToRoot, component);
  }

  /**
   * Parentless inflation, matching root null and attachToRoot false in the four-argument overload.
   */
  @NonNull
  public static ItemChooseMatchedMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Always inflates without a parent or attachment, passing the caller's component through.
   */
  @Deprecated
  @NonNull
  public static ItemChooseMatchedMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemChooseMatchedMaterialBinding>inflateInternal(inflater, R.layout.item_choose_matched_material, null, false, component);
  }

  /**
   * Wraps an already inflated view using the default component.
   */
  public static ItemChooseMatchedMaterialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChooseMatchedMaterialBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base-class result to this type, so the view should come from
    // item_choose_matched_material.
    return (ItemChooseMatchedMaterialBinding)bind(component, view, R.layout.item_choose_matched_material);
  }
}
