/*
 * Declares typed references to the 31 views of R.layout.activity_mall_detail, among them a Banner,
 * a StandardGSYVideoPlayer, a NestedScrollView and a WrapWebView. It also provides static inflate
 * and bind entry points. Every field is final and set once by the protected constructor, whose
 * parameter order a subclass must follow exactly. The inflate overloads create a fresh tree from
 * the layout and the bind overloads wrap an existing one, using DataBindingUtil's default
 * component when none is given. No nested binding objects are held; every field is a view.
 */
package com.garrivik.business_profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_profile.R;
import com.garrivik.business_profile.view.WrapWebView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.youth.banner.Banner;

public abstract class ActivityMallDetailBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  /**
   * Typed as TextView, so only TextView and View methods are available without a cast; the same
   * applies to btnBuyNow.
   */
  @NonNull
  public final TextView btnAddToCart;

  @NonNull
  public final TextView btnBuyNow;

  @NonNull
  public final ConstraintLayout clPoints;

  @NonNull
  public final FrameLayout flDesc;

  @NonNull
  public final FrameLayout flMedia;

  @NonNull
  public final LinearLayout flTitle;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackToTop;

  @NonNull
  public final ImageView ivScoreCoin;

  @NonNull
  public final ImageView ivShopCart;

  @NonNull
  public final ConstraintLayout llBottomBar;

  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final LinearLayout llMaterials;

  @NonNull
  public final LinearLayout llProductInfo;

  @NonNull
  public final LinearLayout llShowMore;

  @NonNull
  public final LinearLayout llTabs;

  @NonNull
  public final TextView pointsCenter;

  /**
   * Typed as plain View, so this field offers only View methods whatever widget the layout places
   * there.
   */
  @NonNull
  public final View pointsCenterLine;

  @NonNull
  public final TextView pointsCenterTip;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvIndicator;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductDetails;

  @NonNull
  public final TextView tvShowMore;

  /**
   * Typed as ImageView, not TextView.
   */
  @NonNull
  public final ImageView tvTabImage;

  @NonNull
  public final TextView tvTitle;

  /**
   * The player class comes from the GSYVideoPlayer library, so its playback methods are callable
   * on this field directly.
   */
  @NonNull
  public final StandardGSYVideoPlayer videoPlayer;

  /**
   * WrapWebView comes from this module's view package. The field is typed as that subclass, so its
   * own methods need no cast.
   */
  @NonNull
  public final WrapWebView webView;

  /**
   * _localFieldCount goes straight to the base class. The 31 view arguments are stored as given,
   * with no null checks, and their order must match the field list.
   */
  protected ActivityMallDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, TextView btnAddToCart, TextView btnBuyNow, ConstraintLayout clPoints,
      FrameLayout flDesc, FrameLayout flMedia, LinearLayout flTitle, ImageView ivArrowRight,
      ImageView ivBack, ImageView ivBackToTop, ImageView ivScoreCoin, ImageView ivShopCart,
      ConstraintLayout llBottomBar, LinearLayout llDesc, LinearLayout llMaterials,
      LinearLayout llProductInfo, LinearLayout llShowMore, LinearLayout llTabs,
      TextView pointsCenter, View pointsCenterLine, TextView pointsCenterTip,
      NestedScrollView scrollView, TextView tvIndicator, TextView tvOldPrice, TextView tvPrice,
      TextView tvProductDetails, TextView tvShowMore, ImageView tvTabImage, TextView tvTitle,
      StandardGSYVideoPlayer videoPlayer, WrapWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.btnAddToCart = btnAddToCart;
    this.btnBuyNow = btnBuyNow;
    this.clPoints = clPoints;
    this.flDesc = flDesc;
    this.flMedia = flMedia;
    this.flTitle = flTitle;
    this.ivArrowRight = ivArrowRight;
    this.ivBack = ivBack;
    this.ivBackToTop = ivBackToTop;
    this.ivScoreCoin = ivScoreCoin;
    this.ivShopCart = ivShopCart;
    this.llBottomBar = llBottomBar;
    this.llDesc = llDesc;
    this.llMaterials = llMaterials;
    this.llProductInfo = llProductInfo;
    this.llShowMore = llShowMore;
    this.llTabs = llTabs;
    this.pointsCenter = pointsCenter;
    this.pointsCenterLine = pointsCenterLine;
    this.pointsCenterTip = pointsCenterTip;
    this.scrollView = scrollView;
    this.tvIndicator = tvIndicator;
    this.tvOldPrice = tvOldPrice;
    this.tvPrice = tvPrice;
    this.tvProductDetails = tvProductDetails;
    this.tvShowMore = tvShowMore;
    this.tvTabImage = tvTabImage;
    this.tvTitle = tvTitle;
    this.videoPlayer = videoPlayer;
    this.webView = webView;
  }

  @NonNull
  public static ActivityMallDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component. With attachToRoot false, root only lends
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMallDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and builds the binding for it with the given
    // component.
    return ViewDataBinding.<ActivityMallDetailBinding>inflateInternal(inflater, R.layout.activity_mall_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMallDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root view is detached and must be added by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMallDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMallDetailBinding>inflateInternal(inflater, R.layout.activity_mall_detail, null, false, component);
  }

  public static ActivityMallDetailBinding bind(@NonNull View view) {
    // Wraps a view tree that is already inflated; the view passed must be its root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMallDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is cast to this type, which holds when the view came from
    // activity_mall_detail.
    return (ActivityMallDetailBinding)bind(component, view, R.layout.activity_mall_detail);
  }
}
