/*
 * Exposes the seven views with ids in item_source_file_layout as public final fields, and offers
 * static factories that either inflate that layout or wrap a view already inflated from it. Every
 * factory ends in a ViewDataBinding call given R.layout.item_source_file_layout, which yields the
 * concrete subclass; this abstract class only stores the views that subclass passes up. Overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent() before delegating.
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

public abstract class ItemSourceFileLayoutBinding extends ViewDataBinding {
  /**
   * Each view field is set once in the constructor from arguments the subclass supplies, and is
   * never reassigned.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @NonNull
  public final android.widget.ImageView ivArrow;
  @NonNull
  public final android.widget.ImageView ivIcon;
  @NonNull
  public final android.widget.TextView tvName;
  @NonNull
  public final android.widget.CheckBox cb;
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView siv;
  @NonNull
  public final android.widget.TextView tvDes;

  /**
   * The views arrive by position, so their order here must match the order in which the subclass
   * casts them; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ItemSourceFileLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull androidx.constraintlayout.widget.ConstraintLayout rootLayout, @NonNull android.widget.ImageView ivArrow, @NonNull android.widget.ImageView ivIcon, @NonNull android.widget.TextView tvName, @NonNull android.widget.CheckBox cb, @NonNull com.google.android.material.imageview.ShapeableImageView siv, @NonNull android.widget.TextView tvDes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.cb = cb;
    this.siv = siv;
    this.tvDes = tvDes;
  }

  /**
   * attachToRoot follows LayoutInflater rules: true adds the new tree to root, while false uses a
   * non-null root only for layout parameters.
   */
  @NonNull
  public static ItemSourceFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSourceFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSourceFileLayoutBinding>inflateInternal(inflater, R.layout.item_source_file_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSourceFileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSourceFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the returned root is detached and has no layout parameters
    // until a caller adds it somewhere.
    return ViewDataBinding.<ItemSourceFileLayoutBinding>inflateInternal(inflater, R.layout.item_source_file_layout, null, false, component);
  }

  public static ItemSourceFileLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSourceFileLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general binding that ViewDataBinding.bind returns for this layout id.
    return (ItemSourceFileLayoutBinding)bind(component, view, R.layout.item_source_file_layout);
  }
}
