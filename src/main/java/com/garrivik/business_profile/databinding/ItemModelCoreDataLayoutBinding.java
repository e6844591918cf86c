/*
 * Holds the seven views of the item_model_core_data_layout layout: an ImageView, a RecyclerView, a
 * RelativeLayout and four TextViews. A subclass passes them to the constructor in parameter order,
 * and each is stored in a final field. The static inflate overloads create the layout, and the
 * bind overloads wrap one already inflated. Both hand this layout id to ViewDataBinding, using the
 * default component unless a caller gives one.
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
 * Typed holder for the views of R.layout.item_model_core_data_layout. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ItemModelCoreDataLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView iv;

  /**
   * Exposed as a plain view. Nothing in this binding sets an adapter or layout manager on it, so
   * the caller must configure it.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.RelativeLayout rl;

  @NonNull
  public final android.widget.TextView tvDate;

  @NonNull
  public final android.widget.TextView tvExplore;

  @NonNull
  public final android.widget.TextView tvExploreCount;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * A subclass must pass the views in this exact order: iv, recyclerView, rl, tvDate, tvExplore,
   * tvExploreCount, tvTitle. A swapped pair of TextViews would compile yet fill the wrong fields.
   */
  protected ItemModelCoreDataLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView iv, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.RelativeLayout rl, android.widget.TextView tvDate, android.widget.TextView tvExplore, android.widget.TextView tvExploreCount, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.recyclerView = recyclerView;
    this.rl = rl;
    this.tvDate = tvDate;
    this.tvExplore = tvExplore;
    this.tvExploreCount = tvExploreCount;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemModelCoreDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil.getDefaultComponent() and forwards to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemModelCoreDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root nothing is attached, even when attachToRoot is true. The library's binding
    // is typed as this class.
    return ViewDataBinding.<ItemModelCoreDataLayoutBinding>inflateInternal(inflater, R.layout.item_model_core_data_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemModelCoreDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemModelCoreDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemModelCoreDataLayoutBinding>inflateInternal(inflater, R.layout.item_model_core_data_layout, null, false, component);
  }

  public static ItemModelCoreDataLayoutBinding bind(@NonNull View view) {
    // Uses the default component. view is expected to be the inflated root of
    // item_model_core_data_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemModelCoreDataLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the result is cast to this layout's binding
    // class.
    return (ItemModelCoreDataLayoutBinding)bind(component, view, R.layout.item_model_core_data_layout);
  }
}
