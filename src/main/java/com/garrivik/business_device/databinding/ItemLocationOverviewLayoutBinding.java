/*
 * Gives typed access to the views of item_location_overview_layout: the image ivEmpty and the
 * texts tvCount, tvEmpty and tvTitle. Instances come from the inflate overloads, which run
 * ViewDataBinding.inflateInternal on R.layout.item_location_overview_layout, or from bind on a
 * view that already exists. Every overload without a component adds
 * DataBindingUtil.getDefaultComponent() and forwards to the matching deprecated overload. The
 * subclass resolves the four views and passes them to the protected constructor. After
 * construction the public fields are final, so callers read them directly to set text and images.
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
 * Binding for R.layout.item_location_overview_layout; written from the fields its callers read.
 */
public abstract class ItemLocationOverviewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivEmpty;

  @NonNull
  public final android.widget.TextView tvCount;

  @NonNull
  public final android.widget.TextView tvEmpty;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Keeps the four views resolved by the subclass; _localFieldCount is how many observable fields
   * the base class reserves room for.
   */
  protected ItemLocationOverviewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivEmpty, android.widget.TextView tvCount, android.widget.TextView tvEmpty, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmpty = ivEmpty;
    this.tvCount = tvCount;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemLocationOverviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so there is one path whether a component is given or
    // not.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLocationOverviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_location_overview_layout; when attachToRoot is false the result is
    // not added to root, which still provides layout params.
    return ViewDataBinding.<ItemLocationOverviewLayoutBinding>inflateInternal(inflater, R.layout.item_location_overview_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLocationOverviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component; the overload it calls passes a null parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLocationOverviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent together with false yields a detached root that has no layout params from a
    // container.
    return ViewDataBinding.<ItemLocationOverviewLayoutBinding>inflateInternal(inflater, R.layout.item_location_overview_layout, null, false, component);
  }

  public static ItemLocationOverviewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLocationOverviewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base class result for this layout id on the given view.
    return (ItemLocationOverviewLayoutBinding)bind(component, view, R.layout.item_location_overview_layout);
  }
}
