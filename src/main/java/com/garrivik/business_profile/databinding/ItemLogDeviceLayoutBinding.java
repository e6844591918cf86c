/*
 * Gives typed access to the four views of R.layout.item_log_device_layout and provides the static
 * ways to get a binding for them. The inflate and bind overloads that take no component look up
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those pass the
 * layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind. The concrete subclass
 * finds the views and hands them to the protected constructor, which stores them in final fields.
 */
package com.garrivik.business_profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_profile.R;

/**
 * Typed holder for the views of R.layout.item_log_device_layout. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ItemLogDeviceLayoutBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of the subclass's bindings array; tvName, tvSn and tvStatus follow in slots
   * 2 to 4.
   */
  @NonNull
  public final android.widget.ImageView ivDevice;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvSn;

  @NonNull
  public final android.widget.TextView tvStatus;

  protected ItemLogDeviceLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivDevice, android.widget.TextView tvName, android.widget.TextView tvSn, android.widget.TextView tvStatus) {
    // The subclass passes 0 here, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDevice = ivDevice;
    this.tvName = tvName;
    this.tvSn = tvSn;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public static ItemLogDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root, which must then be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLogDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches this fixed layout id.
    return ViewDataBinding.<ItemLogDeviceLayoutBinding>inflateInternal(inflater, R.layout.item_log_device_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLogDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller must add getRoot() to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLogDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<ItemLogDeviceLayoutBinding>inflateInternal(inflater, R.layout.item_log_device_layout, null, false, component);
  }

  public static ItemLogDeviceLayoutBinding bind(@NonNull View view) {
    // Attaches to an already inflated view of this layout instead of creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLogDeviceLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the binding returned for item_log_device_layout to be this type.
    return (ItemLogDeviceLayoutBinding)bind(component, view, R.layout.item_log_device_layout);
  }
}
