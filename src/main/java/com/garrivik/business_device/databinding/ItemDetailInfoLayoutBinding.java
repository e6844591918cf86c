/*
 * Exposes three ImageViews from item_detail_info_layout to callers. Static factories inflate that
 * layout or attach to a view already inflated from it. Factories without a component argument pass
 * DataBindingUtil's default one along, and the deprecated ones delegate to ViewDataBinding, which
 * yields the concrete binding.
 */
package com.garrivik.business_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_device.R;

/**
 * Binding for R.layout.item_detail_info_layout; written from the fields its callers read.
 */
public abstract class ItemDetailInfoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView iv1;

  @NonNull
  public final android.widget.ImageView iv2;

  @NonNull
  public final android.widget.ImageView iv3;

  /**
   * The three views arrive in slot order iv1, iv2, iv3 and are stored unchanged in the public
   * final fields.
   */
  protected ItemDetailInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView iv1, android.widget.ImageView iv2, android.widget.ImageView iv3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
  }

  @NonNull
  public static ItemDetailInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For a list item, a call such as inflate(inflater, parent, false) gives the view correct
    // layout parameters from parent without adding it to parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDetailInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDetailInfoLayoutBinding>inflateInternal(inflater, R.layout.item_detail_info_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDetailInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDetailInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDetailInfoLayoutBinding>inflateInternal(inflater, R.layout.item_detail_info_layout, null, false, component);
  }

  public static ItemDetailInfoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDetailInfoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from item_detail_info_layout.
    return (ItemDetailInfoLayoutBinding)bind(component, view, R.layout.item_detail_info_layout);
  }
}
