/*
 * Binds item_pop_filament_detail_layout, exposing no child views, so the binding carries only the
 * root reached through getRoot(). Static factories either inflate that layout or wrap a view
 * already inflated from it. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and forward to the component-taking overloads, which call
 * ViewDataBinding helpers keyed by the layout id.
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

public abstract class ItemPopFilamentDetailLayoutBinding extends ViewDataBinding {

  /**
   * Takes no view arguments, because no view in the layout has a field here.
   */
  protected ItemPopFilamentDetailLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemPopFilamentDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root provides layout params and, when attachToRoot is true, also becomes the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPopFilamentDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPopFilamentDetailLayoutBinding>inflateInternal(inflater, R.layout.item_pop_filament_detail_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPopFilamentDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPopFilamentDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: there is no parent and no layout params from one.
    return ViewDataBinding.<ItemPopFilamentDetailLayoutBinding>inflateInternal(inflater, R.layout.item_pop_filament_detail_layout, null, false, component);
  }

  public static ItemPopFilamentDetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPopFilamentDetailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of this layout, because the lookup uses this layout's id.
    return (ItemPopFilamentDetailLayoutBinding)bind(component, view, R.layout.item_pop_filament_detail_layout);
  }
}
