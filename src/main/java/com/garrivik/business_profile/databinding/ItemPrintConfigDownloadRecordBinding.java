/*
 * Gives typed access to the twelve id-bearing views of the item_print_config_download_record
 * layout, along with the static entry points that produce this binding. The inflate overloads
 * inflate the layout through ViewDataBinding.inflateInternal. The bind overloads wrap a root view
 * that has already been inflated. The overloads without a component only add DataBindingUtil's
 * default component before delegating. The fields are set once in the protected constructor, whose
 * argument order must match the slot order a subclass reads from its bindings array.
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
 * Typed holder for the views of R.layout.item_print_config_download_record. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ItemPrintConfigDownloadRecordBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox cb;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout cl;

  @NonNull
  public final android.widget.ImageView ivMore;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView siv;

  @NonNull
  public final android.widget.TextView tv1;

  @NonNull
  public final android.widget.TextView tv2;

  @NonNull
  public final android.widget.TextView tv3;

  @NonNull
  public final android.widget.TextView tv4;

  @NonNull
  public final android.widget.TextView tvEmpty;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvRate;

  @NonNull
  public final android.widget.TextView tvSize;

  /**
   * The view arguments arrive in field order, already cast by the subclass. Several TextViews sit
   * side by side, so passing two of them in swapped order would compile but wire the wrong views.
   */
  protected ItemPrintConfigDownloadRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckBox cb, androidx.constraintlayout.widget.ConstraintLayout cl, android.widget.ImageView ivMore, com.google.android.material.imageview.ShapeableImageView siv, android.widget.TextView tv1, android.widget.TextView tv2, android.widget.TextView tv3, android.widget.TextView tv4, android.widget.TextView tvEmpty, android.widget.TextView tvName, android.widget.TextView tvRate, android.widget.TextView tvSize) {
    // ViewDataBinding records the component and root view, and sizes its field-listener array from
    // _localFieldCount; with the 0 passed by the implementing class, that array is empty.
    super(_bindingComponent, _root, _localFieldCount);
    this.cb = cb;
    this.cl = cl;
    this.ivMore = ivMore;
    this.siv = siv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvEmpty = tvEmpty;
    this.tvName = tvName;
    this.tvRate = tvRate;
    this.tvSize = tvSize;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root. With false, root only supplies
   * layout parameters and the caller adds the view later.
   */
  @NonNull
  public static ItemPrintConfigDownloadRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPrintConfigDownloadRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_print_config_download_record and resolves the typed
    // binding for that layout id.
    return ViewDataBinding.<ItemPrintConfigDownloadRecordBinding>inflateInternal(inflater, R.layout.item_print_config_download_record, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPrintConfigDownloadRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the layout's root element gets no layout parameters until the view
    // is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPrintConfigDownloadRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPrintConfigDownloadRecordBinding>inflateInternal(inflater, R.layout.item_print_config_download_record, null, false, component);
  }

  /**
   * The view must be the root of an already inflated item_print_config_download_record; nothing is
   * inflated here.
   */
  public static ItemPrintConfigDownloadRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPrintConfigDownloadRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed on R.layout.item_print_config_download_record, and the result is
    // narrowed to this abstract type.
    return (ItemPrintConfigDownloadRecordBinding)bind(component, view, R.layout.item_print_config_download_record);
  }
}
