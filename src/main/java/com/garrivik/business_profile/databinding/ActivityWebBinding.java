/*
 * Abstract holder for R.layout.activity_web, with ten id'd views including a WebView, a
 * ProgressBar, a plain View, a RelativeLayout and lib_common's DrawableTextView. Each arrives
 * through the constructor and is stored once in a final field. The inflate overloads without a
 * component fill in DataBindingUtil.getDefaultComponent() before reaching
 * ViewDataBinding.inflateInternal with this layout id. bind casts the binding that
 * ViewDataBinding.bind finds for an existing view.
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
 * Typed holder for the views of R.layout.activity_web. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ActivityWebBinding extends ViewDataBinding {
  /**
   * A TextView found under R.id.btnBack, not a Button.
   */
  @NonNull
  public final android.widget.TextView btnBack;

  @NonNull
  public final android.widget.TextView btnClose;

  @NonNull
  public final android.widget.ImageView ivLike;

  @NonNull
  public final android.widget.ImageView ivMore;

  /**
   * The ProgressBar found under R.id.pb.
   */
  @NonNull
  public final android.widget.ProgressBar pb;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final android.view.View printLine;

  @NonNull
  public final android.widget.RelativeLayout rlPrintList;

  /**
   * The widget class from lib_common, found under R.id.tvAddList.
   */
  @NonNull
  public final com.garrivik.lib_common.view.DrawableTextView tvAddList;

  @NonNull
  public final android.widget.TextView tvLikeCount;

  /**
   * The WebView found under R.id.webView.
   */
  @NonNull
  public final android.webkit.WebView webView;

  /**
   * The arguments follow the subclass's slots 1 to 10: btnBack first and webView last. Changing
   * the order here alone would put views in the wrong fields or fail a cast.
   */
  protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnBack, android.widget.TextView btnClose, android.widget.ImageView ivLike, android.widget.ImageView ivMore, android.widget.ProgressBar pb, android.view.View printLine, android.widget.RelativeLayout rlPrintList, com.garrivik.lib_common.view.DrawableTextView tvAddList, android.widget.TextView tvLikeCount, android.webkit.WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.ivLike = ivLike;
    this.ivMore = ivMore;
    this.pb = pb;
    this.printLine = printLine;
    this.rlPrintList = rlPrintList;
    this.tvAddList = tvAddList;
    this.tvLikeCount = tvLikeCount;
    this.webView = webView;
  }

  /**
   * A non-null parent supplies layout params; attachToRoot true also adds the tree to that parent.
   */
  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller attaches the root.
   */
  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, null, false, component);
  }

  /**
   * For a view already inflated from activity_web.
   */
  public static ActivityWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast throws ClassCastException if the binding found belongs to another layout.
   */
  @Deprecated
  public static ActivityWebBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWebBinding)bind(component, view, R.layout.activity_web);
  }
}
