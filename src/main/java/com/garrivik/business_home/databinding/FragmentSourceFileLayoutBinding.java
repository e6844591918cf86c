/*
 * Base type for the fragment_source_file_layout layout, exposing its RecyclerView, the cbAll
 * CheckBox and the tvNext TextView as final fields set once in the constructor. It declares no
 * bound variables, so callers only take views from it and set their state directly. The inflate
 * overloads all resolve to inflateInternal with this layout id, and the shorter ones fill in
 * DataBindingUtil's default component. bind attaches to a view already inflated from the same
 * layout.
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

public abstract class FragmentSourceFileLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull
  public final android.widget.CheckBox cbAll;
  @NonNull
  public final android.widget.TextView tvNext;

  protected FragmentSourceFileLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull android.widget.CheckBox cbAll, @NonNull android.widget.TextView tvNext) {
    // The superclass receives the root and local field count first; the view fields are set after
    // it and never change.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.cbAll = cbAll;
    this.tvNext = tvNext;
  }

  @NonNull
  public static FragmentSourceFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root or root only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSourceFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSourceFileLayoutBinding>inflateInternal(inflater, R.layout.fragment_source_file_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSourceFileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSourceFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout parameters on the layout's root are not applied until the view
    // is added to a container.
    return ViewDataBinding.<FragmentSourceFileLayoutBinding>inflateInternal(inflater, R.layout.fragment_source_file_layout, null, false, component);
  }

  public static FragmentSourceFileLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSourceFileLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from fragment_source_file_layout.
    return (FragmentSourceFileLayoutBinding)bind(component, view, R.layout.fragment_source_file_layout);
  }
}
