/*
 * Gives typed access to the four id-tagged views of the item_material_5m_model_file_layout
 * resource: tvNum, ivDish, ivArrow and tvType. It also offers static inflate and bind entry points
 * for that resource. Overloads without a component fetch DataBindingUtil's default component and
 * forward to the overload that takes one, which passes this layout's id to inflateInternal or
 * bind. A subclass fills the fields through the protected constructor.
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

public abstract class ItemMaterial5mModelFileLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvNum;
  @NonNull
  public final android.widget.ImageView ivDish;
  @NonNull
  public final android.widget.ImageView ivArrow;
  @NonNull
  public final android.widget.TextView tvType;

  /**
   * The views come in slot order 1 to 4, and a subclass must keep that order when passing them.
   */
  protected ItemMaterial5mModelFileLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.widget.TextView tvNum, @NonNull android.widget.ImageView ivDish, @NonNull android.widget.ImageView ivArrow, @NonNull android.widget.TextView tvType) {
    // The local field count configures the base class's observed-field tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNum = tvNum;
    this.ivDish = ivDish;
    this.ivArrow = ivArrow;
    this.tvType = tvType;
  }

  @NonNull
  public static ItemMaterial5mModelFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMaterial5mModelFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ItemMaterial5mModelFileLayoutBinding>inflateInternal(inflater, R.layout.item_material_5m_model_file_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMaterial5mModelFileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMaterial5mModelFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is detached.
    return ViewDataBinding.<ItemMaterial5mModelFileLayoutBinding>inflateInternal(inflater, R.layout.item_material_5m_model_file_layout, null, false, component);
  }

  public static ItemMaterial5mModelFileLayoutBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMaterial5mModelFileLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a binding for this layout id over the view, and the cast narrows it to
    // this type.
    return (ItemMaterial5mModelFileLayoutBinding)bind(component, view, R.layout.item_material_5m_model_file_layout);
  }
}
