/*
 * Typed handle for item_filament_detail_tag_layout with a single TextView field, tvContent,
 * assigned once in the protected constructor. The inflate and bind overloads that lack a component
 * look up DataBindingUtil's default one and delegate to deprecated overloads, which pass this
 * layout id to ViewDataBinding.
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

public abstract class ItemFilamentDetailTagLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvContent;

  protected ItemFilamentDetailTagLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.widget.TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
  }

  @NonNull
  public static ItemFilamentDetailTagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null unless one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFilamentDetailTagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given but attachToRoot is false, root is used only to build LayoutParams from
    // the layout's root attributes.
    return ViewDataBinding.<ItemFilamentDetailTagLayoutBinding>inflateInternal(inflater, R.layout.item_filament_detail_tag_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFilamentDetailTagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFilamentDetailTagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the inflater builds no LayoutParams for the root.
    return ViewDataBinding.<ItemFilamentDetailTagLayoutBinding>inflateInternal(inflater, R.layout.item_filament_detail_tag_layout, null, false, component);
  }

  public static ItemFilamentDetailTagLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFilamentDetailTagLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates no views; the binding wraps the tree already under view.
    return (ItemFilamentDetailTagLayoutBinding)bind(component, view, R.layout.item_filament_detail_tag_layout);
  }
}
