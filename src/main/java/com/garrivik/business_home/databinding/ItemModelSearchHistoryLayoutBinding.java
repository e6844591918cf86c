/*
 * Holds the tvContent TextView and the cl ConstraintLayout from item_model_search_history_layout,
 * and offers inflate and bind factories for that layout. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the component-taking overloads. Those
 * overloads call ViewDataBinding helpers keyed by the layout id.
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

public abstract class ItemModelSearchHistoryLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvContent;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout cl;

  /**
   * The views arrive already located by the subclass and are stored as they are. The fields are
   * final, so they keep pointing at this one inflated tree.
   */
  protected ItemModelSearchHistoryLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.widget.TextView tvContent, @NonNull androidx.constraintlayout.widget.ConstraintLayout cl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.cl = cl;
  }

  @NonNull
  public static ItemModelSearchHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemModelSearchHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding creation happen in one call, so the returned object already refers to
    // the new views.
    return ViewDataBinding.<ItemModelSearchHistoryLayoutBinding>inflateInternal(inflater, R.layout.item_model_search_history_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemModelSearchHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemModelSearchHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent, so the result is detached and has no parent
    // layout params.
    return ViewDataBinding.<ItemModelSearchHistoryLayoutBinding>inflateInternal(inflater, R.layout.item_model_search_history_layout, null, false, component);
  }

  public static ItemModelSearchHistoryLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemModelSearchHistoryLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemModelSearchHistoryLayoutBinding)bind(component, view, R.layout.item_model_search_history_layout);
  }
}
