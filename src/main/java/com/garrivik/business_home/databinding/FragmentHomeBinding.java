/*
 * Public view handles for fragment_home: two FrameLayouts, two ImageViews, two TextViews, a
 * MagicIndicator, a ViewPager2 and the SearchView class from this module. The subclass finds each
 * view by id and passes all nine to the constructor in a fixed order. The inflate overloads and
 * bind each obtain an instance by resolving the layout through R.layout.fragment_home.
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

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flTitle;
  @NonNull
  public final android.widget.TextView tvTitle;
  @NonNull
  public final android.widget.ImageView ivBg;
  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;
  /**
   * A custom view from this module, so the layout must declare this exact class for the subclass's
   * cast to succeed.
   */
  @NonNull
  public final com.garrivik.business_home.view.SearchView searchView;
  @NonNull
  public final android.widget.FrameLayout flArrow;
  /**
   * ViewPager2 shows no pages until an adapter is set, and this class only holds the reference.
   */
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager2;
  @NonNull
  public final android.widget.TextView tvBadge;
  @NonNull
  public final android.widget.ImageView ivRight2;

  /**
   * Constructor parameters follow the slot order 1 to 9 used by the subclass, so keep the two
   * aligned when adding a view.
   */
  protected FragmentHomeBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.widget.FrameLayout flTitle, @NonNull android.widget.TextView tvTitle, @NonNull android.widget.ImageView ivBg, @NonNull net.lucode.hackware.magicindicator.MagicIndicator magicIndicator, @NonNull com.garrivik.business_home.view.SearchView searchView, @NonNull android.widget.FrameLayout flArrow, @NonNull androidx.viewpager2.widget.ViewPager2 viewPager2, @NonNull android.widget.TextView tvBadge, @NonNull android.widget.ImageView ivRight2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTitle = flTitle;
    this.tvTitle = tvTitle;
    this.ivBg = ivBg;
    this.magicIndicator = magicIndicator;
    this.searchView = searchView;
    this.flArrow = flArrow;
    this.viewPager2 = viewPager2;
    this.tvBadge = tvBadge;
    this.ivRight2 = ivRight2;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // In the three-argument form, the root is attached right away only when attachToRoot is true;
    // otherwise root just supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the shared bind which binding class to build for view.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
