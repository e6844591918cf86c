/*
 * Exposes a frame layout and a text view from the temperature keyboard item layout as public
 * fields, and provides static inflate and bind entry points that all reach the data-binding
 * runtime with this layout's id. The runtime constructs the concrete subclass, which supplies the
 * views, so callers only use the fl and tv fields of the returned instance. Overloads without a
 * component argument fill in the default component before delegating.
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
 * Binding for R.layout.item_sz_temperature_keyboard; written from the fields its callers read.
 */
public abstract class ItemSzTemperatureKeyboardBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout fl;

  @NonNull
  public final android.widget.TextView tv;

  /**
   * The subclass passes the layout's root as fl, so fl and getRoot() refer to the same frame
   * layout.
   */
  protected ItemSzTemperatureKeyboardBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout fl, android.widget.TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fl = fl;
    this.tv = tv;
  }

  @NonNull
  public static ItemSzTemperatureKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSzTemperatureKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ItemSzTemperatureKeyboardBinding>inflateInternal(inflater, R.layout.item_sz_temperature_keyboard, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSzTemperatureKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSzTemperatureKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root view to a container.
    return ViewDataBinding.<ItemSzTemperatureKeyboardBinding>inflateInternal(inflater, R.layout.item_sz_temperature_keyboard, null, false, component);
  }

  public static ItemSzTemperatureKeyboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSzTemperatureKeyboardBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from this layout; the runtime's result is cast to this type.
    return (ItemSzTemperatureKeyboardBinding)bind(component, view, R.layout.item_sz_temperature_keyboard);
  }
}
