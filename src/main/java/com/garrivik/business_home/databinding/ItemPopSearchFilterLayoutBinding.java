/*
 * Holds typed references to the views of the item_pop_search_filter__layout resource: a TextView,
 * a RecyclerView and an ImageView, assigned once by the subclass constructor. The static inflate
 * overloads create the tree from the resource, while bind attaches to a tree that already exists,
 * and every path forwards the same layout id to ViewDataBinding. Overloads without a component
 * argument use DataBindingUtil.getDefaultComponent(), and those that take one are marked
 * deprecated.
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

public abstract class ItemPopSearchFilterLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvFilter;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull
  public final android.widget.ImageView ivArrow;

  /**
   * The view arguments must match the order the subclass uses: text view, then list, then image.
   */
  protected ItemPopSearchFilterLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.widget.TextView tvFilter, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull android.widget.ImageView ivArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFilter = tvFilter;
    this.recyclerView = recyclerView;
    this.ivArrow = ivArrow;
  }

  @NonNull
  public static ItemPopSearchFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPopSearchFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen together here; root serves as the parent and receives the tree
    // only when attachToRoot is true.
    return ViewDataBinding.<ItemPopSearchFilterLayoutBinding>inflateInternal(inflater, R.layout.item_pop_search_filter__layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPopSearchFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPopSearchFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPopSearchFilterLayoutBinding>inflateInternal(inflater, R.layout.item_pop_search_filter__layout, null, false, component);
  }

  public static ItemPopSearchFilterLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPopSearchFilterLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the base class creates for view; the cast assumes it
    // yields this type.
    return (ItemPopSearchFilterLayoutBinding)bind(component, view, R.layout.item_pop_search_filter__layout);
  }
}
