/*
 * Gives typed access to the two id-bearing views of item_mix_material_5x_layout, an ImageView and
 * a TextView. It also offers static ways to get a binding by inflating that resource or by
 * wrapping an existing view tree. All factories end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.item_mix_material_5x_layout, and the library selects the
 * concrete subclass from that id. The constructor only records the views it receives. Overloads
 * without a component use DataBindingUtil.getDefaultComponent().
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

public abstract class ItemMixMaterial5xLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivSlot;
  @NonNull
  public final android.widget.TextView tvName;

  /**
   * Nothing is looked up here: the caller supplies views already located in the tree, and the
   * final fields keep them for the binding's lifetime.
   */
  protected ItemMixMaterial5xLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.widget.ImageView ivSlot, @NonNull android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSlot = ivSlot;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemMixMaterial5xLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true and root is non-null, the tree is added to root. If it is false,
    // root is used only to build layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMixMaterial5xLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMixMaterial5xLayoutBinding>inflateInternal(inflater, R.layout.item_mix_material_5x_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMixMaterial5xLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMixMaterial5xLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root view gets no parent-derived layout parameters.
    return ViewDataBinding.<ItemMixMaterial5xLayoutBinding>inflateInternal(inflater, R.layout.item_mix_material_5x_layout, null, false, component);
  }

  public static ItemMixMaterial5xLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMixMaterial5xLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of a tree inflated from this same layout, or the library lookup
    // or the cast fails.
    return (ItemMixMaterial5xLayoutBinding)bind(component, view, R.layout.item_mix_material_5x_layout);
  }
}
