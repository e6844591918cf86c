/*
 * Declares the typed binding for activity_one_key_print: public final view references plus static
 * factories that inflate the layout or bind its existing root. A subclass resolves each view from
 * the inflated tree and passes them all to the protected constructor, which only stores them; no
 * listeners, adapters or state are set up here. The non-deprecated factories fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or bind with the layout id.
 */
package com.garrivik.business_home.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivik.business_home.R;
import com.garrivik.lib_common.view.DrawableTextView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityOneKeyPrintBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardGlView;

  @NonNull
  public final ConstraintLayout clDeviceAndHeatBed;

  @NonNull
  public final ConstraintLayout clMaterials;

  @NonNull
  public final ConstraintLayout clModelViewer;

  @NonNull
  public final FrameLayout flModelStatus;

  /**
   * A GLSurfaceView draws only after a renderer is set and expects its host to forward pause and
   * resume; this binding does neither, it only holds the reference.
   */
  @NonNull
  public final GLSurfaceView glView;

  /**
   * A HorizontalScrollView accepts a single direct child, so several items inside it need one
   * wrapping container.
   */
  @NonNull
  public final HorizontalScrollView hsvDeviceAndHeatBed;

  @NonNull
  public final ShapeableImageView ivDevice;

  @NonNull
  public final ShapeableImageView ivHeatBed;

  @NonNull
  public final LinearLayout llCfg;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * This and the other two RecyclerView fields show nothing until a layout manager and an adapter
   * are attached; this class attaches neither.
   */
  @NonNull
  public final RecyclerView materialRecyclerView;

  @NonNull
  public final RecyclerView platesRecyclerView;

  @NonNull
  public final RelativeLayout rlAutoLeveling;

  @NonNull
  public final RelativeLayout rlBrace;

  @NonNull
  public final RelativeLayout rlDelayVideo;

  @NonNull
  public final RelativeLayout rlDevice;

  @NonNull
  public final RelativeLayout rlFlow;

  @NonNull
  public final RelativeLayout rlHeatBed;

  @NonNull
  public final RelativeLayout rlIFS;

  @NonNull
  public final RelativeLayout rlInstanceSkip;

  @NonNull
  public final RelativeLayout rlParts;

  @NonNull
  public final RecyclerView rvCfg;

  /**
   * The five Switch fields keep their checked state in the views themselves; reading it or adding
   * listeners is left to whoever holds the binding.
   */
  @NonNull
  public final Switch swAutoLeveling;

  @NonNull
  public final Switch swDelayVideo;

  @NonNull
  public final Switch swFlow;

  @NonNull
  public final Switch swIFS;

  @NonNull
  public final Switch swSkip;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvBrace;

  @NonNull
  public final DrawableTextView tvBraceTips;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceNozzleSize;

  @NonNull
  public final TextView tvDeviceStatus;

  @NonNull
  public final DrawableTextView tvDeviceTips;

  @NonNull
  public final TextView tvHeatBedName;

  @NonNull
  public final DrawableTextView tvMaterialTips;

  @NonNull
  public final TextView tvModelDetail;

  @NonNull
  public final TextView tvModelStatus;

  @NonNull
  public final TextView tvModelViewer;

  @NonNull
  public final TextView tvModelViewerDesc;

  @NonNull
  public final DrawableTextView tvModelViewerTips;

  @NonNull
  public final DrawableTextView tvPartsSelected;

  @NonNull
  public final TextView tvPrint;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout viewDevice;

  /**
   * Arguments arrive in the same alphabetical order as the fields. Many share a type (nine
   * RelativeLayouts, five Switches and a long run of TextViews), so two swapped arguments still
   * compile but put the wrong view in a field; any caller must match this order exactly.
   */
  protected ActivityOneKeyPrintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardGlView, ConstraintLayout clDeviceAndHeatBed, ConstraintLayout clMaterials,
      ConstraintLayout clModelViewer, FrameLayout flModelStatus, GLSurfaceView glView,
      HorizontalScrollView hsvDeviceAndHeatBed, ShapeableImageView ivDevice,
      ShapeableImageView ivHeatBed, LinearLayout llCfg, MagicIndicator magicIndicator,
      RecyclerView materialRecyclerView, RecyclerView platesRecyclerView,
      RelativeLayout rlAutoLeveling, RelativeLayout rlBrace, RelativeLayout rlDelayVideo,
      RelativeLayout rlDevice, RelativeLayout rlFlow, RelativeLayout rlHeatBed,
      RelativeLayout rlIFS, RelativeLayout rlInstanceSkip, RelativeLayout rlParts,
      RecyclerView rvCfg, Switch swAutoLeveling, Switch swDelayVideo, Switch swFlow, Switch swIFS,
      Switch swSkip, TextView tv0, TextView tv1, TextView tvBrace, DrawableTextView tvBraceTips,
      TextView tvDeviceName, TextView tvDeviceNozzleSize, TextView tvDeviceStatus,
      DrawableTextView tvDeviceTips, TextView tvHeatBedName, DrawableTextView tvMaterialTips,
      TextView tvModelDetail, TextView tvModelStatus, TextView tvModelViewer,
      TextView tvModelViewerDesc, DrawableTextView tvModelViewerTips,
      DrawableTextView tvPartsSelected, TextView tvPrint, TextView tvTitle,
      ConstraintLayout viewDevice) {
    // _localFieldCount sizes the superclass's table of observed fields; this class registers none
    // itself.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardGlView = cardGlView;
    this.clDeviceAndHeatBed = clDeviceAndHeatBed;
    this.clMaterials = clMaterials;
    this.clModelViewer = clModelViewer;
    this.flModelStatus = flModelStatus;
    this.glView = glView;
    this.hsvDeviceAndHeatBed = hsvDeviceAndHeatBed;
    this.ivDevice = ivDevice;
    this.ivHeatBed = ivHeatBed;
    this.llCfg = llCfg;
    this.magicIndicator = magicIndicator;
    this.materialRecyclerView = materialRecyclerView;
    this.platesRecyclerView = platesRecyclerView;
    this.rlAutoLeveling = rlAutoLeveling;
    this.rlBrace = rlBrace;
    this.rlDelayVideo = rlDelayVideo;
    this.rlDevice = rlDevice;
    this.rlFlow = rlFlow;
    this.rlHeatBed = rlHeatBed;
    this.rlIFS = rlIFS;
    this.rlInstanceSkip = rlInstanceSkip;
    this.rlParts = rlParts;
    this.rvCfg = rvCfg;
    this.swAutoLeveling = swAutoLeveling;
    this.swDelayVideo = swDelayVideo;
    this.swFlow = swFlow;
    this.swIFS = swIFS;
    this.swSkip = swSkip;
    this.tv0 = tv0;
    this.tv1 = tv1;
    this.tvBrace = tvBrace;
    this.tvBraceTips = tvBraceTips;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceNozzleSize = tvDeviceNozzleSize;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvDeviceTips = tvDeviceTips;
    this.tvHeatBedName = tvHeatBedName;
    this.tvMaterialTips = tvMaterialTips;
    this.tvModelDetail = tvModelDetail;
    this.tvModelStatus = tvModelStatus;
    this.tvModelViewer = tvModelViewer;
    this.tvModelViewerDesc = tvModelViewerDesc;
    this.tvModelViewerTips = tvModelViewerTips;
    this.tvPartsSelected = tvPartsSelected;
    this.tvPrint = tvPrint;
    this.tvTitle = tvTitle;
    this.viewDevice = viewDevice;
  }

  @NonNull
  public static ActivityOneKeyPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params for the inflated root; with attachToRoot true the view is also
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOneKeyPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_one_key_print and returns the binding created for
    // it, cast to this type.
    return ViewDataBinding.<ActivityOneKeyPrintBinding>inflateInternal(inflater, R.layout.activity_one_key_print, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOneKeyPrintBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload above, but with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOneKeyPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the root's layout_ attributes are not resolved against a
    // container, and the caller must attach the view itself.
    return ViewDataBinding.<ActivityOneKeyPrintBinding>inflateInternal(inflater, R.layout.activity_one_key_print, null, false, component);
  }

  public static ActivityOneKeyPrintBinding bind(@NonNull View view) {
    // view must already be an inflated root of activity_one_key_print; it is bound with the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOneKeyPrintBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found or created for this layout id is an
    // ActivityOneKeyPrintBinding.
    return (ActivityOneKeyPrintBinding)bind(component, view, R.layout.activity_one_key_print);
  }
}
