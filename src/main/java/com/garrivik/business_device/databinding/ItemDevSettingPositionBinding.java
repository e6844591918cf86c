/*
 * Exposes the select ImageView and the name TextView of item_dev_setting_position as final fields,
 * filled once by the subclass through the protected constructor. Static factories inflate the
 * layout or wrap a view already inflated from it. The overloads without a component pass
 * DataBindingUtil's default component on to those that take one, which call
 * ViewDataBinding.inflateInternal or bind with this layout's id.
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
 * Binding for R.layout.item_dev_setting_position; written from the fields its callers read.
 */
public abstract class ItemDevSettingPositionBinding extends ViewDataBinding {
  /**
   * The binding never changes this image's source or visibility; callers drive it directly.
   */
  @NonNull
  public final android.widget.ImageView ivSelect;

  @NonNull
  public final android.widget.TextView tvName;

  /**
   * The order of ivSelect and then tvName must match the subclass's super call.
   */
  protected ItemDevSettingPositionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivSelect, android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelect = ivSelect;
    this.tvName = tvName;
  }

  /**
   * attachToRoot true adds the new view to root; false uses root only for its layout parameters.
   */
  @NonNull
  public static ItemDevSettingPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component may be null; the layout id selects which binding class is created.
   */
  @NonNull
  @Deprecated
  public static ItemDevSettingPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDevSettingPositionBinding>inflateInternal(inflater, R.layout.item_dev_setting_position, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, leaving the root unattached.
   */
  @NonNull
  public static ItemDevSettingPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDevSettingPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDevSettingPositionBinding>inflateInternal(inflater, R.layout.item_dev_setting_position, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ItemDevSettingPositionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the library's general result for this layout id to this type.
   */
  @Deprecated
  public static ItemDevSettingPositionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDevSettingPositionBinding)bind(component, view, R.layout.item_dev_setting_position);
  }
}
