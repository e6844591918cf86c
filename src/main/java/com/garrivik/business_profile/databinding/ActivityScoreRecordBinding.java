/*
 * Gives typed access to the views of the activity_score_record layout through final fields and
 * static factories. The overloads without a component pass DataBindingUtil.getDefaultComponent()
 * on to the overloads that take one. Those overloads call ViewDataBinding.inflateInternal, or the
 * static bind, with R.layout.activity_score_record. ActivityScoreRecordBindingImpl is the subclass
 * that supplies every field through the protected constructor.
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
 * Typed holder for the views of R.layout.activity_score_record. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ActivityScoreRecordBinding extends ViewDataBinding {
  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final android.widget.TextView tvScoreNum;

  @NonNull
  public final android.widget.TextView tvTotalIn;

  @NonNull
  public final android.widget.TextView tvTotalOut;

  /**
   * Holds the binding of the included title layout rather than a View; the title's views are read
   * through its fields.
   */
  @NonNull
  public final com.garrivik.lib_common.databinding.ViewTitleBinding viewTitle;

  /**
   * Stores each view as given. ActivityScoreRecordBindingImpl passes them cast from its bindings
   * array and takes viewTitle from slot 1 even though it is the last argument.
   */
  protected ActivityScoreRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, net.lucode.hackware.magicindicator.MagicIndicator magicIndicator, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, android.widget.TextView tvScoreNum, android.widget.TextView tvTotalIn, android.widget.TextView tvTotalOut, com.garrivik.lib_common.databinding.ViewTitleBinding viewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvScoreNum = tvScoreNum;
    this.tvTotalIn = tvTotalIn;
    this.tvTotalOut = tvTotalOut;
    this.viewTitle = viewTitle;
  }

  /**
   * With attachToRoot true the inflated root joins root; with false, root only provides layout
   * parameters.
   */
  @NonNull
  public static ActivityScoreRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScoreRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityScoreRecordBinding>inflateInternal(inflater, R.layout.activity_score_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScoreRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and no attachment, so the root view receives no container layout
   * parameters.
   */
  @NonNull
  @Deprecated
  public static ActivityScoreRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityScoreRecordBinding>inflateInternal(inflater, R.layout.activity_score_record, null, false, component);
  }

  /**
   * Binds an already-inflated activity_score_record root view, using the default component.
   */
  public static ActivityScoreRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScoreRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id guarantees that the returned binding is of this type, so the cast holds.
    return (ActivityScoreRecordBinding)bind(component, view, R.layout.activity_score_record);
  }
}
