/*
 * Holds the four views of the detail-top item layout as final fields and offers two ways to get
 * them: inflate builds a fresh tree from R.layout.item_model_detail_top_layout, and bind wraps a
 * view that already holds it. The overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones that take it, which
 * call ViewDataBinding helpers keyed by the layout id.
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
 * Typed holder for the views of R.layout.item_model_detail_top_layout. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ItemModelDetailTopLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView siv;

  @NonNull
  public final android.widget.TextView tvDate;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvStatus;

  /**
   * tvDate, tvName and tvStatus share a type, so passing them out of order would compile yet wire
   * the wrong views; the subclass supplies them in declaration order.
   */
  protected ItemModelDetailTopLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.imageview.ShapeableImageView siv, android.widget.TextView tvDate, android.widget.TextView tvName, android.widget.TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.siv = siv;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  /**
   * root only lends layout parameters unless attachToRoot is true, in which case the new tree is
   * also added to it.
   */
  @NonNull
  public static ItemModelDetailTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemModelDetailTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemModelDetailTopLayoutBinding>inflateInternal(inflater, R.layout.item_model_detail_top_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so layout attributes on the root that need a parent
   * are not applied.
   */
  @NonNull
  public static ItemModelDetailTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemModelDetailTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemModelDetailTopLayoutBinding>inflateInternal(inflater, R.layout.item_model_detail_top_layout, null, false, component);
  }

  /**
   * The view must be the root of this layout, since the result is cast to this type.
   */
  public static ItemModelDetailTopLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemModelDetailTopLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemModelDetailTopLayoutBinding)bind(component, view, R.layout.item_model_detail_top_layout);
  }
}
