/*
 * Gives callers typed access to the content_view_layout views: a RecyclerView, the
 * SmartRefreshLayout around it, and the included home_empty_view exposed as its own binding. The
 * protected constructor sets each field once from the concrete subclass. The static inflate and
 * bind overloads resolve to R.layout.content_view_layout and hand off to ViewDataBinding, and
 * those without a component argument supply DataBindingUtil.getDefaultComponent().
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

public abstract class ContentViewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
  /**
   * A nested binding for the included home_empty_view rather than a plain View.
   */
  @NonNull
  public final com.garrivik.business_home.databinding.HomeEmptyViewBinding emptyLayout;

  /**
   * Every field is final and set only here; the concrete subclass passes 0 for _localFieldCount
   * because it observes no fields.
   */
  protected ContentViewLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, @NonNull com.garrivik.business_home.databinding.HomeEmptyViewBinding emptyLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.emptyLayout = emptyLayout;
  }

  @NonNull
  public static ContentViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates content_view_layout and returns its binding cast to this type; with
    // attachToRoot false, the parent only supplies layout params.
    return ViewDataBinding.<ContentViewLayoutBinding>inflateInternal(inflater, R.layout.content_view_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ContentViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the root to a container.
    return ViewDataBinding.<ContentViewLayoutBinding>inflateInternal(inflater, R.layout.content_view_layout, null, false, component);
  }

  /**
   * The view must be the root of a content_view_layout layout.
   */
  public static ContentViewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentViewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to expect.
    return (ContentViewLayoutBinding)bind(component, view, R.layout.content_view_layout);
  }
}
