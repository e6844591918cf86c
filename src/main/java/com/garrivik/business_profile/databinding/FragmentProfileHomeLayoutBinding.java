/*
 * Gives typed access to the RecyclerView and two TextViews of the fragment_profile_home_layout
 * resource, and offers static factories that either inflate that resource or wrap a view that is
 * already inflated. The inflate and bind overloads that take no component fetch DataBindingUtil's
 * default component and forward to the overload that takes one. That overload passes the layout id
 * on to ViewDataBinding.inflateInternal or ViewDataBinding.bind. A concrete subclass creates the
 * instance and fills the final fields through the protected constructor.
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
 * Typed holder for the views of R.layout.fragment_profile_home_layout. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class FragmentProfileHomeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView tvModel;

  @NonNull
  public final android.widget.TextView tvPrint;

  /**
   * Only subclasses call this. Each view argument is stored once in a final field, and
   * _localFieldCount is passed to ViewDataBinding unchanged.
   */
  protected FragmentProfileHomeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView tvModel, android.widget.TextView tvPrint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvModel = tvModel;
    this.tvPrint = tvPrint;
  }

  @NonNull
  public static FragmentProfileHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null and attachToRoot is false, root only supplies layout parameters, and
    // the caller must add the returned binding's root view to a parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileHomeLayoutBinding>inflateInternal(inflater, R.layout.fragment_profile_home_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root view gets no layout parameters from a
    // container until it is added to one.
    return ViewDataBinding.<FragmentProfileHomeLayoutBinding>inflateInternal(inflater, R.layout.fragment_profile_home_layout, null, false, component);
  }

  public static FragmentProfileHomeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileHomeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of this layout, because the binding is looked up
    // by the layout id passed here.
    return (FragmentProfileHomeLayoutBinding)bind(component, view, R.layout.fragment_profile_home_layout);
  }
}
