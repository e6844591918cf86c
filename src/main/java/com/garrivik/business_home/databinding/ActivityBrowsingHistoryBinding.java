/*
 * Declares the typed binding for the activity_browsing_history layout. It exposes five views as
 * final fields, one of which is the nested binding of an included title layout. Every inflate and
 * bind factory reduces to ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_browsing_history, using the default binding component unless one is passed in.
 * The concrete subclass supplies the field values through the protected constructor after it has
 * mapped the view tree.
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

public abstract class ActivityBrowsingHistoryBinding extends ViewDataBinding {
  /**
   * This is the binding of the included view_browsing_title layout, not a plain View, so its own
   * child views are reached through it.
   */
  @NonNull
  public final com.garrivik.business_home.databinding.ViewBrowsingTitleBinding viewTitle;
  @NonNull
  public final android.view.View bottomDelete;
  @NonNull
  public final com.garrivik.business_home.view.MultiStatusView multiStatusView;
  @NonNull
  public final android.widget.TextView tvDel;
  @NonNull
  public final android.widget.TextView tvTimeLine;

  /**
   * The subclass passes the views already cast to their types, and _localFieldCount goes straight
   * to the base class, which sizes its observable-field tracking from it.
   */
  protected ActivityBrowsingHistoryBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull com.garrivik.business_home.databinding.ViewBrowsingTitleBinding viewTitle, @NonNull android.view.View bottomDelete, @NonNull com.garrivik.business_home.view.MultiStatusView multiStatusView, @NonNull android.widget.TextView tvDel, @NonNull android.widget.TextView tvTimeLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewTitle = viewTitle;
    this.bottomDelete = bottomDelete;
    this.multiStatusView = multiStatusView;
    this.tvDel = tvDel;
    this.tvTimeLine = tvTimeLine;
  }

  @NonNull
  public static ActivityBrowsingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form forwards to the deprecated overload with the process-wide default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBrowsingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<ActivityBrowsingHistoryBinding>inflateInternal(inflater, R.layout.activity_browsing_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBrowsingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBrowsingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false means the inflated tree is returned detached.
    return ViewDataBinding.<ActivityBrowsingHistoryBinding>inflateInternal(inflater, R.layout.activity_browsing_history, null, false, component);
  }

  public static ActivityBrowsingHistoryBinding bind(@NonNull View view) {
    // Wraps a view tree that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBrowsingHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding, which is cast here. It is looked up by the layout
    // id, so the view passed in should come from this same layout.
    return (ActivityBrowsingHistoryBinding)bind(component, view, R.layout.activity_browsing_history);
  }
}
