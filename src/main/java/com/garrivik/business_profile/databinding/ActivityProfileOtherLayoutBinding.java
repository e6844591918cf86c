/*
 * Holds typed references to R.layout.activity_profile_other_layout: five id-bearing views plus the
 * binding of an included header layout. The static inflate overloads all reach
 * ViewDataBinding.inflateInternal with this layout id, passing the default component when none is
 * given. The bind overloads cast the base bind result for a view that already exists. A subclass
 * supplies every field through the protected constructor, and each one is set exactly once there.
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
 * Typed holder for the views of R.layout.activity_profile_other_layout. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ActivityProfileOtherLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBarLayout;

  /**
   * MagicIndicator from the net.lucode.hackware library, kept as its concrete type for direct
   * access to its own methods.
   */
  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;

  /**
   * This is a binding object, not a view. The included layout_profile_info_other_content_head_view
   * is exposed through its own binding class, and its views are reached through this field.
   */
  @NonNull
  public final com.garrivik.business_profile.databinding.LayoutProfileInfoOtherContentHeadViewBinding profileHead;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager2;

  /**
   * The subclass passes the included binding as profileHead, between the view arguments, and sets
   * _localFieldCount to reserve an observable slot for it.
   */
  protected ActivityProfileOtherLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.appbar.AppBarLayout appBarLayout, net.lucode.hackware.magicindicator.MagicIndicator magicIndicator, com.garrivik.business_profile.databinding.LayoutProfileInfoOtherContentHeadViewBinding profileHead, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, androidx.appcompat.widget.Toolbar toolbar, androidx.viewpager2.widget.ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.magicIndicator = magicIndicator;
    this.profileHead = profileHead;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.viewPager2 = viewPager2;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters; with true, the inflated view is
   * added to it.
   */
  @NonNull
  public static ActivityProfileOtherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProfileOtherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells inflateInternal which layout to inflate and which binding type to build;
    // component may be null.
    return ViewDataBinding.<ActivityProfileOtherLayoutBinding>inflateInternal(inflater, R.layout.activity_profile_other_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProfileOtherLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProfileOtherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout parameters from a parent and is not
    // attached.
    return ViewDataBinding.<ActivityProfileOtherLayoutBinding>inflateInternal(inflater, R.layout.activity_profile_other_layout, null, false, component);
  }

  /**
   * Uses the default component; the view must come from R.layout.activity_profile_other_layout for
   * the cast below to succeed.
   */
  public static ActivityProfileOtherLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProfileOtherLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the result is cast to this layout's binding
    // type.
    return (ActivityProfileOtherLayoutBinding)bind(component, view, R.layout.activity_profile_other_layout);
  }
}
