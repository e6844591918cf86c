/*
 * Exposes the appeal screen's views as typed fields and offers three ways to get an instance:
 * inflate under an optional parent, inflate detached, or bind an already inflated root. The short
 * overloads fill in DataBindingUtil's default component and forward to deprecated overloads that
 * do the work through ViewDataBinding. Every field is final and is set once by the subclass
 * constructor.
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
 * Typed holder for the views of R.layout.activity_appeal. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ActivityAppealBinding extends ViewDataBinding {
  @NonNull
  public final com.garrivik.lib_common.databinding.ViewTitleBinding layoutTitle;

  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final android.widget.TextView tvAll;

  @NonNull
  public final android.widget.TextView tvAppealed;

  @NonNull
  public final android.widget.TextView tvUnAppeal;

  /**
   * _localFieldCount tells the base how many observable fields the subclass tracks; the views
   * arrive already cast, in the order the parameters list them.
   */
  protected ActivityAppealBinding(Object _bindingComponent, View _root, int _localFieldCount, com.garrivik.lib_common.databinding.ViewTitleBinding layoutTitle, net.lucode.hackware.magicindicator.MagicIndicator magicIndicator, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, android.widget.TextView tvAll, android.widget.TextView tvAppealed, android.widget.TextView tvUnAppeal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.magicIndicator = magicIndicator;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvAll = tvAll;
    this.tvAppealed = tvAppealed;
    this.tvUnAppeal = tvUnAppeal;
  }

  @NonNull
  public static ActivityAppealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the returned view stays
    // detached; with true, the inflated layout is added to root.
    return ViewDataBinding.<ActivityAppealBinding>inflateInternal(inflater, R.layout.activity_appeal, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAppealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false inflates the layout detached, so its root gets no layout
    // parameters from a parent.
    return ViewDataBinding.<ActivityAppealBinding>inflateInternal(inflater, R.layout.activity_appeal, null, false, component);
  }

  public static ActivityAppealBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppealBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated activity_appeal layout; the base result is cast
    // to this type.
    return (ActivityAppealBinding)bind(component, view, R.layout.activity_appeal);
  }
}
