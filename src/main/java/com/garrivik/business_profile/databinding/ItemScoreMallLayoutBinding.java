/*
 * Gives code typed access to one background image and three text views of item_score_mall_layout.
 * The inflate overloads create a fresh tree from R.layout.item_score_mall_layout, and the bind
 * overloads wrap one that already exists. Each overload without a component argument supplies
 * DataBindingUtil's default component and then defers to its component-taking twin. The concrete
 * subclass resolves the four views and passes them to the protected constructor in the order ivBg,
 * tvCostScore, tvEmpty, tvName.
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
 * Typed holder for the views of R.layout.item_score_mall_layout. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ItemScoreMallLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBg;

  @NonNull
  public final android.widget.TextView tvCostScore;

  @NonNull
  public final android.widget.TextView tvEmpty;

  @NonNull
  public final android.widget.TextView tvName;

  /**
   * Argument order must match the order of the subclass's super call, because both sides pass the
   * views by position.
   */
  protected ItemScoreMallLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBg, android.widget.TextView tvCostScore, android.widget.TextView tvEmpty, android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.tvCostScore = tvCostScore;
    this.tvEmpty = tvEmpty;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemScoreMallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component filled in; attachToRoot true adds
    // the new root to root straight away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScoreMallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemScoreMallLayoutBinding>inflateInternal(inflater, R.layout.item_score_mall_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemScoreMallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScoreMallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the new root is neither attached nor given a parent's layout params; the
    // caller must add it to a container.
    return ViewDataBinding.<ItemScoreMallLayoutBinding>inflateInternal(inflater, R.layout.item_score_mall_layout, null, false, component);
  }

  public static ItemScoreMallLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScoreMallLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Goes through the base-class bind helper with this layout's id and casts the result to this
    // type.
    return (ItemScoreMallLayoutBinding)bind(component, view, R.layout.item_score_mall_layout);
  }
}
