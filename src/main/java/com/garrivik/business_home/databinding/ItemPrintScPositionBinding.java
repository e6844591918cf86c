/*
 * Abstract binding for the position item layout, exposing a selection ImageView and name and total
 * TextViews. Every static inflate overload reaches inflateInternal with
 * R.layout.item_print_sc_position, and the bind overloads wrap a view already inflated from that
 * layout. Those without a component argument pass DataBindingUtil.getDefaultComponent(). The
 * protected constructor only stores the three views it receives.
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

public abstract class ItemPrintScPositionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivSelect;
  @NonNull
  public final android.widget.TextView tvName;
  @NonNull
  public final android.widget.TextView tvTotal;

  /**
   * Views arrive as select, name, total; a subclass must pass them in that order.
   */
  protected ItemPrintScPositionBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.widget.ImageView ivSelect, @NonNull android.widget.TextView tvName, @NonNull android.widget.TextView tvTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelect = ivSelect;
    this.tvName = tvName;
    this.tvTotal = tvTotal;
  }

  @NonNull
  public static ItemPrintScPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the view to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPrintScPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPrintScPositionBinding>inflateInternal(inflater, R.layout.item_print_sc_position, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPrintScPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPrintScPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless and unattached, so the caller places the returned root.
    return ViewDataBinding.<ItemPrintScPositionBinding>inflateInternal(inflater, R.layout.item_print_sc_position, null, false, component);
  }

  public static ItemPrintScPositionBinding bind(@NonNull View view) {
    // Supplies the default component and defers to the deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPrintScPositionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPrintScPositionBinding)bind(component, view, R.layout.item_print_sc_position);
  }
}
