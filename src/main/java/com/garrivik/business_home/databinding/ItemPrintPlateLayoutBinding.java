/*
 * Abstract binding for the plate item layout, exposing a model ImageView, title, nozzle and date
 * TextViews, and a nested RecyclerView. Instances come from the static inflate overloads, which
 * end in inflateInternal with R.layout.item_print_plate_layout, or from bind on a view already
 * inflated from that layout. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The protected constructor only stores the views the
 * subclass hands it.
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

public abstract class ItemPrintPlateLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivModel;
  @NonNull
  public final android.widget.TextView tvTitle;
  /**
   * Only the reference is held here; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView matRecyclerView;
  @NonNull
  public final android.widget.TextView tvNozzle;
  @NonNull
  public final android.widget.TextView tvDate;

  /**
   * The five views are positional (model, title, recycler, nozzle, date), and the subclass passes
   * them in exactly this order.
   */
  protected ItemPrintPlateLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.widget.ImageView ivModel, @NonNull android.widget.TextView tvTitle, @NonNull androidx.recyclerview.widget.RecyclerView matRecyclerView, @NonNull android.widget.TextView tvNozzle, @NonNull android.widget.TextView tvDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivModel = ivModel;
    this.tvTitle = tvTitle;
    this.matRecyclerView = matRecyclerView;
    this.tvNozzle = tvNozzle;
    this.tvDate = tvDate;
  }

  @NonNull
  public static ItemPrintPlateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root still supplies layout parameters but the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPrintPlateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPrintPlateLayoutBinding>inflateInternal(inflater, R.layout.item_print_plate_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPrintPlateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPrintPlateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root is standalone.
    return ViewDataBinding.<ItemPrintPlateLayoutBinding>inflateInternal(inflater, R.layout.item_print_plate_layout, null, false, component);
  }

  public static ItemPrintPlateLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPrintPlateLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPrintPlateLayoutBinding)bind(component, view, R.layout.item_print_plate_layout);
  }
}
