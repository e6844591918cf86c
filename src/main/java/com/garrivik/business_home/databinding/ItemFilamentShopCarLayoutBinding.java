/*
 * Typed handle for item_filament_shop_car_layout that exposes twelve views: nine TextViews, two
 * ImageViews and one LinearLayout. The protected constructor stores each view a concrete subclass
 * passes in its final field. inflate overloads without a component forward the default component
 * to deprecated overloads that call ViewDataBinding.inflateInternal with this layout id, and bind
 * does the same for a view tree that already exists.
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

public abstract class ItemFilamentShopCarLayoutBinding extends ViewDataBinding {
  /**
   * tvCount is typed TextView here, whereas the filament detail binding exposes its count as an
   * EditText.
   */
  @NonNull
  public final android.widget.TextView tvCount;
  @NonNull
  public final android.widget.TextView tvMinus;
  @NonNull
  public final android.widget.TextView tvPlus;
  @NonNull
  public final android.widget.ImageView ivBg;
  @NonNull
  public final android.widget.TextView tvTitle;
  @NonNull
  public final android.widget.TextView tvColor;
  @NonNull
  public final android.widget.TextView tvUnavailable;
  @NonNull
  public final android.widget.LinearLayout llDiscount;
  @NonNull
  public final android.widget.TextView tvDesc;
  @NonNull
  public final android.widget.TextView tvPrice;
  @NonNull
  public final android.widget.ImageView ivDelete;
  @NonNull
  public final android.widget.TextView tvEmpty;

  /**
   * Parameters follow the field order; nine are TextViews, so swapping any two still compiles but
   * binds fields to the wrong views.
   */
  protected ItemFilamentShopCarLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.widget.TextView tvCount, @NonNull android.widget.TextView tvMinus, @NonNull android.widget.TextView tvPlus, @NonNull android.widget.ImageView ivBg, @NonNull android.widget.TextView tvTitle, @NonNull android.widget.TextView tvColor, @NonNull android.widget.TextView tvUnavailable, @NonNull android.widget.LinearLayout llDiscount, @NonNull android.widget.TextView tvDesc, @NonNull android.widget.TextView tvPrice, @NonNull android.widget.ImageView ivDelete, @NonNull android.widget.TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCount = tvCount;
    this.tvMinus = tvMinus;
    this.tvPlus = tvPlus;
    this.ivBg = ivBg;
    this.tvTitle = tvTitle;
    this.tvColor = tvColor;
    this.tvUnavailable = tvUnavailable;
    this.llDiscount = llDiscount;
    this.tvDesc = tvDesc;
    this.tvPrice = tvPrice;
    this.ivDelete = ivDelete;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static ItemFilamentShopCarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFilamentShopCarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null, it supplies LayoutParams for the layout's root even if attachToRoot
    // is false.
    return ViewDataBinding.<ItemFilamentShopCarLayoutBinding>inflateInternal(inflater, R.layout.item_filament_shop_car_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFilamentShopCarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFilamentShopCarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the view is returned detached without LayoutParams from the inflater.
    return ViewDataBinding.<ItemFilamentShopCarLayoutBinding>inflateInternal(inflater, R.layout.item_filament_shop_car_layout, null, false, component);
  }

  public static ItemFilamentShopCarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFilamentShopCarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding found for this layout id being of this class.
    return (ItemFilamentShopCarLayoutBinding)bind(component, view, R.layout.item_filament_shop_car_layout);
  }
}
