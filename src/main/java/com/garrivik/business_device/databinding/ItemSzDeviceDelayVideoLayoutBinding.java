/*
 * Gives typed access to six views in item_sz_device_delay_video_layout: the images ivBg, ivEmpty,
 * ivIcon and ivSelect and the texts tvEmpty and tvFName. A caller either inflates the layout with
 * an inflate overload, which ends in ViewDataBinding.inflateInternal with
 * R.layout.item_sz_device_delay_video_layout, or attaches to a view that is already inflated with
 * bind. Each overload without a component adds DataBindingUtil.getDefaultComponent() and forwards
 * to the deprecated overload, which takes a component and does the work. The subclass resolves the
 * six views and passes them through the protected constructor, in the order ivBg, ivEmpty, ivIcon,
 * ivSelect, tvEmpty, tvFName.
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
 * Binding for R.layout.item_sz_device_delay_video_layout; written from the fields its callers read.
 */
public abstract class ItemSzDeviceDelayVideoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBg;

  @NonNull
  public final android.widget.ImageView ivEmpty;

  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.ImageView ivSelect;

  @NonNull
  public final android.widget.TextView tvEmpty;

  @NonNull
  public final android.widget.TextView tvFName;

  /**
   * Assigns each of the six views to its final field; _localFieldCount goes to ViewDataBinding as
   * the number of observable fields it can track.
   */
  protected ItemSzDeviceDelayVideoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBg, android.widget.ImageView ivEmpty, android.widget.ImageView ivIcon, android.widget.ImageView ivSelect, android.widget.TextView tvEmpty, android.widget.TextView tvFName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.ivEmpty = ivEmpty;
    this.ivIcon = ivIcon;
    this.ivSelect = ivSelect;
    this.tvEmpty = tvEmpty;
    this.tvFName = tvFName;
  }

  @NonNull
  public static ItemSzDeviceDelayVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so that the plain and the deprecated call take one path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSzDeviceDelayVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_sz_device_delay_video_layout; with attachToRoot false, root only
    // provides layout params and does not receive the view.
    return ViewDataBinding.<ItemSzDeviceDelayVideoLayoutBinding>inflateInternal(inflater, R.layout.item_sz_device_delay_video_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSzDeviceDelayVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component; the overload it reaches passes a null parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSzDeviceDelayVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached root that has no layout params from a container.
    return ViewDataBinding.<ItemSzDeviceDelayVideoLayoutBinding>inflateInternal(inflater, R.layout.item_sz_device_delay_video_layout, null, false, component);
  }

  public static ItemSzDeviceDelayVideoLayoutBinding bind(@NonNull View view) {
    // Uses the default component for the bind call below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSzDeviceDelayVideoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base class bind result for this layout id on the given view.
    return (ItemSzDeviceDelayVideoLayoutBinding)bind(component, view, R.layout.item_sz_device_delay_video_layout);
  }
}
