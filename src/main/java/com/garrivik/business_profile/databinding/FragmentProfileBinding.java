/*
 * Gives typed access to the twenty id-bearing views of the profile layout and provides the static
 * ways to get that binding. Those views are three ImageViews, a LinearLayout, the refresh
 * container, nine RelativeLayouts, a ShapeableImageView and five TextViews. The inflate overloads
 * all reach ViewDataBinding.inflateInternal with R.layout.fragment_profile. The bind overloads
 * reach the inherited bind with the same id, and the shorter forms fill in DataBindingUtil's
 * default component. No included layouts appear, so every field is a plain view, set once by the
 * constructor.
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
 * Typed holder for the views of R.layout.fragment_profile. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBg;

  @NonNull
  public final android.widget.ImageView ivEdit;

  @NonNull
  public final android.widget.ImageView ivRight2;

  @NonNull
  public final android.widget.LinearLayout llTop;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final android.widget.RelativeLayout rlAbout;

  @NonNull
  public final android.widget.RelativeLayout rlAccount;

  @NonNull
  public final android.widget.RelativeLayout rlBrowsing;

  @NonNull
  public final android.widget.RelativeLayout rlFeedback;

  @NonNull
  public final android.widget.RelativeLayout rlHistory;

  @NonNull
  public final android.widget.RelativeLayout rlMall;

  @NonNull
  public final android.widget.RelativeLayout rlPrintList;

  @NonNull
  public final android.widget.RelativeLayout rlScore;

  @NonNull
  public final android.widget.RelativeLayout rlSetting;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView siv;

  @NonNull
  public final android.widget.TextView tvBadge;

  @NonNull
  public final android.widget.TextView tvBrowseHistory;

  @NonNull
  public final android.widget.TextView tvNickname;

  @NonNull
  public final android.widget.TextView tvPrintList;

  @NonNull
  public final android.widget.TextView tvTotalDevice;

  /**
   * The twenty view parameters follow _localFieldCount in field order, and the subclass passes
   * mapped slots 1 to 20 in that same order. Adding a view therefore means adding it in both
   * places at the same position.
   */
  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBg, android.widget.ImageView ivEdit, android.widget.ImageView ivRight2, android.widget.LinearLayout llTop, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, android.widget.RelativeLayout rlAbout, android.widget.RelativeLayout rlAccount, android.widget.RelativeLayout rlBrowsing, android.widget.RelativeLayout rlFeedback, android.widget.RelativeLayout rlHistory, android.widget.RelativeLayout rlMall, android.widget.RelativeLayout rlPrintList, android.widget.RelativeLayout rlScore, android.widget.RelativeLayout rlSetting, com.google.android.material.imageview.ShapeableImageView siv, android.widget.TextView tvBadge, android.widget.TextView tvBrowseHistory, android.widget.TextView tvNickname, android.widget.TextView tvPrintList, android.widget.TextView tvTotalDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.ivEdit = ivEdit;
    this.ivRight2 = ivRight2;
    this.llTop = llTop;
    this.refreshLayout = refreshLayout;
    this.rlAbout = rlAbout;
    this.rlAccount = rlAccount;
    this.rlBrowsing = rlBrowsing;
    this.rlFeedback = rlFeedback;
    this.rlHistory = rlHistory;
    this.rlMall = rlMall;
    this.rlPrintList = rlPrintList;
    this.rlScore = rlScore;
    this.rlSetting = rlSetting;
    this.siv = siv;
    this.tvBadge = tvBadge;
    this.tvBrowseHistory = tvBrowseHistory;
    this.tvNickname = tvNickname;
    this.tvPrintList = tvPrintList;
    this.tvTotalDevice = tvTotalDevice;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, so this form and the four-argument form end in the same
    // inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A given parent supplies layout parameters for the root, and attachToRoot decides whether the
    // root is also added to that parent.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent: the root is null and attachToRoot is false, so no parent layout
    // parameters are applied to the returned root.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  public static FragmentProfileBinding bind(@NonNull View view) {
    // Wraps a root that was already inflated instead of inflating a new one; the default component
    // is used as in the inflate forms.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding through the inherited bind with the profile layout id and casts the
    // result to this type.
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
