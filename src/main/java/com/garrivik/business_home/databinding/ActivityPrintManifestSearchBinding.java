/*
 * Exposes typed handles for the print-manifest search layout: a `FrameLayout`, a `MultiStatusView`
 * and a `SearchView`, plus static factories that inflate `activity_print_manifest_search` or
 * attach to an existing view. Overloads without a component forward to the ones taking
 * `DataBindingUtil`'s default component. The concrete subclass supplies the three views through
 * the protected constructor.
 */
package com.garrivik.business_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_home.R;
import com.garrivik.business_home.view.MultiStatusView;
import com.garrivik.business_home.view.SearchView;

public abstract class ActivityPrintManifestSearchBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final MultiStatusView multiStatusView;

  @NonNull
  public final SearchView searchView;

  /**
   * Only three views are exposed; the root view is not one of these fields.
   */
  protected ActivityPrintManifestSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout fl, MultiStatusView multiStatusView, SearchView searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fl = fl;
    this.multiStatusView = multiStatusView;
    this.searchView = searchView;
  }

  /**
   * `root` provides layout parameters, and the view is added to it only when `attachToRoot` is
   * true.
   */
  @NonNull
  public static ActivityPrintManifestSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrintManifestSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPrintManifestSearchBinding>inflateInternal(inflater, R.layout.activity_print_manifest_search, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent layout parameters.
   */
  @NonNull
  public static ActivityPrintManifestSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrintManifestSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPrintManifestSearchBinding>inflateInternal(inflater, R.layout.activity_print_manifest_search, null, false, component);
  }

  /**
   * `view` is expected to be the root of an `activity_print_manifest_search` inflation.
   */
  public static ActivityPrintManifestSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrintManifestSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts because the inherited `bind` is typed as `ViewDataBinding`.
    return (ActivityPrintManifestSearchBinding)bind(component, view, R.layout.activity_print_manifest_search);
  }
}
