/*
 * Holds typed references to the views of model_viewer_content_layout. These include a
 * GLSurfaceView, groups of LinearLayout containers with icon and text children, undo and redo
 * images, selection controls, and a nested ModelViewerTopControllLayoutBinding for an included
 * layout. Static factories inflate the layout or wrap a view already built from it, each ending in
 * ViewDataBinding.inflateInternal or the base bind keyed by this layout's id. The protected
 * constructor receives the views the implementation has resolved and stores them in final fields,
 * so the references stay fixed for the binding's life.
 */
package com.garrivik.business_home.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_home.R;
import com.garrivik.lib_common.view.DrawableTextView;

public abstract class ModelViewerContentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final GLSurfaceView glView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivMaterial;

  @NonNull
  public final ImageView ivMove;

  @NonNull
  public final ImageView ivParts;

  @NonNull
  public final ImageView ivRedo;

  @NonNull
  public final ImageView ivRotate;

  @NonNull
  public final ImageView ivScale;

  @NonNull
  public final ImageView ivUndo;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llCtrl;

  @NonNull
  public final LinearLayout llMaterial;

  @NonNull
  public final LinearLayout llMove;

  @NonNull
  public final LinearLayout llParts;

  @NonNull
  public final LinearLayout llRotate;

  @NonNull
  public final LinearLayout llScale;

  @NonNull
  public final LinearLayout llSelectView;

  @NonNull
  public final LinearLayout llSelectedCount;

  /**
   * A binding for the included top controller layout rather than a single view; its own fields
   * reach the views inside that include, and the implementation keeps its invalidation, pending
   * state and lifecycle owner in step with this one.
   */
  @NonNull
  public final ModelViewerTopControllLayoutBinding topCtl;

  @NonNull
  public final TextView tvMaterial;

  @NonNull
  public final TextView tvMove;

  @NonNull
  public final TextView tvParts;

  @NonNull
  public final DrawableTextView tvReset;

  @NonNull
  public final TextView tvRotate;

  @NonNull
  public final TextView tvScale;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvSelectedCount;

  /**
   * The parameter list mirrors the field order; the implementation passes 1 as _localFieldCount
   * because it observes the nested topCtl binding.
   */
  protected ModelViewerContentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GLSurfaceView glView, ImageView ivDelete, ImageView ivMaterial,
      ImageView ivMove, ImageView ivParts, ImageView ivRedo, ImageView ivRotate, ImageView ivScale,
      ImageView ivUndo, LinearLayout llBottom, LinearLayout llCtrl, LinearLayout llMaterial,
      LinearLayout llMove, LinearLayout llParts, LinearLayout llRotate, LinearLayout llScale,
      LinearLayout llSelectView, LinearLayout llSelectedCount,
      ModelViewerTopControllLayoutBinding topCtl, TextView tvMaterial, TextView tvMove,
      TextView tvParts, DrawableTextView tvReset, TextView tvRotate, TextView tvScale,
      TextView tvSelectAll, TextView tvSelectedCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.glView = glView;
    this.ivDelete = ivDelete;
    this.ivMaterial = ivMaterial;
    this.ivMove = ivMove;
    this.ivParts = ivParts;
    this.ivRedo = ivRedo;
    this.ivRotate = ivRotate;
    this.ivScale = ivScale;
    this.ivUndo = ivUndo;
    this.llBottom = llBottom;
    this.llCtrl = llCtrl;
    this.llMaterial = llMaterial;
    this.llMove = llMove;
    this.llParts = llParts;
    this.llRotate = llRotate;
    this.llScale = llScale;
    this.llSelectView = llSelectView;
    this.llSelectedCount = llSelectedCount;
    this.topCtl = topCtl;
    this.tvMaterial = tvMaterial;
    this.tvMove = tvMove;
    this.tvParts = tvParts;
    this.tvReset = tvReset;
    this.tvRotate = tvRotate;
    this.tvScale = tvScale;
    this.tvSelectAll = tvSelectAll;
    this.tvSelectedCount = tvSelectedCount;
  }

  @NonNull
  public static ModelViewerContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which stays null unless one was
    // installed through setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModelViewerContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view becomes a child of root; otherwise root, if non-null,
    // only supplies layout parameters.
    return ViewDataBinding.<ModelViewerContentLayoutBinding>inflateInternal(inflater, R.layout.model_viewer_content_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ModelViewerContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout parameters are created for the root view
    // until it is added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModelViewerContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned view is not attached to any container.
    return ViewDataBinding.<ModelViewerContentLayoutBinding>inflateInternal(inflater, R.layout.model_viewer_content_layout, null, false, component);
  }

  public static ModelViewerContentLayoutBinding bind(@NonNull View view) {
    // Wraps a view already inflated from model_viewer_content_layout; the implementation built for
    // it also binds the included top controller from the same tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModelViewerContentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from this layout, so the lookup returns this layout's
    // implementation.
    return (ModelViewerContentLayoutBinding)bind(component, view, R.layout.model_viewer_content_layout);
  }
}
