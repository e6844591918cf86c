/*
 * Typed handle for item_detail_recommed_filament_layout that exposes eight of its views: five
 * TextViews, one ImageView, one RelativeLayout and one RecyclerView. The overloads without a
 * component fetch DataBindingUtil's default component and forward to deprecated overloads. Those
 * overloads inflate this layout through ViewDataBinding.inflateInternal or bind an existing tree
 * through ViewDataBinding.bind. The fields are final and set once by the protected constructor
 * from views a concrete subclass looks up.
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

public abstract class ItemDetailRecommedFilamentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;
  @NonNull
  public final android.widget.TextView tvDiscount;
  @NonNull
  public final android.widget.TextView tvStation;
  @NonNull
  public final android.widget.ImageView ivStation;
  @NonNull
  public final android.widget.TextView tvShopCar;
  @NonNull
  public final android.widget.TextView tvBuy;
  @NonNull
  public final android.widget.RelativeLayout rlStation;
  /**
   * This class sets neither an adapter nor a layout manager on recyclerView.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Argument order must match the field order; five parameters are TextViews, so a swap among them
   * compiles but misroutes views.
   */
  protected ItemDetailRecommedFilamentLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.widget.TextView tvTitle, @NonNull android.widget.TextView tvDiscount, @NonNull android.widget.TextView tvStation, @NonNull android.widget.ImageView ivStation, @NonNull android.widget.TextView tvShopCar, @NonNull android.widget.TextView tvBuy, @NonNull android.widget.RelativeLayout rlStation, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvDiscount = tvDiscount;
    this.tvStation = tvStation;
    this.ivStation = ivStation;
    this.tvShopCar = tvShopCar;
    this.tvBuy = tvBuy;
    this.rlStation = rlStation;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ItemDetailRecommedFilamentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDetailRecommedFilamentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is added to root as part of
    // inflation.
    return ViewDataBinding.<ItemDetailRecommedFilamentLayoutBinding>inflateInternal(inflater, R.layout.item_detail_recommed_filament_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDetailRecommedFilamentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDetailRecommedFilamentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation with no parent, so the root's layout_ attributes are not applied by the
    // inflater.
    return ViewDataBinding.<ItemDetailRecommedFilamentLayoutBinding>inflateInternal(inflater, R.layout.item_detail_recommed_filament_layout, null, false, component);
  }

  public static ItemDetailRecommedFilamentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDetailRecommedFilamentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps views that already exist; nothing is inflated.
    return (ItemDetailRecommedFilamentLayoutBinding)bind(component, view, R.layout.item_detail_recommed_filament_layout);
  }
}
