/*
 * Binds item_description_model_detail and exposes nine of its views as public final fields: a
 * RecyclerView, a WebView, a LinearLayout, a RelativeLayout and five TextViews. A protected
 * constructor receives them by position from the concrete binding. The static inflate overloads
 * create a new tree through inflateInternal, and the bind overloads wrap a tree that already
 * exists. Each overload without a component argument passes DataBindingUtil's default component to
 * its deprecated counterpart.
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

public abstract class ItemDescriptionModelDetailBinding extends ViewDataBinding {
  /**
   * A RecyclerView, so it shows items only once an adapter and layout manager are set.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewTag;
  @NonNull
  public final android.widget.TextView tvMore;
  /**
   * A platform WebView inside the layout; as a WebView it holds native resources, and the platform
   * requires destroy to release them.
   */
  @NonNull
  public final android.webkit.WebView webView;
  /**
   * Typed as a LinearLayout, so it is a container that can take clicks or hold children, not a
   * text view.
   */
  @NonNull
  public final android.widget.LinearLayout llMore;
  @NonNull
  public final android.widget.TextView tvDate;
  @NonNull
  public final android.widget.TextView tvDescribeTitle;
  @NonNull
  public final android.widget.TextView tvLicTitle0;
  @NonNull
  public final android.widget.TextView tvOriginDisplay;
  /**
   * Typed as a RelativeLayout; webView is a separate field of the same binding.
   */
  @NonNull
  public final android.widget.RelativeLayout rlWebContainer;

  protected ItemDescriptionModelDetailBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull androidx.recyclerview.widget.RecyclerView recyclerViewTag, @NonNull android.widget.TextView tvMore, @NonNull android.webkit.WebView webView, @NonNull android.widget.LinearLayout llMore, @NonNull android.widget.TextView tvDate, @NonNull android.widget.TextView tvDescribeTitle, @NonNull android.widget.TextView tvLicTitle0, @NonNull android.widget.TextView tvOriginDisplay, @NonNull android.widget.RelativeLayout rlWebContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewTag = recyclerViewTag;
    this.tvMore = tvMore;
    this.webView = webView;
    this.llMore = llMore;
    this.tvDate = tvDate;
    this.tvDescribeTitle = tvDescribeTitle;
    this.tvLicTitle0 = tvLicTitle0;
    this.tvOriginDisplay = tvOriginDisplay;
    this.rlWebContainer = rlWebContainer;
  }

  @NonNull
  public static ItemDescriptionModelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards; root is used for layout params even when the view
    // is not attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDescriptionModelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated; inflates a new tree from item_description_model_detail and returns its
    // binding, attached to root only if attachToRoot is true.
    return ViewDataBinding.<ItemDescriptionModelDetailBinding>inflateInternal(inflater, R.layout.item_description_model_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDescriptionModelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null root with attach false, which leaves the root view without parent
    // layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDescriptionModelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDescriptionModelDetailBinding>inflateInternal(inflater, R.layout.item_description_model_detail, null, false, component);
  }

  public static ItemDescriptionModelDetailBinding bind(@NonNull View view) {
    // Wraps a view inflated from this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDescriptionModelDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The library chooses the binding by layout id, and the result is cast to this type.
    return (ItemDescriptionModelDetailBinding)bind(component, view, R.layout.item_description_model_detail);
  }
}
