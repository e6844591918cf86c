/*
 * Gives typed access to the ImageView ivColor and the TextView tvName in item_materials_layout.
 * The inflate overloads run ViewDataBinding.inflateInternal with R.layout.item_materials_layout,
 * while bind wraps a view that has already been inflated. The overloads without a component add
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which take a
 * component. The two views come from the subclass through the protected constructor and are final
 * from then on.
 */
package com.garrivik.business_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_device.R;

/**
 * Binding for R.layout.item_materials_layout; written from the fields its callers read.
 */
public abstract class ItemMaterialsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivColor;

  @NonNull
  public final android.widget.TextView tvName;

  /**
   * Stores the subclass's two views; _localFieldCount goes to ViewDataBinding as the number of
   * observable fields it can track.
   */
  protected ItemMaterialsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivColor, android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivColor = ivColor;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemMaterialsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards, so both public forms share one path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMaterialsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_materials_layout; when attachToRoot is false the new view is not
    // added to root, although root still provides layout params.
    return ViewDataBinding.<ItemMaterialsLayoutBinding>inflateInternal(inflater, R.layout.item_materials_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMaterialsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component; the overload it reaches passes a null parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMaterialsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give an unattached root that has no layout params from a container.
    return ViewDataBinding.<ItemMaterialsLayoutBinding>inflateInternal(inflater, R.layout.item_materials_layout, null, false, component);
  }

  public static ItemMaterialsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMaterialsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base class result for R.layout.item_materials_layout on this view.
    return (ItemMaterialsLayoutBinding)bind(component, view, R.layout.item_materials_layout);
  }
}
