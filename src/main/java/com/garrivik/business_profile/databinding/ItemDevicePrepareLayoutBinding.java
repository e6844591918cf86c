/*
 * Gives typed access to the views with ids in item_device_prepare_layout: a ConstraintLayout, an
 * ImageView, a RecyclerView and two TextViews. Callers get an instance from inflate, for a new
 * view tree, or from bind, for one already inflated. ViewDataBinding creates the concrete binding
 * and passes the looked-up views into the protected constructor, and the final fields keep those
 * references for the binding's life.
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
 * Typed holder for the views of R.layout.item_device_prepare_layout. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ItemDevicePrepareLayoutBinding extends ViewDataBinding {
  /**
   * Field order matches the constructor parameters and the subclass's slot table; change all three
   * together.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clPrepare;

  @NonNull
  public final android.widget.ImageView ivModel;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView tvHint;

  @NonNull
  public final android.widget.TextView tvName;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; each view is stored exactly as passed.
   */
  protected ItemDevicePrepareLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clPrepare, android.widget.ImageView ivModel, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView tvHint, android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clPrepare = clPrepare;
    this.ivModel = ivModel;
    this.recyclerView = recyclerView;
    this.tvHint = tvHint;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemDevicePrepareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, the tree is added to root; with a null root, no parent layout
    // params apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDevicePrepareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload is deprecated. The non-deprecated overloads call it with DataBindingUtil's
    // default component.
    return ViewDataBinding.<ItemDevicePrepareLayoutBinding>inflateInternal(inflater, R.layout.item_device_prepare_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDevicePrepareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDevicePrepareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDevicePrepareLayoutBinding>inflateInternal(inflater, R.layout.item_device_prepare_layout, null, false, component);
  }

  public static ItemDevicePrepareLayoutBinding bind(@NonNull View view) {
    // Wraps a view tree that was already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDevicePrepareLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding found belongs to another class.
    return (ItemDevicePrepareLayoutBinding)bind(component, view, R.layout.item_device_prepare_layout);
  }
}
