/*
 * Declares the typed handle to the main screen's drawer, the binding of its included drawer
 * content, the tab strip and the pager, with static inflate and bind entry points. The inflate
 * overloads end in ViewDataBinding.inflateInternal with R.layout.activity_main and the bind
 * overloads in the base bind; those without a component use DataBindingUtil.getDefaultComponent().
 */
package com.garrivik.business_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.garrivik.business_login.R;

/**
 * Typed view holder for R.layout.activity_main.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  /**
   * This field holds a binding of the included layout_main_drawer, not a view; the drawer's own
   * views are reached through its fields.
   */
  @NonNull
  public final LayoutMainDrawerBinding drawBinding;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TabLayout tlMain;

  @NonNull
  public final ViewPager2 vp2Main;

  /**
   * Subclasses pass what they found; in ActivityMainBindingImpl drawerLayout comes from slot 0, so
   * it is also the layout's root view.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutMainDrawerBinding drawBinding, DrawerLayout drawerLayout, TabLayout tlMain, ViewPager2 vp2Main) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawBinding = drawBinding;
    this.drawerLayout = drawerLayout;
    this.tlMain = tlMain;
    this.vp2Main = vp2Main;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; with attachToRoot true a non-null root receives the inflated tree.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller decides where the tree goes.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_main tree.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
