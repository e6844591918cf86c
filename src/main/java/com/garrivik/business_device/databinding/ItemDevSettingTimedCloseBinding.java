/*
 * Exposes the select ImageView and the time TextView of item_dev_setting_timed_close as final
 * fields, set once through the protected constructor by the subclass. Static factories inflate the
 * layout or wrap a view already inflated from it. Overloads without a component use
 * DataBindingUtil's default component and forward to those that take one, which call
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
 * Binding for R.layout.item_dev_setting_timed_close; written from the fields its callers read.
 */
public abstract class ItemDevSettingTimedCloseBinding extends ViewDataBinding {
  /**
   * Neither this image nor tvTime receives any value from the binding, so callers set their
   * contents directly.
   */
  @NonNull
  public final android.widget.ImageView ivSelect;

  @NonNull
  public final android.widget.TextView tvTime;

  /**
   * Views are assigned by position, so ivSelect must come before tvTime, as in the subclass's
   * super call.
   */
  protected ItemDevSettingTimedCloseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivSelect, android.widget.TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelect = ivSelect;
    this.tvTime = tvTime;
  }

  /**
   * attachToRoot true adds the new view to root; false uses root only for layout parameters.
   */
  @NonNull
  public static ItemDevSettingTimedCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component may be null; the layout id tells the library which binding class to create.
   */
  @NonNull
  @Deprecated
  public static ItemDevSettingTimedCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDevSettingTimedCloseBinding>inflateInternal(inflater, R.layout.item_dev_setting_timed_close, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller attaches the returned root.
   */
  @NonNull
  public static ItemDevSettingTimedCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDevSettingTimedCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDevSettingTimedCloseBinding>inflateInternal(inflater, R.layout.item_dev_setting_timed_close, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ItemDevSettingTimedCloseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the library's general binding for this layout id to this type.
   */
  @Deprecated
  public static ItemDevSettingTimedCloseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDevSettingTimedCloseBinding)bind(component, view, R.layout.item_dev_setting_timed_close);
  }
}
