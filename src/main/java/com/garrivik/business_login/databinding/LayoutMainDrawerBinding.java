/*
 * Declares typed view fields for the main drawer layout and the static ways to get a binding for
 * it. The inflate overloads build the view tree from layout_main_drawer, while bind wraps a tree
 * that already exists. In both cases the concrete subclass finds each view and passes it to the
 * constructor, which only stores it in a final field.
 */
package com.garrivik.business_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_login.R;

/**
 * Typed view holder for R.layout.layout_main_drawer.
 */
public abstract class LayoutMainDrawerBinding extends ViewDataBinding {
  /**
   * The drawer's root LinearLayout; the subclass passes in the same root view that it keeps as its
   * bound root.
   */
  @NonNull
  public final LinearLayout llDrawer;

  @NonNull
  public final RelativeLayout rlAccount;

  @NonNull
  public final RelativeLayout rlAppeal;

  @NonNull
  public final RelativeLayout rlDataCenter;

  @NonNull
  public final RelativeLayout rlDownload;

  @NonNull
  public final RelativeLayout rlFeedback;

  @NonNull
  public final RelativeLayout rlPrintHistory;

  @NonNull
  public final RelativeLayout rlPrintRate;

  @NonNull
  public final RelativeLayout rlScore;

  @NonNull
  public final RelativeLayout rlSetting;

  @NonNull
  public final RelativeLayout rlShopCart;

  @NonNull
  public final RelativeLayout rlUserGuide;

  /**
   * After llDrawer, the parameters follow the alphabetical order of the fields, so a caller must
   * pass each RelativeLayout in exactly this position. A swap would still compile but would leave
   * fields pointing at the wrong rows.
   */
  protected LayoutMainDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llDrawer, RelativeLayout rlAccount, RelativeLayout rlAppeal, RelativeLayout rlDataCenter, RelativeLayout rlDownload, RelativeLayout rlFeedback, RelativeLayout rlPrintHistory, RelativeLayout rlPrintRate, RelativeLayout rlScore, RelativeLayout rlSetting, RelativeLayout rlShopCart, RelativeLayout rlUserGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDrawer = llDrawer;
    this.rlAccount = rlAccount;
    this.rlAppeal = rlAppeal;
    this.rlDataCenter = rlDataCenter;
    this.rlDownload = rlDownload;
    this.rlFeedback = rlFeedback;
    this.rlPrintHistory = rlPrintHistory;
    this.rlPrintRate = rlPrintRate;
    this.rlScore = rlScore;
    this.rlSetting = rlSetting;
    this.rlShopCart = rlShopCart;
    this.rlUserGuide = rlUserGuide;
  }

  @NonNull
  public static LayoutMainDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers without a custom component can use this
    // overload instead of the deprecated one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMainDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutMainDrawerBinding>inflateInternal(inflater, R.layout.layout_main_drawer, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMainDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMainDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is not attached; the caller must add
    // the binding's root view to a container itself.
    return ViewDataBinding.<LayoutMainDrawerBinding>inflateInternal(inflater, R.layout.layout_main_drawer, null, false, component);
  }

  public static LayoutMainDrawerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMainDrawerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view tree came from layout_main_drawer, the layout id given to the
    // lookup.
    return (LayoutMainDrawerBinding)bind(component, view, R.layout.layout_main_drawer);
  }
}
