/*
 * Gives typed access to the RecyclerView and the SmartRefreshLayout in
 * fragment_download_models_record. The inflate overloads and the bind overloads each pass the
 * layout id to ViewDataBinding, which returns the concrete subclass that fills both fields.
 * Overloads without a component argument supply DataBindingUtil.getDefaultComponent(). Both fields
 * are fixed once the instance is built, so a caller can keep them for the binding's lifetime.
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
 * Typed holder for the views of R.layout.fragment_download_models_record. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class FragmentDownloadModelsRecordBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  /**
   * Subclasses must supply both views from the inflated tree; the final fields cannot be
   * reassigned later.
   */
  protected FragmentDownloadModelsRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentDownloadModelsRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched on each call, so this overload always uses whatever is
    // current at that time.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDownloadModelsRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_download_models_record under root; the call returns the concrete binding
    // for this layout, typed as this class.
    return ViewDataBinding.<FragmentDownloadModelsRecordBinding>inflateInternal(inflater, R.layout.fragment_download_models_record, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDownloadModelsRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDownloadModelsRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout parameters from the XML root are not resolved against a
    // container here.
    return ViewDataBinding.<FragmentDownloadModelsRecordBinding>inflateInternal(inflater, R.layout.fragment_download_models_record, null, false, component);
  }

  public static FragmentDownloadModelsRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDownloadModelsRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The shared lookup returns the base type, which is why the result is cast to this class.
    return (FragmentDownloadModelsRecordBinding)bind(component, view, R.layout.fragment_download_models_record);
  }
}
