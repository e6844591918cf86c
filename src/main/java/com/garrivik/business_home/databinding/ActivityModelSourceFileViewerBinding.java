/*
 * Declares the typed binding for activity_model_source_file_viewer, whose only exposed member is
 * the binding of an included content layout, plus static factories that inflate the layout or
 * attach to an already-inflated root view. The non-deprecated overloads supply DataBindingUtil's
 * default component and delegate to the deprecated ones, which call into ViewDataBinding.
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

public abstract class ActivityModelSourceFileViewerBinding extends ViewDataBinding {
  @NonNull
  public final SourceFileViewerContentLayoutBinding contentBinding;

  protected ActivityModelSourceFileViewerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SourceFileViewerContentLayoutBinding contentBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    // Fixed for the life of this object; the subclass passes in the include binding it mapped from
    // the view tree.
    this.contentBinding = contentBinding;
  }

  @NonNull
  public static ActivityModelSourceFileViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root only supplies layout params unless attachToRoot also adds the inflated view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModelSourceFileViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityModelSourceFileViewerBinding>inflateInternal(inflater, R.layout.activity_model_source_file_viewer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityModelSourceFileViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModelSourceFileViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container.
    return ViewDataBinding.<ActivityModelSourceFileViewerBinding>inflateInternal(inflater, R.layout.activity_model_source_file_viewer, null, false, component);
  }

  public static ActivityModelSourceFileViewerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityModelSourceFileViewerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of this layout; the binding found or created for it is cast to this
    // type.
    return (ActivityModelSourceFileViewerBinding)bind(component, view, R.layout.activity_model_source_file_viewer);
  }
}
