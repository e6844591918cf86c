/*
 * Holds the RecyclerView and the TextView btn from mode_report_content_layout, and offers
 * factories that inflate that layout or bind an already inflated view. All paths reach
 * ViewDataBinding with R.layout.mode_report_content_layout, which produces the subclass that fills
 * both fields. Overloads without a component pass DataBindingUtil.getDefaultComponent().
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

public abstract class ModeReportContentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull
  public final android.widget.TextView btn;

  /**
   * recyclerView comes before btn, the same order in which the subclass casts slots 1 and 2.
   */
  protected ModeReportContentLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull android.widget.TextView btn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.btn = btn;
  }

  @NonNull
  public static ModeReportContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true puts the inflated tree inside root; false uses root, if given, only for
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ModeReportContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ModeReportContentLayoutBinding>inflateInternal(inflater, R.layout.mode_report_content_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ModeReportContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ModeReportContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller attaches the returned root.
    return ViewDataBinding.<ModeReportContentLayoutBinding>inflateInternal(inflater, R.layout.mode_report_content_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from mode_report_content_layout, using the default component.
   */
  public static ModeReportContentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModeReportContentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general binding returned for this layout id.
    return (ModeReportContentLayoutBinding)bind(component, view, R.layout.mode_report_content_layout);
  }
}
