/*
 * Typed handles for fragment_quality_cfg_layout: one RecyclerView, one MagicIndicator and three
 * TextViews, each stored once in a public final field by the constructor. A subclass finds the
 * views by id and passes them in parameter order. Callers create instances either with inflate,
 * which reaches inflateInternal with this layout id, or with bind on a root that is already
 * inflated.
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

public abstract class FragmentQualityCfgLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;
  /**
   * tvOne, tvTwo and tvThree share one type, so only parameter order keeps each field tied to its
   * own view.
   */
  @NonNull
  public final android.widget.TextView tvOne;
  @NonNull
  public final android.widget.TextView tvTwo;
  @NonNull
  public final android.widget.TextView tvThree;

  /**
   * Parameter order is the contract with the subclass: same-typed TextViews passed in another
   * order would compile yet land in the wrong fields.
   */
  protected FragmentQualityCfgLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull net.lucode.hackware.magicindicator.MagicIndicator magicIndicator, @NonNull android.widget.TextView tvOne, @NonNull android.widget.TextView tvTwo, @NonNull android.widget.TextView tvThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.magicIndicator = magicIndicator;
    this.tvOne = tvOne;
    this.tvTwo = tvTwo;
    this.tvThree = tvThree;
  }

  @NonNull
  public static FragmentQualityCfgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which stays null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentQualityCfgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentQualityCfgLayoutBinding>inflateInternal(inflater, R.layout.fragment_quality_cfg_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQualityCfgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentQualityCfgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns an unattached root, because no parent is given and attachToRoot is false.
    return ViewDataBinding.<FragmentQualityCfgLayoutBinding>inflateInternal(inflater, R.layout.fragment_quality_cfg_layout, null, false, component);
  }

  public static FragmentQualityCfgLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQualityCfgLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentQualityCfgLayoutBinding)bind(component, view, R.layout.fragment_quality_cfg_layout);
  }
}
