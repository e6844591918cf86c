/*
 * Gives typed access to the four id-tagged views of the item_filament_station_filter_layout
 * resource. It also offers static ways to inflate that resource or to attach to a view that is
 * already inflated. Each overload without a component argument fetches DataBindingUtil's default
 * component and delegates to the matching overload that takes one. Those overloads call
 * inflateInternal or bind with this layout's id. A subclass supplies the view references through
 * the protected constructor.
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

public abstract class ItemFilamentStationFilterLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvName;
  @NonNull
  public final android.widget.ImageView ivIcon;
  @NonNull
  public final android.widget.ImageView ivSelect;
  @NonNull
  public final android.view.View view;

  /**
   * Subclasses pass the views in this fixed order. The order must match the slots they read from
   * their bindings array: tvName 1, ivIcon 2, ivSelect 3, view 4.
   */
  protected ItemFilamentStationFilterLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.widget.TextView tvName, @NonNull android.widget.ImageView ivIcon, @NonNull android.widget.ImageView ivSelect, @NonNull android.view.View view) {
    // _localFieldCount tells the base class how many observed fields to track for change
    // callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.ivIcon = ivIcon;
    this.ivSelect = ivSelect;
    this.view = view;
  }

  @NonNull
  public static ItemFilamentStationFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, but with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFilamentStationFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout parameters and the new view is not added
    // to it.
    return ViewDataBinding.<ItemFilamentStationFilterLayoutBinding>inflateInternal(inflater, R.layout.item_filament_station_filter_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFilamentStationFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, so callers need not fetch it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFilamentStationFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the inflated root gets no parent layout parameters and stays
    // detached.
    return ViewDataBinding.<ItemFilamentStationFilterLayoutBinding>inflateInternal(inflater, R.layout.item_filament_station_filter_layout, null, false, component);
  }

  public static ItemFilamentStationFilterLayoutBinding bind(@NonNull View view) {
    // Binds an existing view through the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFilamentStationFilterLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves a binding for this layout id over the given view, and the cast
    // narrows it to this type.
    return (ItemFilamentStationFilterLayoutBinding)bind(component, view, R.layout.item_filament_station_filter_layout);
  }
}
