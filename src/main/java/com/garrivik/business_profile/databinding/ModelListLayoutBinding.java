/*
 * Declares typed references to the six views of the model list layout: a search EditText, a clear
 * ImageView, a RecyclerView and three TextViews. Each inflate overload reaches
 * ViewDataBinding.inflateInternal with R.layout.model_list_layout, and the bind overloads wrap a
 * view already inflated from it. The concrete subclass fills the fields from its mapped view array
 * in the constructor's parameter order. Reading the search text, setting an adapter on
 * recyclerView and handling clicks are all left to the code that holds the binding.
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
 * Typed holder for the views of R.layout.model_list_layout. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ModelListLayoutBinding extends ViewDataBinding {
  /**
   * An EditText, so input is read with getText and watched through TextView listeners, as nothing
   * here observes it.
   */
  @NonNull
  public final android.widget.EditText etSearch;

  @NonNull
  public final android.widget.ImageView ivClear;

  /**
   * No adapter or layout manager is set here, and the caller must attach both before any item
   * shows.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView tvSearch;

  @NonNull
  public final android.widget.TextView tvStatus;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Parameters are positional, so the subclass must pass the views in this order, and the three
   * TextViews could be swapped without a type error.
   */
  protected ModelListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etSearch, android.widget.ImageView ivClear, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView tvSearch, android.widget.TextView tvStatus, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.recyclerView = recyclerView;
    this.tvSearch = tvSearch;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ModelListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the DataBindingUtil default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModelListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ModelListLayoutBinding>inflateInternal(inflater, R.layout.model_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ModelListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModelListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the view is not added anywhere by this
    // call.
    return ViewDataBinding.<ModelListLayoutBinding>inflateInternal(inflater, R.layout.model_list_layout, null, false, component);
  }

  public static ModelListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModelListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the library's ViewDataBinding for this layout id to ModelListLayoutBinding.
    return (ModelListLayoutBinding)bind(component, view, R.layout.model_list_layout);
  }
}
