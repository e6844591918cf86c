/*
 * Typed access to the views of the activity_mall_order_detail layout: an order info block, a
 * product list container, a totals header with a collapsible breakdown of five rows, billing and
 * shipping address text, and a bottom bar of action views, all under a NestedScrollView. The
 * static inflate and bind methods all resolve through androidx data binding with
 * R.layout.activity_mall_order_detail. The concrete subclass is chosen from that layout id.
 * Callers fill and toggle these views themselves, because the binding exposes no variables here.
 * The only nested binding is the shared title bar.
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
import com.garrivik.lib_common.databinding.ViewTitleBinding;

public abstract class ActivityMallOrderDetailBinding extends ViewDataBinding {
  /**
   * Holder for the bottom actions, with llSupport, btnCancelOrder and btnPkgTrack inside it
   * according to the subclass's slot order.
   */
  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView btnCancelOrder;

  @NonNull
  public final TextView btnPkgTrack;

  @NonNull
  public final TextView financialStatus;

  @NonNull
  public final FrameLayout flBillingAddress;

  @NonNull
  public final TextView fulfillmentStatus;

  @NonNull
  public final ImageView ivCopyOrderNo;

  @NonNull
  public final ImageView ivExpand;

  /**
   * The only LinearLayout that the subclass finds through its binding tag instead of the id table,
   * which is why its tag is cleared after mapping.
   */
  @NonNull
  public final LinearLayout llBreakdown;

  @NonNull
  public final LinearLayout llOrderInfo;

  @NonNull
  public final LinearLayout llOrderNo;

  /**
   * An empty container that callers fill with product rows; the binding itself adds no children.
   */
  @NonNull
  public final LinearLayout llProducts;

  @NonNull
  public final LinearLayout llSupport;

  @NonNull
  public final LinearLayout llTotalHeader;

  @NonNull
  public final ConstraintLayout main;

  /**
   * Typed as a plain View, so code that sets a row's label or amount must look up that row's
   * children itself.
   */
  @NonNull
  public final View rowDiscount;

  /**
   * Also a plain View; the same lookup rule applies as for rowDiscount.
   */
  @NonNull
  public final View rowRefunded;

  @NonNull
  public final View rowShipping;

  @NonNull
  public final View rowSubtotal;

  @NonNull
  public final View rowTaxes;

  /**
   * The scrolling body; bottomBar is a separate field, so it is not part of what this scrolls
   * according to slot order.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvBillingLine1;

  @NonNull
  public final TextView tvBillingLine2;

  @NonNull
  public final TextView tvBillingName;

  @NonNull
  public final TextView tvOrderCancel;

  @NonNull
  public final TextView tvOrderDate;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvShippingLine1;

  @NonNull
  public final TextView tvShippingLine2;

  @NonNull
  public final TextView tvShippingName;

  @NonNull
  public final TextView tvTotal;

  /**
   * The only nested binding in this layout; its views are reached through its own fields.
   */
  @NonNull
  public final ViewTitleBinding viewTitle;

  protected ActivityMallOrderDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomBar, TextView btnCancelOrder, TextView btnPkgTrack,
      TextView financialStatus, FrameLayout flBillingAddress, TextView fulfillmentStatus,
      ImageView ivCopyOrderNo, ImageView ivExpand, LinearLayout llBreakdown, LinearLayout llOrderInfo,
      LinearLayout llOrderNo, LinearLayout llProducts, LinearLayout llSupport,
      LinearLayout llTotalHeader, ConstraintLayout main, View rowDiscount, View rowRefunded,
      View rowShipping, View rowSubtotal, View rowTaxes, NestedScrollView scrollView,
      TextView tvBillingLine1, TextView tvBillingLine2, TextView tvBillingName,
      TextView tvOrderCancel, TextView tvOrderDate, TextView tvOrderNo, TextView tvShippingLine1,
      TextView tvShippingLine2, TextView tvShippingName, TextView tvTotal, ViewTitleBinding viewTitle) {
    // The subclass passes 1 here, a single observed slot for viewTitle.
    super(_bindingComponent, _root, _localFieldCount);
    // Parameters arrive in alphabetical field order, not layout order; the subclass passes them
    // positionally, for example bindings[28] first as bottomBar, so the two lists must stay
    // aligned.
    this.bottomBar = bottomBar;
    this.btnCancelOrder = btnCancelOrder;
    this.btnPkgTrack = btnPkgTrack;
    this.financialStatus = financialStatus;
    this.flBillingAddress = flBillingAddress;
    this.fulfillmentStatus = fulfillmentStatus;
    this.ivCopyOrderNo = ivCopyOrderNo;
    this.ivExpand = ivExpand;
    this.llBreakdown = llBreakdown;
    this.llOrderInfo = llOrderInfo;
    this.llOrderNo = llOrderNo;
    this.llProducts = llProducts;
    this.llSupport = llSupport;
    this.llTotalHeader = llTotalHeader;
    this.main = main;
    this.rowDiscount = rowDiscount;
    this.rowRefunded = rowRefunded;
    this.rowShipping = rowShipping;
    this.rowSubtotal = rowSubtotal;
    this.rowTaxes = rowTaxes;
    this.scrollView = scrollView;
    this.tvBillingLine1 = tvBillingLine1;
    this.tvBillingLine2 = tvBillingLine2;
    this.tvBillingName = tvBillingName;
    this.tvOrderCancel = tvOrderCancel;
    this.tvOrderDate = tvOrderDate;
    this.tvOrderNo = tvOrderNo;
    this.tvShippingLine1 = tvShippingLine1;
    this.tvShippingLine2 = tvShippingLine2;
    this.tvShippingName = tvShippingName;
    this.tvTotal = tvTotal;
    this.viewTitle = viewTitle;
  }

  @NonNull
  public static ActivityMallOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMallOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same as the other overloads, but with an explicit component in place of the default one.
    return ViewDataBinding.<ActivityMallOrderDetailBinding>inflateInternal(inflater, R.layout.activity_mall_order_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMallOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMallOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root's layout_ attributes are not resolved against any
    // container.
    return ViewDataBinding.<ActivityMallOrderDetailBinding>inflateInternal(inflater, R.layout.activity_mall_order_detail, null, false, component);
  }

  public static ActivityMallOrderDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMallOrderDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_mall_order_detail tree, because the lookup
    // uses that layout id.
    return (ActivityMallOrderDetailBinding)bind(component, view, R.layout.activity_mall_order_detail);
  }
}
