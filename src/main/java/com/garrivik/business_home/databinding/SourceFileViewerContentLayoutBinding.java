/*
 * Abstract binding for source_file_viewer_content_layout, exposing a GLSurfaceView, a reset
 * TextView and six LinearLayouts as final fields that callers reach directly. Callers obtain an
 * instance through the static inflate or bind methods. Each overload either supplies the default
 * binding component or forwards one given by the caller, and all of them end in the
 * ViewDataBinding helpers with this layout's resource id. The concrete subclass passes the views
 * into the protected constructor in a fixed order, so the parameter order here must match it.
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

public abstract class SourceFileViewerContentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.opengl.GLSurfaceView glView;
  @NonNull
  public final android.widget.TextView tvReset;
  @NonNull
  public final android.widget.LinearLayout llBottom;
  @NonNull
  public final android.widget.LinearLayout llParts;
  @NonNull
  public final android.widget.LinearLayout llAdd;
  @NonNull
  public final android.widget.LinearLayout llMove;
  @NonNull
  public final android.widget.LinearLayout llRotate;
  @NonNull
  public final android.widget.LinearLayout llScale;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the subclass passes
   * 0.
   */
  protected SourceFileViewerContentLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.opengl.GLSurfaceView glView, @NonNull android.widget.TextView tvReset, @NonNull android.widget.LinearLayout llBottom, @NonNull android.widget.LinearLayout llParts, @NonNull android.widget.LinearLayout llAdd, @NonNull android.widget.LinearLayout llMove, @NonNull android.widget.LinearLayout llRotate, @NonNull android.widget.LinearLayout llScale) {
    super(_bindingComponent, _root, _localFieldCount);
    this.glView = glView;
    this.tvReset = tvReset;
    this.llBottom = llBottom;
    this.llParts = llParts;
    this.llAdd = llAdd;
    this.llMove = llMove;
    this.llRotate = llRotate;
    this.llScale = llScale;
  }

  @NonNull
  public static SourceFileViewerContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil, which is null unless one has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SourceFileViewerContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SourceFileViewerContentLayoutBinding>inflateInternal(inflater, R.layout.source_file_viewer_content_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SourceFileViewerContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SourceFileViewerContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root is not attached anywhere, so
    // the caller must add it to a view hierarchy.
    return ViewDataBinding.<SourceFileViewerContentLayoutBinding>inflateInternal(inflater, R.layout.source_file_viewer_content_layout, null, false, component);
  }

  public static SourceFileViewerContentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SourceFileViewerContentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so the library builds the binding class registered for it; the
    // result is cast to this abstract type.
    return (SourceFileViewerContentLayoutBinding)bind(component, view, R.layout.source_file_viewer_content_layout);
  }
}
