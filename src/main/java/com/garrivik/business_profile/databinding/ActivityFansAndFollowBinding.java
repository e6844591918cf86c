/*
 * Gives typed access to the fans-and-follow screen's RecyclerView and SmartRefreshLayout.
 * Instances come from inflating activity_fans_and_follow or binding an existing root; the short
 * overloads add DataBindingUtil's default component and forward to deprecated overloads that call
 * ViewDataBinding.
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
 * Typed holder for the views of R.layout.activity_fans_and_follow. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ActivityFansAndFollowBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  /**
   * Both views are stored once in final fields; _localFieldCount goes unchanged to the base.
   */
  protected ActivityFansAndFollowBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ActivityFansAndFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFansAndFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated root to root; false only borrows root's layout
    // parameters.
    return ViewDataBinding.<ActivityFansAndFollowBinding>inflateInternal(inflater, R.layout.activity_fans_and_follow, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFansAndFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Defaults both the parent and the component: no parent, no attach, default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFansAndFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a detached root that the caller must add to a view tree.
    return ViewDataBinding.<ActivityFansAndFollowBinding>inflateInternal(inflater, R.layout.activity_fans_and_follow, null, false, component);
  }

  public static ActivityFansAndFollowBinding bind(@NonNull View view) {
    // view should be the root of an inflated activity_fans_and_follow layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFansAndFollowBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is cast to ActivityFansAndFollowBinding.
    return (ActivityFansAndFollowBinding)bind(component, view, R.layout.activity_fans_and_follow);
  }
}
