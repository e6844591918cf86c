/*
 * Gives typed access to the single ImageView of R.layout.item_imageview_layout and provides the
 * static ways to create or attach a binding. The inflate and bind overloads that take no component
 * fetch DataBindingUtil's default component and delegate to the deprecated overloads. Those pass
 * the layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind. The subclass locates
 * ivPic and passes it up through the constructor.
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
 * Typed holder for the views of R.layout.item_imageview_layout. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ItemImageviewLayoutBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of the subclass's bindings array.
   */
  @NonNull
  public final android.widget.ImageView ivPic;

  protected ItemImageviewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivPic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPic = ivPic;
  }

  @NonNull
  public static ItemImageviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is also added to root, and root must then be
    // non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImageviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches this layout id.
    return ViewDataBinding.<ItemImageviewLayoutBinding>inflateInternal(inflater, R.layout.item_imageview_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemImageviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImageviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<ItemImageviewLayoutBinding>inflateInternal(inflater, R.layout.item_imageview_layout, null, false, component);
  }

  public static ItemImageviewLayoutBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemImageviewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the binding found for item_imageview_layout to be this type.
    return (ItemImageviewLayoutBinding)bind(component, view, R.layout.item_imageview_layout);
  }
}
