/*
 * Abstract holder for R.layout.activity_top_model: the binding of an included title layout plus a
 * RecyclerView and a SmartRefreshLayout. The fields are set once in the constructor and never
 * reassigned. Inflating without a component supplies DataBindingUtil.getDefaultComponent() and
 * reaches ViewDataBinding.inflateInternal with this layout id. bind casts what
 * ViewDataBinding.bind returns for an existing view.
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
 * Typed holder for the views of R.layout.activity_top_model. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ActivityTopModelBinding extends ViewDataBinding {
  /**
   * A nested binding, not a view. ActivityTopModelBindingImpl invalidates it, checks it for
   * pending work, forwards the lifecycle owner to it and executes it along with itself.
   */
  @NonNull
  public final com.garrivik.lib_common.databinding.ViewTitleBinding layoutTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * The view found under R.id.refreshLayout.
   */
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  /**
   * layoutTitle comes from slot 1, recyclerView from slot 2 and refreshLayout from slot 3; the
   * subclass passes 1 as _localFieldCount for layoutTitle.
   */
  protected ActivityTopModelBinding(Object _bindingComponent, View _root, int _localFieldCount, com.garrivik.lib_common.databinding.ViewTitleBinding layoutTitle, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Passing a parent gives the root its layout params; attachToRoot decides whether the tree is
   * also added to that parent.
   */
  @NonNull
  public static ActivityTopModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTopModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTopModelBinding>inflateInternal(inflater, R.layout.activity_top_model, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static ActivityTopModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTopModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTopModelBinding>inflateInternal(inflater, R.layout.activity_top_model, null, false, component);
  }

  /**
   * The result is cast to ActivityTopModelBinding, so the view must come from this layout.
   */
  public static ActivityTopModelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTopModelBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTopModelBinding)bind(component, view, R.layout.activity_top_model);
  }
}
