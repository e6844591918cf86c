/*
 * Typed access to the views of the activity_message_center layout. It holds three FrameLayout
 * containers, each paired with a DrawableTextView from lib_common, and two RelativeLayout rows,
 * each paired with an ImageView and a TextView. The static inflate and bind methods all go through
 * androidx data binding with R.layout.activity_message_center, which picks the concrete subclass.
 * Unlike the order bindings, it holds no nested binding fields, so the constructor only stores
 * views.
 */
package com.garrivik.business_profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_profile.R;
import com.garrivik.lib_common.view.DrawableTextView;

public abstract class ActivityMessageCenterBinding extends ViewDataBinding {
  /**
   * The three fl fields wrap tvComment, tvFocus and tvPraise one to one by name; any click handler
   * is set by the caller.
   */
  @NonNull
  public final FrameLayout flComment;

  @NonNull
  public final FrameLayout flFocus;

  @NonNull
  public final FrameLayout flPraise;

  @NonNull
  public final ImageView ivPT;

  @NonNull
  public final ImageView ivSys;

  /**
   * The two rl rows pair with ivPT/tvPT and ivSys/tvSys, going by their names.
   */
  @NonNull
  public final RelativeLayout rlPrintJob;

  @NonNull
  public final RelativeLayout rlSysMsg;

  /**
   * DrawableTextView is a lib_common class, so its drawable handling comes from that class, not
   * from this binding.
   */
  @NonNull
  public final DrawableTextView tvComment;

  @NonNull
  public final DrawableTextView tvFocus;

  @NonNull
  public final TextView tvPT;

  @NonNull
  public final DrawableTextView tvPraise;

  @NonNull
  public final TextView tvSys;

  protected ActivityMessageCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flComment, FrameLayout flFocus, FrameLayout flPraise, ImageView ivPT,
      ImageView ivSys, RelativeLayout rlPrintJob, RelativeLayout rlSysMsg,
      DrawableTextView tvComment, DrawableTextView tvFocus, TextView tvPT,
      DrawableTextView tvPraise, TextView tvSys) {
    // _localFieldCount comes from the subclass, because this class has no nested bindings of its
    // own.
    super(_bindingComponent, _root, _localFieldCount);
    this.flComment = flComment;
    this.flFocus = flFocus;
    this.flPraise = flPraise;
    this.ivPT = ivPT;
    this.ivSys = ivSys;
    this.rlPrintJob = rlPrintJob;
    this.rlSysMsg = rlSysMsg;
    this.tvComment = tvComment;
    this.tvFocus = tvFocus;
    this.tvPT = tvPT;
    this.tvPraise = tvPraise;
    this.tvSys = tvSys;
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so any app-wide binding adapters also apply to this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root; with false, root only supplies
    // the layout params.
    return ViewDataBinding.<ActivityMessageCenterBinding>inflateInternal(inflater, R.layout.activity_message_center, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root's layout_ attributes are not resolved against any
    // container.
    return ViewDataBinding.<ActivityMessageCenterBinding>inflateInternal(inflater, R.layout.activity_message_center, null, false, component);
  }

  public static ActivityMessageCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_message_center tree, because the lookup
    // uses that layout id.
    return (ActivityMessageCenterBinding)bind(component, view, R.layout.activity_message_center);
  }
}
