/*
 * Exposes the delay video play layout's single VideoPlayerView as gsyVideo and offers static
 * factories. The inflate overloads without a component pass DataBindingUtil.getDefaultComponent()
 * to their deprecated twins. The twins call ViewDataBinding.inflateInternal with this layout id.
 * bind reaches an existing view the same way.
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
 * Binding for R.layout.activity_device_setting_delay_video_play; written from the fields its callers read.
 */
public abstract class ActivityDeviceSettingDelayVideoPlayBinding extends ViewDataBinding {
  /**
   * The binding neither configures nor observes this view; callers receive it as the layout built
   * it.
   */
  @NonNull
  public final com.garrivik.business_device.view.VideoPlayerView gsyVideo;

  /**
   * With only one view, the subclass's slot 1 maps straight into this field.
   */
  protected ActivityDeviceSettingDelayVideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount, com.garrivik.business_device.view.VideoPlayerView gsyVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gsyVideo = gsyVideo;
  }

  @NonNull
  public static ActivityDeviceSettingDelayVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceSettingDelayVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is nullable; without it the tree is returned unattached.
    return ViewDataBinding.<ActivityDeviceSettingDelayVideoPlayBinding>inflateInternal(inflater, R.layout.activity_device_setting_delay_video_play, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceSettingDelayVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceSettingDelayVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as passing a null root and false to the four-argument form.
    return ViewDataBinding.<ActivityDeviceSettingDelayVideoPlayBinding>inflateInternal(inflater, R.layout.activity_device_setting_delay_video_play, null, false, component);
  }

  public static ActivityDeviceSettingDelayVideoPlayBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceSettingDelayVideoPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup is keyed by this layout id.
    return (ActivityDeviceSettingDelayVideoPlayBinding)bind(component, view, R.layout.activity_device_setting_delay_video_play);
  }
}
