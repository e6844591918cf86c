/*
 * Base type for fragment_sup_cfg_layout, holding its MagicIndicator, the rlBrace RelativeLayout,
 * the tvBraceTips TextView and a RecyclerView as final fields. It declares no variables, so the
 * binding is a typed handle on these four views. Every inflate overload ends in inflateInternal
 * with this layout id, and the overloads without a component supply DataBindingUtil's default.
 * bind wraps a view that already exists instead of inflating a new one.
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

public abstract class FragmentSupCfgLayoutBinding extends ViewDataBinding {
  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;
  @NonNull
  public final android.widget.RelativeLayout rlBrace;
  @NonNull
  public final android.widget.TextView tvBraceTips;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected FragmentSupCfgLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull net.lucode.hackware.magicindicator.MagicIndicator magicIndicator, @NonNull android.widget.RelativeLayout rlBrace, @NonNull android.widget.TextView tvBraceTips, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView) {
    // The view fields are assigned after the superclass constructor and stay fixed for the
    // binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.rlBrace = rlBrace;
    this.tvBraceTips = tvBraceTips;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentSupCfgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; when false, root only supplies
    // layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSupCfgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSupCfgLayoutBinding>inflateInternal(inflater, R.layout.fragment_sup_cfg_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSupCfgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSupCfgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout parameters on the layout's root are not resolved against a container.
    return ViewDataBinding.<FragmentSupCfgLayoutBinding>inflateInternal(inflater, R.layout.fragment_sup_cfg_layout, null, false, component);
  }

  public static FragmentSupCfgLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSupCfgLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the view was inflated from a different layout.
    return (FragmentSupCfgLayoutBinding)bind(component, view, R.layout.fragment_sup_cfg_layout);
  }
}
