/*
 * Declares the typed handle for the activity_model_search_result layout. Its public final fields
 * expose the app bar, filter area, search box, tab indicator, status view, new-item and report
 * controls, and three included filter-arrow bindings. The constructor only stores what a subclass
 * passes in. The static inflate and bind helpers all resolve to that single layout id, and the
 * non-deprecated ones fill in the default binding component before forwarding.
 */
package com.garrivik.business_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_home.R;
import com.garrivik.business_home.view.MultiStatusView;
import com.garrivik.business_home.view.SearchView;
import com.garrivik.lib_common.view.DrawableTextView;
import com.google.android.material.appbar.AppBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityModelSearchResultBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ConstraintLayout clFilter;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final MultiStatusView multiStatusView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final DrawableTextView tvOnePrint;

  /**
   * vFilter, vRelated and vTime share one binding type, so only the field name tells them apart.
   * Passing them in a different order would swap which arrow each field reaches.
   */
  @NonNull
  public final ViewFilterArrowBinding vFilter;

  @NonNull
  public final ViewFilterArrowBinding vRelated;

  @NonNull
  public final ViewFilterArrowBinding vTime;

  /**
   * Each argument goes into the field of the same name. Several parameters share a type (two
   * ConstraintLayouts, two ImageViews, three ViewFilterArrowBindings), so the type checker cannot
   * catch a swapped order.
   */
  protected ActivityModelSearchResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, ConstraintLayout cl, ConstraintLayout clFilter,
      ImageView ivNew, ImageView ivReport, MagicIndicator magicIndicator, CoordinatorLayout main,
      MultiStatusView multiStatusView, SearchView searchView, TextView tvNew,
      DrawableTextView tvOnePrint, ViewFilterArrowBinding vFilter, ViewFilterArrowBinding vRelated,
      ViewFilterArrowBinding vTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.cl = cl;
    this.clFilter = clFilter;
    this.ivNew = ivNew;
    this.ivReport = ivReport;
    this.magicIndicator = magicIndicator;
    this.main = main;
    this.multiStatusView = multiStatusView;
    this.searchView = searchView;
    this.tvNew = tvNew;
    this.tvOnePrint = tvOnePrint;
    this.vFilter = vFilter;
    this.vRelated = vRelated;
    this.vTime = vTime;
  }

  /**
   * Adds the inflated root to root only when attachToRoot is true; the default binding component
   * is used.
   */
  @NonNull
  public static ActivityModelSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModelSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityModelSearchResultBinding>inflateInternal(inflater, R.layout.activity_model_search_result, root, attachToRoot, component);
  }

  /**
   * With no parent and attachToRoot false, the caller must add the returned root view to a
   * hierarchy.
   */
  @NonNull
  public static ActivityModelSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModelSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityModelSearchResultBinding>inflateInternal(inflater, R.layout.activity_model_search_result, null, false, component);
  }

  public static ActivityModelSearchResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when view is the root of an activity_model_search_result inflation.
   */
  @Deprecated
  public static ActivityModelSearchResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityModelSearchResultBinding)bind(component, view, R.layout.activity_model_search_result);
  }
}
