/*
 * Provides a binding type for popup_browsing_delete_bottom with no view fields. The constructor
 * only forwards the component, root and local field count, and the static factories inflate that
 * layout or wrap an inflated view. Each factory reaches ViewDataBinding with
 * R.layout.popup_browsing_delete_bottom, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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

public abstract class PopupBrowsingDeleteBottomBinding extends ViewDataBinding {

  protected PopupBrowsingDeleteBottomBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PopupBrowsingDeleteBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false uses a non-null root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupBrowsingDeleteBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupBrowsingDeleteBottomBinding>inflateInternal(inflater, R.layout.popup_browsing_delete_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static PopupBrowsingDeleteBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupBrowsingDeleteBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so placement is up to the caller.
    return ViewDataBinding.<PopupBrowsingDeleteBottomBinding>inflateInternal(inflater, R.layout.popup_browsing_delete_bottom, null, false, component);
  }

  public static PopupBrowsingDeleteBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupBrowsingDeleteBottomBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general binding that ViewDataBinding returns for this layout id.
    return (PopupBrowsingDeleteBottomBinding)bind(component, view, R.layout.popup_browsing_delete_bottom);
  }
}
