/*
 * Exposes the twelve views of the top item layout as final fields fixed when the binding is made:
 * four ImageViews, a ConstraintLayout, a ShapeableImageView and six TextViews. Callers obtain an
 * instance by inflating R.layout.item_model_top_layout or by binding a view that already holds it.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * ones that take one, and those hand the layout id to ViewDataBinding.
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
 * Typed holder for the views of R.layout.item_model_top_layout. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ItemModelTopLayoutBinding extends ViewDataBinding {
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
  public final com.google.android.material.imageview.ShapeableImageView siv;

  @NonNull
  public final android.widget.TextView tvAdd;

  @NonNull
  public final android.widget.TextView tvDownload;

  @NonNull
  public final android.widget.TextView tvEmpty;

  @NonNull
  public final android.widget.TextView tvManifest;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvPrint;

  /**
   * Parameters are positional and many share a type: swapping cbSelect and ivDrag, or tvAdd and
   * tvPrint, would still compile but bind the wrong views, so the caller must pass them in
   * declaration order.
   */
  protected ItemModelTopLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView cbSelect, androidx.constraintlayout.widget.ConstraintLayout clTop, android.widget.ImageView ivDelete, android.widget.ImageView ivDrag, android.widget.ImageView ivPrivate, com.google.android.material.imageview.ShapeableImageView siv, android.widget.TextView tvAdd, android.widget.TextView tvDownload, android.widget.TextView tvEmpty, android.widget.TextView tvManifest, android.widget.TextView tvName, android.widget.TextView tvPrint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSelect = cbSelect;
    this.clTop = clTop;
    this.ivDelete = ivDelete;
    this.ivDrag = ivDrag;
    this.ivPrivate = ivPrivate;
    this.siv = siv;
    this.tvAdd = tvAdd;
    this.tvDownload = tvDownload;
    this.tvEmpty = tvEmpty;
    this.tvManifest = tvManifest;
    this.tvName = tvName;
    this.tvPrint = tvPrint;
  }

  @NonNull
  public static ItemModelTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component and gives the same result as the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemModelTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root; false only borrows root's layout parameters.
    return ViewDataBinding.<ItemModelTopLayoutBinding>inflateInternal(inflater, R.layout.item_model_top_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemModelTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemModelTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no layout parameters are derived for the new root.
    return ViewDataBinding.<ItemModelTopLayoutBinding>inflateInternal(inflater, R.layout.item_model_top_layout, null, false, component);
  }

  public static ItemModelTopLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemModelTopLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout; the cast relies on the lookup returning this
    // class.
    return (ItemModelTopLayoutBinding)bind(component, view, R.layout.item_model_top_layout);
  }
}
