/*
 * Gives typed access to the one title TextView in the point_task_title_item layout. It creates
 * that binding either by inflating the layout or by attaching to a view that is already inflated.
 * The public inflate and bind overloads fill in DataBindingUtil's default component and hand it to
 * the deprecated overloads that take one explicitly. Those end in ViewDataBinding's
 * inflateInternal or bind, keyed by this layout's id.
 */
package com.garrivik.business_profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_profile.R;

/**
 * Typed holder for the views of R.layout.point_task_title_item. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class PointTaskTitleItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. tvTitle arrives
   * already located in the inflated tree, so nothing here searches for views.
   */
  protected PointTaskTitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static PointTaskTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PointTaskTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the view comes back unattached, but a non-null root still supplies
    // the layout params built from the layout's root element.
    return ViewDataBinding.<PointTaskTitleItemBinding>inflateInternal(inflater, R.layout.point_task_title_item, root, attachToRoot, component);
  }

  @NonNull
  public static PointTaskTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PointTaskTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root element's layout attributes have no ViewGroup to build
    // params against until the caller adds the view somewhere.
    return ViewDataBinding.<PointTaskTitleItemBinding>inflateInternal(inflater, R.layout.point_task_title_item, null, false, component);
  }

  public static PointTaskTitleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PointTaskTitleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the binding returned for this layout id to this type.
    return (PointTaskTitleItemBinding)bind(component, view, R.layout.point_task_title_item);
  }
}
