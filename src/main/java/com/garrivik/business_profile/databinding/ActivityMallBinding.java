/*
 * Declares typed references to the views of R.layout.activity_mall and the static ways to obtain
 * them. Every public field is final and set once by the protected constructor, so a subclass must
 * supply each view in the same argument order. The inflate overloads build a new tree from the
 * layout, while the bind overloads wrap a tree that already exists. The overloads without a
 * component pass DataBindingUtil's default one.
 */
package com.garrivik.business_profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garrivik.business_profile.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityMallBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Banner banner;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Unlike the other fields, this holds a binding object, so the included views are reached
   * through it rather than directly.
   */
  @NonNull
  public final MallEmptyViewBinding emptyView;

  @NonNull
  public final LinearLayout flTitle;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackToTop;

  @NonNull
  public final ImageView ivCart;

  @NonNull
  public final ImageView ivOrder;

  @NonNull
  public final ImageView ivStation;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ConstraintLayout rlStation;

  @NonNull
  public final TextView tvStation;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * _localFieldCount tells the base class how many observable local fields the subclass tracks.
   * The other arguments are stored exactly as given, with no null checks.
   */
  protected ActivityMallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, Banner banner, CollapsingToolbarLayout collapsingToolbarLayout,
      CoordinatorLayout coordinatorLayout, MallEmptyViewBinding emptyView, LinearLayout flTitle,
      ImageView ivArrow, ImageView ivBack, ImageView ivBackToTop, ImageView ivCart,
      ImageView ivOrder, ImageView ivStation, MagicIndicator magicIndicator,
      ConstraintLayout rlStation, TextView tvStation, ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.banner = banner;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.emptyView = emptyView;
    this.flTitle = flTitle;
    this.ivArrow = ivArrow;
    this.ivBack = ivBack;
    this.ivBackToTop = ivBackToTop;
    this.ivCart = ivCart;
    this.ivOrder = ivOrder;
    this.ivStation = ivStation;
    this.magicIndicator = magicIndicator;
    this.rlStation = rlStation;
    this.tvStation = tvStation;
    this.viewPager2 = viewPager2;
  }

  /**
   * With attachToRoot true, the new tree is added to root. With false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component, typed Object here, is passed to inflateInternal unchanged along with the
    // layout id.
    return ViewDataBinding.<ActivityMallBinding>inflateInternal(inflater, R.layout.activity_mall, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the tree is inflated detached and the caller must add the returned
    // root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMallBinding>inflateInternal(inflater, R.layout.activity_mall, null, false, component);
  }

  public static ActivityMallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMallBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_mall tree. The result of the base bind call is cast
    // to this type.
    return (ActivityMallBinding)bind(component, view, R.layout.activity_mall);
  }
}
