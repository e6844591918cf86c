/*
 * Gives typed access to the two id-bearing views of item_mix_material_c5_layout, an ImageView and
 * a TextView. It also provides static factories that inflate that resource or bind to a tree
 * already inflated from it. Each factory reaches ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.item_mix_material_c5_layout, and the library uses that id to
 * build the concrete subclass. The constructor only stores the views passed in. Overloads without
 * a component fall back to DataBindingUtil.getDefaultComponent().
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

public abstract class ItemMixMaterialC5LayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivSlot;
  @NonNull
  public final android.widget.TextView tvName;

  /**
   * The subclass passes views it has already located, in the order ivSlot then tvName. The final
   * fields keep those references as long as the binding exists.
   */
  protected ItemMixMaterialC5LayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.widget.ImageView ivSlot, @NonNull android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSlot = ivSlot;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemMixMaterialC5LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is non-null, the inflated tree becomes a child of root.
    // When it is false, root only shapes the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMixMaterialC5LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMixMaterialC5LayoutBinding>inflateInternal(inflater, R.layout.item_mix_material_c5_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMixMaterialC5LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMixMaterialC5LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no layout parameters until a container adds it.
    return ViewDataBinding.<ItemMixMaterialC5LayoutBinding>inflateInternal(inflater, R.layout.item_mix_material_c5_layout, null, false, component);
  }

  public static ItemMixMaterialC5LayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMixMaterialC5LayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on the root view of an item_mix_material_c5_layout tree. The cast depends on the
    // library resolving that layout id to this binding type.
    return (ItemMixMaterialC5LayoutBinding)bind(component, view, R.layout.item_mix_material_c5_layout);
  }
}
