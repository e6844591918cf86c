/*
 * Typed handle for item_filament_header_shop_car_layout that exposes one TextView, tvTitle, set
 * once in the protected constructor. The overloads without a component parameter fetch the default
 * component and forward to deprecated overloads. Those overloads either inflate this layout via
 * ViewDataBinding.inflateInternal or wrap an existing tree via ViewDataBinding.bind.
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

public abstract class ItemFilamentHeaderShopCarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  protected ItemFilamentHeaderShopCarLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemFilamentHeaderShopCarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was installed in DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFilamentHeaderShopCarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot then has nothing to attach to, and the view is returned
    // detached.
    return ViewDataBinding.<ItemFilamentHeaderShopCarLayoutBinding>inflateInternal(inflater, R.layout.item_filament_header_shop_car_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFilamentHeaderShopCarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFilamentHeaderShopCarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout_ attributes on the layout's root are not applied.
    return ViewDataBinding.<ItemFilamentHeaderShopCarLayoutBinding>inflateInternal(inflater, R.layout.item_filament_header_shop_car_layout, null, false, component);
  }

  public static ItemFilamentHeaderShopCarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFilamentHeaderShopCarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view that already exists instead of creating one.
    return (ItemFilamentHeaderShopCarLayoutBinding)bind(component, view, R.layout.item_filament_header_shop_car_layout);
  }
}
