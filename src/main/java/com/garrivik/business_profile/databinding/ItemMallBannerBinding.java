/*
 * Gives typed access to the ivBanner view of R.layout.item_mall_banner and provides the static
 * ways to create a binding for it. The inflate and bind overloads that take no component fetch
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those pass the
 * layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind. The subclass supplies the
 * view through the protected constructor.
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
 * Typed holder for the views of R.layout.item_mall_banner. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ItemMallBannerBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of the subclass's bindings array.
   */
  @NonNull
  public final android.widget.ImageView ivBanner;

  protected ItemMallBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBanner = ivBanner;
  }

  @NonNull
  public static ItemMallBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives layout parameters and receives the view only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMallBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here with this layout id.
    return ViewDataBinding.<ItemMallBannerBinding>inflateInternal(inflater, R.layout.item_mall_banner, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMallBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller attaches getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMallBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<ItemMallBannerBinding>inflateInternal(inflater, R.layout.item_mall_banner, null, false, component);
  }

  public static ItemMallBannerBinding bind(@NonNull View view) {
    // Binds a view already inflated from item_mall_banner rather than inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMallBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the binding found for this layout id to be an ItemMallBannerBinding.
    return (ItemMallBannerBinding)bind(component, view, R.layout.item_mall_banner);
  }
}
