/*
 * Declares typed handles for the print_manifest_empty_view layout: two TextViews, tvEmpty and
 * tvBrowse, and an ImageView, ivEmpty. PrintManifestContentViewLayoutBinding reaches the same
 * views through its emptyLayout field. The inflate overloads create a new tree, and bind attaches
 * to an inflated one. The overloads without a component fill in DataBindingUtil's default
 * component and forward to the deprecated ones, which pass this layout's id to the ViewDataBinding
 * helpers. The Impl subclass hands the mapped views to the protected constructor.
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

public abstract class PrintManifestEmptyViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvEmpty;
  @NonNull
  public final android.widget.TextView tvBrowse;
  @NonNull
  public final android.widget.ImageView ivEmpty;

  /**
   * The Impl constructor passes in slots 1, 2 and 3 from mapBindings, and each is kept in a final
   * field.
   */
  protected PrintManifestEmptyViewBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.widget.TextView tvEmpty, @NonNull android.widget.TextView tvBrowse, @NonNull android.widget.ImageView ivEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvEmpty = tvEmpty;
    this.tvBrowse = tvBrowse;
    this.ivEmpty = ivEmpty;
  }

  @NonNull
  public static PrintManifestEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As LayoutInflater defines, when attachToRoot is false the root only provides layout
    // parameters and the tree stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrintManifestEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PrintManifestEmptyViewBinding>inflateInternal(inflater, R.layout.print_manifest_empty_view, root, attachToRoot, component);
  }

  @NonNull
  public static PrintManifestEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrintManifestEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the tree is inflated detached and has no parent layout parameters.
    return ViewDataBinding.<PrintManifestEmptyViewBinding>inflateInternal(inflater, R.layout.print_manifest_empty_view, null, false, component);
  }

  public static PrintManifestEmptyViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrintManifestEmptyViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup is keyed by this layout's id, and the cast narrows its result to this type.
    return (PrintManifestEmptyViewBinding)bind(component, view, R.layout.print_manifest_empty_view);
  }
}
