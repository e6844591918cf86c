/*
 * Holds typed references to the seven views with ids in item_sup_cfg_layout and provides the
 * static inflate and bind entry points for that layout. Each entry point resolves to a
 * ViewDataBinding call given R.layout.item_sup_cfg_layout, which builds the concrete subclass that
 * fills these fields. The overloads that lack a component pass
 * DataBindingUtil.getDefaultComponent() through to the deprecated ones.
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

public abstract class ItemSupCfgLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBg;
  @NonNull
  public final android.widget.TextView tvTitle;
  @NonNull
  public final android.widget.TextView tvSupTitle;
  @NonNull
  public final android.widget.TextView tvRemoveTitle;
  /**
   * speedSpv and qualitySpv share the app's SegmentedProgressView type, and the subclass fills
   * them from slots 5 and 6, so swapping the two constructor arguments would swap the views
   * without any type error.
   */
  @NonNull
  public final com.garrivik.business_home.view.SegmentedProgressView speedSpv;
  @NonNull
  public final com.garrivik.business_home.view.SegmentedProgressView qualitySpv;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clContainer;

  /**
   * The view arguments are positional; _localFieldCount is passed through to ViewDataBinding as
   * is.
   */
  protected ItemSupCfgLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.widget.ImageView ivBg, @NonNull android.widget.TextView tvTitle, @NonNull android.widget.TextView tvSupTitle, @NonNull android.widget.TextView tvRemoveTitle, @NonNull com.garrivik.business_home.view.SegmentedProgressView speedSpv, @NonNull com.garrivik.business_home.view.SegmentedProgressView qualitySpv, @NonNull androidx.constraintlayout.widget.ConstraintLayout clContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.tvTitle = tvTitle;
    this.tvSupTitle = tvSupTitle;
    this.tvRemoveTitle = tvRemoveTitle;
    this.speedSpv = speedSpv;
    this.qualitySpv = qualitySpv;
    this.clContainer = clContainer;
  }

  @NonNull
  public static ItemSupCfgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root and attachToRoot keep their LayoutInflater
    // meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSupCfgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSupCfgLayoutBinding>inflateInternal(inflater, R.layout.item_sup_cfg_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSupCfgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSupCfgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the new tree stays unattached, and the caller
    // decides where it goes.
    return ViewDataBinding.<ItemSupCfgLayoutBinding>inflateInternal(inflater, R.layout.item_sup_cfg_layout, null, false, component);
  }

  public static ItemSupCfgLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSupCfgLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by the layout id and narrows the general result with a cast.
    return (ItemSupCfgLayoutBinding)bind(component, view, R.layout.item_sup_cfg_layout);
  }
}
