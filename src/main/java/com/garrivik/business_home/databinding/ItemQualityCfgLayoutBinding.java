/*
 * Abstract binding type for the item_quality_cfg_layout resource. It holds five non-null view
 * references fixed at construction and offers static inflate and bind entry points. The
 * non-deprecated forms pass the default component to the deprecated overloads, which call the
 * binding library with this layout id. The concrete subclass fills the fields from the view array
 * it maps, in parameter order.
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

public abstract class ItemQualityCfgLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;
  @NonNull
  public final com.garrivik.business_home.view.SegmentedProgressView qualitySpv;
  @NonNull
  public final com.garrivik.business_home.view.SegmentedProgressView speedSpv;
  @NonNull
  public final android.widget.ImageView ivCircle;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clContainer;

  /**
   * Parameter order matches the array slots 1 to 5 that the subclass casts, so reordering views
   * here means changing those casts as well. _localFieldCount is the number of observable fields
   * the binding tracks; the subclass passes 0.
   */
  protected ItemQualityCfgLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.widget.TextView tvTitle, @NonNull com.garrivik.business_home.view.SegmentedProgressView qualitySpv, @NonNull com.garrivik.business_home.view.SegmentedProgressView speedSpv, @NonNull android.widget.ImageView ivCircle, @NonNull androidx.constraintlayout.widget.ConstraintLayout clContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.qualitySpv = qualitySpv;
    this.speedSpv = speedSpv;
    this.ivCircle = ivCircle;
    this.clContainer = clContainer;
  }

  @NonNull
  public static ItemQualityCfgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the inflated view takes layout params from root
    // but is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemQualityCfgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding built for the inflated layout.
    return ViewDataBinding.<ItemQualityCfgLayoutBinding>inflateInternal(inflater, R.layout.item_quality_cfg_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQualityCfgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemQualityCfgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null and false give a detached tree, so the caller adds getRoot() to a parent itself.
    return ViewDataBinding.<ItemQualityCfgLayoutBinding>inflateInternal(inflater, R.layout.item_quality_cfg_layout, null, false, component);
  }

  public static ItemQualityCfgLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQualityCfgLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view that was already inflated. The view must be the
    // root of item_quality_cfg_layout for the cast to hold.
    return (ItemQualityCfgLayoutBinding)bind(component, view, R.layout.item_quality_cfg_layout);
  }
}
