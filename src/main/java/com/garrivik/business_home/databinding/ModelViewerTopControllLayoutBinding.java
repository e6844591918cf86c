/*
 * Exposes the seven views with ids in model_viewer_top_controll_layout as public final fields,
 * typed as LinearLayout, FrameLayout, TextView or plain View, and provides static inflate and bind
 * factories for that layout. Every factory ends in ViewDataBinding with
 * R.layout.model_viewer_top_controll_layout, which returns the subclass that supplies the views.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * ones.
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

public abstract class ModelViewerTopControllLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llPrintSetting;
  /**
   * view1 is typed as plain View, so only View methods are available through it without a cast.
   */
  @NonNull
  public final android.view.View view1;
  @NonNull
  public final android.widget.FrameLayout flArrow;
  @NonNull
  public final android.widget.LinearLayout llDevice;
  @NonNull
  public final android.widget.TextView tvDeviceModel;
  @NonNull
  public final android.view.View vStatus;
  @NonNull
  public final android.widget.TextView tvNozzleSize;

  /**
   * Seven views arrive by position. tvDeviceModel and tvNozzleSize share a type, as do
   * llPrintSetting and llDevice, so swapping arguments between them would pass type checks.
   */
  protected ModelViewerTopControllLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.widget.LinearLayout llPrintSetting, @NonNull android.view.View view1, @NonNull android.widget.FrameLayout flArrow, @NonNull android.widget.LinearLayout llDevice, @NonNull android.widget.TextView tvDeviceModel, @NonNull android.view.View vStatus, @NonNull android.widget.TextView tvNozzleSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llPrintSetting = llPrintSetting;
    this.view1 = view1;
    this.flArrow = flArrow;
    this.llDevice = llDevice;
    this.tvDeviceModel = tvDeviceModel;
    this.vStatus = vStatus;
    this.tvNozzleSize = tvNozzleSize;
  }

  @NonNull
  public static ModelViewerTopControllLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root and attachToRoot follow LayoutInflater rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ModelViewerTopControllLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ModelViewerTopControllLayoutBinding>inflateInternal(inflater, R.layout.model_viewer_top_controll_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ModelViewerTopControllLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ModelViewerTopControllLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root is not yet in any hierarchy.
    return ViewDataBinding.<ModelViewerTopControllLayoutBinding>inflateInternal(inflater, R.layout.model_viewer_top_controll_layout, null, false, component);
  }

  public static ModelViewerTopControllLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModelViewerTopControllLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows ViewDataBinding's result for this layout id.
    return (ModelViewerTopControllLayoutBinding)bind(component, view, R.layout.model_viewer_top_controll_layout);
  }
}
