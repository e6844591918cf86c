/*
 * Abstract binding for header_add_collection_layout whose only field, ll, is the LinearLayout that
 * the subclass takes from slot 0, the root. The static inflate overloads without a component fetch
 * DataBindingUtil's default component and pass the layout id to inflateInternal. bind wraps a view
 * already inflated from this layout.
 */
package com.garrivik.business_profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_profile.R;

public abstract class HeaderAddCollectionLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout ll;

  /**
   * ViewDataBinding takes _localFieldCount as the number of observed fields; the subclass passes
   * 0.
   */
  protected HeaderAddCollectionLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout ll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ll = ll;
  }

  @NonNull
  public static HeaderAddCollectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderAddCollectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root; attachToRoot decides whether the view is also added to it.
    return ViewDataBinding.<HeaderAddCollectionLayoutBinding>inflateInternal(inflater, R.layout.header_add_collection_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderAddCollectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderAddCollectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, leaving the caller to attach the returned root.
    return ViewDataBinding.<HeaderAddCollectionLayoutBinding>inflateInternal(inflater, R.layout.header_add_collection_layout, null, false, component);
  }

  public static HeaderAddCollectionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderAddCollectionLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Fetches the binding for this view by layout id and casts it to this type.
    return (HeaderAddCollectionLayoutBinding)bind(component, view, R.layout.header_add_collection_layout);
  }
}
