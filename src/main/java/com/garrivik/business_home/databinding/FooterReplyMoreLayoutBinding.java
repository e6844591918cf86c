/*
 * Exposes three views of footer_reply_more_layout: a TextView, a FrameLayout and a ProgressBar,
 * held as public final fields that the constructor sets once. Callers get an instance either from
 * an inflate overload, which inflates the layout through inflateInternal, or from bind on a view
 * that is already inflated. The subclass supplies the three views in constructor order.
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

public abstract class FooterReplyMoreLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvReplyMore;
  @NonNull
  public final android.widget.FrameLayout flReplyMore;
  @NonNull
  public final android.widget.ProgressBar pb;

  /**
   * The subclass casts bindings slots 1, 2 and 3 into these three parameters in this order, so the
   * order here must stay aligned with it.
   */
  protected FooterReplyMoreLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.widget.TextView tvReplyMore, @NonNull android.widget.FrameLayout flReplyMore, @NonNull android.widget.ProgressBar pb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvReplyMore = tvReplyMore;
    this.flReplyMore = flReplyMore;
    this.pb = pb;
  }

  @NonNull
  public static FooterReplyMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated root is added to root immediately; when it is false,
    // root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FooterReplyMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FooterReplyMoreLayoutBinding>inflateInternal(inflater, R.layout.footer_reply_more_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FooterReplyMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FooterReplyMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent, leaving the view detached for callers that attach it themselves
    // later.
    return ViewDataBinding.<FooterReplyMoreLayoutBinding>inflateInternal(inflater, R.layout.footer_reply_more_layout, null, false, component);
  }

  public static FooterReplyMoreLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FooterReplyMoreLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FooterReplyMoreLayoutBinding)bind(component, view, R.layout.footer_reply_more_layout);
  }
}
