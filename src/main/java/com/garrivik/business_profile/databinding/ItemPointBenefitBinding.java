/*
 * Holds the five views of the point-benefit item layout as final fields, set once by the subclass
 * constructor. The inflate overloads build a new tree from R.layout.item_point_benefit, and the
 * bind overloads wrap an existing one. Those without a component take
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated variants that accept it.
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
 * Typed holder for the views of R.layout.item_point_benefit. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ItemPointBenefitBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView iv;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView siv;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvEmpty;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * tvContent, tvEmpty and tvTitle are all TextViews, so the compiler does not check their
   * argument order; the subclass must pass them as declared.
   */
  protected ItemPointBenefitBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView iv, com.google.android.material.imageview.ShapeableImageView siv, android.widget.TextView tvContent, android.widget.TextView tvEmpty, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.siv = siv;
    this.tvContent = tvContent;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemPointBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument call with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPointBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree is added to root or only sized by its layout
    // parameters.
    return ViewDataBinding.<ItemPointBenefitBinding>inflateInternal(inflater, R.layout.item_point_benefit, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPointBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPointBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the tree stands alone until the caller adds it.
    return ViewDataBinding.<ItemPointBenefitBinding>inflateInternal(inflater, R.layout.item_point_benefit, null, false, component);
  }

  public static ItemPointBenefitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPointBenefitBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_point_benefit, or the cast to this type cannot hold.
    return (ItemPointBenefitBinding)bind(component, view, R.layout.item_point_benefit);
  }
}
