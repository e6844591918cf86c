/*
 * Holds the fourteen views of fragment_cfg_layout that callers drive from code: a MagicIndicator,
 * three RecyclerViews, two RelativeLayouts, two DrawableTextViews from lib_common and six
 * TextViews. The subclass finds them by id and passes them to the constructor, which stores each
 * one in a public final field. Instances come from the inflate overloads, which all end in
 * inflateInternal with this layout id, or from bind on an already inflated root.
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

public abstract class FragmentCfgLayoutBinding extends ViewDataBinding {
  /**
   * A plain view field from the MagicIndicator library; nothing in this class sets up a navigator
   * or links it to any pager.
   */
  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicatorModels;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewModels;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewType;
  @NonNull
  public final android.widget.TextView tvModelReport;
  @NonNull
  public final android.widget.RelativeLayout rlComment;
  @NonNull
  public final com.garrivik.lib_common.view.DrawableTextView tvDownloadCount;
  @NonNull
  public final com.garrivik.lib_common.view.DrawableTextView tvPrintCount;
  @NonNull
  public final android.widget.TextView tvDate;
  @NonNull
  public final android.widget.TextView tvPlate;
  @NonNull
  public final android.widget.TextView tvComment;
  @NonNull
  public final android.widget.TextView tvRate;
  @NonNull
  public final android.widget.RelativeLayout rlPlate;
  @NonNull
  public final android.widget.TextView tvAdd;

  /**
   * Fields are assigned in parameter order and never reassigned afterwards; no value is checked,
   * so whatever the subclass passes is stored as given.
   */
  protected FragmentCfgLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull net.lucode.hackware.magicindicator.MagicIndicator magicIndicatorModels, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull androidx.recyclerview.widget.RecyclerView recyclerViewModels, @NonNull androidx.recyclerview.widget.RecyclerView recyclerViewType, @NonNull android.widget.TextView tvModelReport, @NonNull android.widget.RelativeLayout rlComment, @NonNull com.garrivik.lib_common.view.DrawableTextView tvDownloadCount, @NonNull com.garrivik.lib_common.view.DrawableTextView tvPrintCount, @NonNull android.widget.TextView tvDate, @NonNull android.widget.TextView tvPlate, @NonNull android.widget.TextView tvComment, @NonNull android.widget.TextView tvRate, @NonNull android.widget.RelativeLayout rlPlate, @NonNull android.widget.TextView tvAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicatorModels = magicIndicatorModels;
    this.recyclerView = recyclerView;
    this.recyclerViewModels = recyclerViewModels;
    this.recyclerViewType = recyclerViewType;
    this.tvModelReport = tvModelReport;
    this.rlComment = rlComment;
    this.tvDownloadCount = tvDownloadCount;
    this.tvPrintCount = tvPrintCount;
    this.tvDate = tvDate;
    this.tvPlate = tvPlate;
    this.tvComment = tvComment;
    this.tvRate = tvRate;
    this.rlPlate = rlPlate;
    this.tvAdd = tvAdd;
  }

  @NonNull
  public static FragmentCfgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component set on DataBindingUtil, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCfgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCfgLayoutBinding>inflateInternal(inflater, R.layout.fragment_cfg_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCfgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCfgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a container.
    return ViewDataBinding.<FragmentCfgLayoutBinding>inflateInternal(inflater, R.layout.fragment_cfg_layout, null, false, component);
  }

  public static FragmentCfgLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCfgLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which binding class the shared bind builds, and the result is cast to
    // this abstract type.
    return (FragmentCfgLayoutBinding)bind(component, view, R.layout.fragment_cfg_layout);
  }
}
