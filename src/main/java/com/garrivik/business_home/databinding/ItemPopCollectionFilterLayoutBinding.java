/*
 * Holds typed references to two views of item_pop_collection_filter_layout and offers static
 * factories that either inflate the layout or attach to a view already inflated from it. The
 * overloads without a component forward to their deprecated twins with the default component, so
 * every path ends in inflateInternal or the parent's bind with
 * R.layout.item_pop_collection_filter_layout. A subclass constructor sets both final fields once.
 */
package com.garrivik.business_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_home.R;

/**
 * Abstract, so the subclass finds the views and callers get instances through inflate or bind.
 */
public abstract class ItemPopCollectionFilterLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  /**
   * Typed as plain View, so only the View API is available on it without a cast.
   */
  @NonNull
  public final View vLine;

  /**
   * tvContent comes before vLine, in alphabetical order. The subclass passes its views in this
   * order.
   */
  protected ItemPopCollectionFilterLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvContent, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.vLine = vLine;
  }

  @NonNull
  public static ItemPopCollectionFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so this overload and the deprecated one share one path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPopCollectionFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the root is added to the given parent during inflation.
    return ViewDataBinding.<ItemPopCollectionFilterLayoutBinding>inflateInternal(inflater, R.layout.item_pop_collection_filter_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPopCollectionFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so parent layout params are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPopCollectionFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root.
    return ViewDataBinding.<ItemPopCollectionFilterLayoutBinding>inflateInternal(inflater, R.layout.item_pop_collection_filter_layout, null, false, component);
  }

  public static ItemPopCollectionFilterLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPopCollectionFilterLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from item_pop_collection_filter_layout.
    return (ItemPopCollectionFilterLayoutBinding)bind(component, view, R.layout.item_pop_collection_filter_layout);
  }
}
