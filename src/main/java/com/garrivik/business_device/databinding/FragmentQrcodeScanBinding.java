/*
 * Binding for the fragment_qrcode_scan layout, exposing a preview FrameLayout, a ViewfinderView
 * and a title bar with its back and right-hand image views as final fields. It has no nested
 * bindings. Every inflate and bind overload resolves to ViewDataBinding with this layout's id, and
 * FragmentQrcodeScanBindingImpl supplies the views from its mapped array.
 */
package com.garrivik.business_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_device.R;
import com.garrivik.business_device.view.ViewfinderView;

public abstract class FragmentQrcodeScanBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final FrameLayout previewView;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final ViewfinderView viewfinderView;

  /**
   * Six plain views are taken in field order. The implementation passes 0 for _localFieldCount
   * because nothing is observed.
   */
  protected FragmentQrcodeScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, FrameLayout flTitle, ImageView ivRight, FrameLayout previewView,
      RelativeLayout rlTitle, ViewfinderView viewfinderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.flTitle = flTitle;
    this.ivRight = ivRight;
    this.previewView = previewView;
    this.rlTitle = rlTitle;
    this.viewfinderView = viewfinderView;
  }

  @NonNull
  public static FragmentQrcodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQrcodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentQrcodeScanBinding>inflateInternal(inflater, R.layout.fragment_qrcode_scan, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQrcodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQrcodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the returned root unattached, with no parent layout params.
    return ViewDataBinding.<FragmentQrcodeScanBinding>inflateInternal(inflater, R.layout.fragment_qrcode_scan, null, false, component);
  }

  public static FragmentQrcodeScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQrcodeScanBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view that is the root of a fragment_qrcode_scan inflation.
    return (FragmentQrcodeScanBinding)bind(component, view, R.layout.fragment_qrcode_scan);
  }
}
