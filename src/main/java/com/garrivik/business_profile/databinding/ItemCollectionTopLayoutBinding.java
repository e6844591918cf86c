/*
 * Gives typed access to the views with ids in the item_collection_top_layout resource, so callers
 * never look views up by id themselves. A caller gets an instance from inflate, which builds a new
 * view tree, or from bind, which wraps a view tree that already exists. Both paths go through
 * ViewDataBinding, which creates the concrete binding and passes the looked-up views into the
 * protected constructor. Every field is final, so each view reference set at construction lasts
 * for the life of the binding.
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
 * Typed holder for the views of R.layout.item_collection_top_layout. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ItemCollectionTopLayoutBinding extends ViewDataBinding {
  /**
   * The fields follow the same order as the constructor parameters and the subclass's id table, so
   * adding or removing a view means changing all three together.
   */
  @NonNull
  public final android.widget.ImageView cbSelect;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clTop;

  @NonNull
  public final android.widget.ImageView ivDelete;

  @NonNull
  public final android.widget.ImageView ivDrag;

  @NonNull
  public final android.widget.ImageView ivPrivate;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView sivOne;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView sivThree;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView sivTwo;

  @NonNull
  public final android.widget.TextView tvDesc;

  @NonNull
  public final android.widget.TextView tvEmpty;

  @NonNull
  public final android.widget.TextView tvName;

  /**
   * _localFieldCount is the number of observable fields the binding watches and goes to
   * ViewDataBinding unchanged; each view argument is stored exactly as passed.
   */
  protected ItemCollectionTopLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView cbSelect, androidx.constraintlayout.widget.ConstraintLayout clTop, android.widget.ImageView ivDelete, android.widget.ImageView ivDrag, android.widget.ImageView ivPrivate, com.google.android.material.imageview.ShapeableImageView sivOne, com.google.android.material.imageview.ShapeableImageView sivThree, com.google.android.material.imageview.ShapeableImageView sivTwo, android.widget.TextView tvDesc, android.widget.TextView tvEmpty, android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSelect = cbSelect;
    this.clTop = clTop;
    this.ivDelete = ivDelete;
    this.ivDrag = ivDrag;
    this.ivPrivate = ivPrivate;
    this.sivOne = sivOne;
    this.sivThree = sivThree;
    this.sivTwo = sivTwo;
    this.tvDesc = tvDesc;
    this.tvEmpty = tvEmpty;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemCollectionTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, the new tree is added to root; if root is null, no parent layout
    // params apply. The component comes from DataBindingUtil's process-wide default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCollectionTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload is deprecated. The non-deprecated overloads reach it with the default
    // component, and inflateInternal inflates the fixed layout id and returns the binding made for
    // it.
    return ViewDataBinding.<ItemCollectionTopLayoutBinding>inflateInternal(inflater, R.layout.item_collection_top_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCollectionTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and takes no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCollectionTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCollectionTopLayoutBinding>inflateInternal(inflater, R.layout.item_collection_top_layout, null, false, component);
  }

  public static ItemCollectionTopLayoutBinding bind(@NonNull View view) {
    // Use this for a view tree that is already inflated from this layout, for example one inflated
    // by a list adapter without binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCollectionTopLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding found for the view belongs to another
    // class.
    return (ItemCollectionTopLayoutBinding)bind(component, view, R.layout.item_collection_top_layout);
  }
}
