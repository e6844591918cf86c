/*
 * Inflates the item_comment_device_select layout, or wraps a view already inflated from it, and
 * exposes its one TextView as a public final field. Every static factory ends in one of two
 * library calls: inflateInternal, which builds a new view tree, or ViewDataBinding.bind, which
 * wraps an existing view. Each call passes either an explicit binding component or
 * DataBindingUtil's process-wide default. Callers hold this abstract type, and the library
 * supplies the concrete binding.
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

public abstract class ItemCommentDeviceSelectBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tv;

  /**
   * Only subclasses call this, and they hand in tv already found in the tree, so no view lookup
   * happens here.
   */
  protected ItemCommentDeviceSelectBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.widget.TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tv = tv;
  }

  @NonNull
  public static ItemCommentDeviceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component; with attachToRoot false, root still supplies
    // the layout params for the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommentDeviceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation goes through the library so the result is a binding, not a bare View; root and
    // attachToRoot behave as in LayoutInflater.inflate.
    return ViewDataBinding.<ItemCommentDeviceSelectBinding>inflateInternal(inflater, R.layout.item_comment_device_select, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommentDeviceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommentDeviceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, LayoutInflater cannot build the root's XML layout params, so a caller that
    // adds this view to a container must supply params.
    return ViewDataBinding.<ItemCommentDeviceSelectBinding>inflateInternal(inflater, R.layout.item_comment_device_select, null, false, component);
  }

  public static ItemCommentDeviceSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommentDeviceSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view from this layout without inflating; the layout id tells the library
    // which binding type to return.
    return (ItemCommentDeviceSelectBinding)bind(component, view, R.layout.item_comment_device_select);
  }
}
