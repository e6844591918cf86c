/*
 * Holds typed references to the views of the model_cfgs_files_layout layout and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Each factory
 * ends in ViewDataBinding.inflateInternal or the base bind, which pick the concrete implementation
 * for the layout id and fill the final view fields through the protected constructor. The fields
 * are assigned once, so callers can keep the binding for the life of the view tree.
 */
package com.garrivik.business_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivik.business_home.R;
import com.garrivik.lib_common.view.DrawableTextView;

public abstract class ModelCfgsFilesLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCfgFils;

  @NonNull
  public final ConstraintLayout clLic;

  @NonNull
  public final ImageView ivLic;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCfgFilsTitle;

  @NonNull
  public final TextView tvLicDesc;

  @NonNull
  public final TextView tvLicTitle1;

  @NonNull
  public final DrawableTextView tvMore;

  /**
   * Receives views the subclass has already resolved and stores each one; _localFieldCount tells
   * the base class how many observable slots to track, and the implementation in this package
   * passes zero.
   */
  protected ModelCfgsFilesLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCfgFils, ConstraintLayout clLic, ImageView ivLic, ImageView ivRight,
      RecyclerView recyclerView, TextView tvCfgFilsTitle, TextView tvLicDesc, TextView tvLicTitle1,
      DrawableTextView tvMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCfgFils = clCfgFils;
    this.clLic = clLic;
    this.ivLic = ivLic;
    this.ivRight = ivRight;
    this.recyclerView = recyclerView;
    this.tvCfgFilsTitle = tvCfgFilsTitle;
    this.tvLicDesc = tvLicDesc;
    this.tvLicTitle1 = tvLicTitle1;
    this.tvMore = tvMore;
  }

  /**
   * Uses the application-wide default binding component, which stays null unless one was installed
   * through DataBindingUtil.setDefaultComponent.
   */
  @NonNull
  public static ModelCfgsFilesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModelCfgsFilesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; when false, root only
    // supplies layout parameters, and a null root yields a view with no parent.
    return ViewDataBinding.<ModelCfgsFilesLayoutBinding>inflateInternal(inflater, R.layout.model_cfgs_files_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ModelCfgsFilesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModelCfgsFilesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned view has no parent layout
    // parameters until a caller adds it to a container.
    return ViewDataBinding.<ModelCfgsFilesLayoutBinding>inflateInternal(inflater, R.layout.model_cfgs_files_layout, null, false, component);
  }

  public static ModelCfgsFilesLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModelCfgsFilesLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from model_cfgs_files_layout, since that
    // layout id selects the implementation that maps the view's children.
    return (ModelCfgsFilesLayoutBinding)bind(component, view, R.layout.model_cfgs_files_layout);
  }
}
