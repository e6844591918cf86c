/*
 * Gives typed access to three views of item_feedback_select_device: two ImageViews and a TextView.
 * An inflate overload creates the views, while bind wraps views that already exist. Both routes
 * pass this layout id to a ViewDataBinding static helper that builds the concrete subclass, and
 * that subclass fills the final fields through the protected constructor.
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
 * Typed holder for the views of R.layout.item_feedback_select_device. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ItemFeedbackSelectDeviceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivDevice;

  @NonNull
  public final android.widget.ImageView ivSelect;

  @NonNull
  public final android.widget.TextView tvName;

  /**
   * Order matters for the two ImageViews: ivDevice comes before ivSelect, and the subclass must
   * pass its views in that order.
   */
  protected ItemFeedbackSelectDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivDevice, android.widget.ImageView ivSelect, android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDevice = ivDevice;
    this.ivSelect = ivSelect;
    this.tvName = tvName;
  }

  /**
   * Uses DataBindingUtil's default component; root provides layout parameters and, if attachToRoot
   * is true, receives the inflated view.
   */
  @NonNull
  public static ItemFeedbackSelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload with an explicit component, passed straight to inflateInternal together
   * with this layout id.
   */
  @NonNull
  @Deprecated
  public static ItemFeedbackSelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFeedbackSelectDeviceBinding>inflateInternal(inflater, R.layout.item_feedback_select_device, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static ItemFeedbackSelectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeedbackSelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFeedbackSelectDeviceBinding>inflateInternal(inflater, R.layout.item_feedback_select_device, null, false, component);
  }

  /**
   * Wraps an already inflated view rather than creating one.
   */
  public static ItemFeedbackSelectDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFeedbackSelectDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the helper building the binding registered for
    // R.layout.item_feedback_select_device.
    return (ItemFeedbackSelectDeviceBinding)bind(component, view, R.layout.item_feedback_select_device);
  }
}
