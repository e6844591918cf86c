/*
 * Exposes the six named views of the item_source_file_download layout: a checkbox, an image, a
 * name text, a status row holding status text, and a retry control. The inflate overloads create a
 * new view tree and its binding, and bind wraps a view already inflated from this layout. The
 * overloads without a component argument pass DataBindingUtil's default component to the overloads
 * that take one, so every path reaches inflateInternal or the inherited bind with this layout's
 * id.
 */
package com.garrivik.business_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_home.R;
import com.garrivik.lib_common.view.DrawableTextView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemSourceFileDownloadBinding extends ViewDataBinding {
  /**
   * Checkbox for the item, exposed so callers can read or set its checked state.
   */
  @NonNull
  public final CheckBox cb;

  /**
   * Container around the status text and the retry control.
   */
  @NonNull
  public final LinearLayout llStatus;

  /**
   * Image view with a shape applied, from the Material library.
   */
  @NonNull
  public final ShapeableImageView siv;

  @NonNull
  public final TextView tvName;

  /**
   * Text view with drawables, from the project's common view module.
   */
  @NonNull
  public final DrawableTextView tvRetry;

  @NonNull
  public final TextView tvStatus;

  /**
   * Subclasses pass the six views found in the inflated tree; the local field count sets how many
   * observed objects the base class tracks.
   */
  protected ItemSourceFileDownloadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cb, LinearLayout llStatus, ShapeableImageView siv,
      TextView tvName, DrawableTextView tvRetry, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cb = cb;
    this.llStatus = llStatus;
    this.siv = siv;
    this.tvName = tvName;
    this.tvRetry = tvRetry;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public static ItemSourceFileDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSourceFileDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view joins root at once; with false, root only supplies layout
    // params.
    return ViewDataBinding.<ItemSourceFileDownloadBinding>inflateInternal(inflater, R.layout.item_source_file_download, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSourceFileDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSourceFileDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the new root gets no parent layout params.
    return ViewDataBinding.<ItemSourceFileDownloadBinding>inflateInternal(inflater, R.layout.item_source_file_download, null, false, component);
  }

  public static ItemSourceFileDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSourceFileDownloadBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works only for a view inflated from this layout; any other view makes the cast fail.
    return (ItemSourceFileDownloadBinding)bind(component, view, R.layout.item_source_file_download);
  }
}
