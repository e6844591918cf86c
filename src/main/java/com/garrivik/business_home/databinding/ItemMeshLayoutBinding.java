/*
 * Gives typed access to the three id-bearing views of the item_mesh_layout resource: a
 * ShapeableImageView, a CheckBox and a TextView. It also provides static ways to get a binding,
 * either by inflating that layout or by wrapping a tree that is already inflated. Every factory
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.item_mesh_layout,
 * and the data binding library uses that layout id to pick the concrete subclass. The protected
 * constructor only stores the view references it is given. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(), so callers normally use those.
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

public abstract class ItemMeshLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView siv;
  @NonNull
  public final android.widget.CheckBox cb;
  @NonNull
  public final android.widget.TextView tvName;

  /**
   * The views arrive already found in the inflated tree and are kept in final fields, so the same
   * instances last as long as the binding. _localFieldCount is the number of observable fields the
   * subclass watches.
   */
  protected ItemMeshLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull com.google.android.material.imageview.ShapeableImageView siv, @NonNull android.widget.CheckBox cb, @NonNull android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.siv = siv;
    this.cb = cb;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemMeshLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true and root is non-null, the new tree is added to root. If it is false,
    // root only supplies layout parameters, which is the usual case for list item holders.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMeshLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMeshLayoutBinding>inflateInternal(inflater, R.layout.item_mesh_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMeshLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMeshLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root has no parent-derived
    // layout parameters until a container adds it.
    return ViewDataBinding.<ItemMeshLayoutBinding>inflateInternal(inflater, R.layout.item_mesh_layout, null, false, component);
  }

  public static ItemMeshLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMeshLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a tree inflated from item_mesh_layout. The cast relies on the
    // library returning this binding type for that layout id.
    return (ItemMeshLayoutBinding)bind(component, view, R.layout.item_mesh_layout);
  }
}
