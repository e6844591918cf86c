/*
 * Declares the typed binding for the activity_cfg_file_layout layout. It holds two views, a
 * MagicIndicator and a ViewPager, as final fields set by the concrete subclass. Each inflate
 * overload forwards to ViewDataBinding.inflateInternal with R.layout.activity_cfg_file_layout, and
 * the bind overloads forward to ViewDataBinding.bind with the same layout id. The short overloads
 * supply DataBindingUtil's default component.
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

public abstract class ActivityCfgFileLayoutBinding extends ViewDataBinding {
  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;
  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  /**
   * The fields are final and are only ever assigned here, from views the subclass has already
   * mapped and cast.
   */
  protected ActivityCfgFileLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull net.lucode.hackware.magicindicator.MagicIndicator magicIndicator, @NonNull androidx.viewpager.widget.ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityCfgFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and forwards to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCfgFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the parent only provides layout parameters.
    return ViewDataBinding.<ActivityCfgFileLayoutBinding>inflateInternal(inflater, R.layout.activity_cfg_file_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCfgFileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCfgFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is inflated with no parent and stays detached.
    return ViewDataBinding.<ActivityCfgFileLayoutBinding>inflateInternal(inflater, R.layout.activity_cfg_file_layout, null, false, component);
  }

  public static ActivityCfgFileLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCfgFileLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base binding looked up by this layout id, so the view should come from this
    // layout.
    return (ActivityCfgFileLayoutBinding)bind(component, view, R.layout.activity_cfg_file_layout);
  }
}
