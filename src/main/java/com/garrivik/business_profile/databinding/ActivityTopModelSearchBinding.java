/*
 * Abstract holder for R.layout.activity_top_model_search, with eleven id'd views typed as two
 * ConstraintLayouts, an EditText, three ImageViews, a RecyclerView, a SmartRefreshLayout and three
 * TextViews. The constructor stores each argument in its final field once. The inflate overloads
 * without a component supply DataBindingUtil.getDefaultComponent() and forward to
 * ViewDataBinding.inflateInternal with this layout id. The bind overloads cast what
 * ViewDataBinding.bind returns for a view already inflated from the layout.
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
 * Typed holder for the views of R.layout.activity_top_model_search. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ActivityTopModelSearchBinding extends ViewDataBinding {
  /**
   * The ConstraintLayout found under R.id.cl.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout cl;

  /**
   * The ConstraintLayout found under R.id.clBottom.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clBottom;

  /**
   * The EditText found under R.id.etSearch.
   */
  @NonNull
  public final android.widget.EditText etSearch;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivClear;

  @NonNull
  public final android.widget.ImageView ivSearch;

  /**
   * The view found under R.id.recyclerView.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * The view found under R.id.refreshLayout.
   */
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvConfirm;

  @NonNull
  public final android.widget.TextView tvDesc;

  /**
   * The parameters follow the subclass's slot numbers: cl is slot 1 and the others count upward in
   * order, with tvDesc at slot 11. Reordering them here without changing the subclass would pass
   * views to the wrong fields or fail a cast.
   */
  protected ActivityTopModelSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout cl, androidx.constraintlayout.widget.ConstraintLayout clBottom, android.widget.EditText etSearch, android.widget.ImageView ivBack, android.widget.ImageView ivClear, android.widget.ImageView ivSearch, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, android.widget.TextView tvCancel, android.widget.TextView tvConfirm, android.widget.TextView tvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cl = cl;
    this.clBottom = clBottom;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDesc = tvDesc;
  }

  /**
   * A non-null parent supplies layout params; attachToRoot also adds the inflated tree to it.
   */
  @NonNull
  public static ActivityTopModelSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTopModelSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTopModelSearchBinding>inflateInternal(inflater, R.layout.activity_top_model_search, root, attachToRoot, component);
  }

  /**
   * No parent and no attaching, so the caller places the returned root itself.
   */
  @NonNull
  public static ActivityTopModelSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the same layout id as the other overloads, with a null root and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ActivityTopModelSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTopModelSearchBinding>inflateInternal(inflater, R.layout.activity_top_model_search, null, false, component);
  }

  /**
   * For a view already inflated from this layout.
   */
  public static ActivityTopModelSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast throws ClassCastException if the view belongs to another layout's binding.
   */
  @Deprecated
  public static ActivityTopModelSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTopModelSearchBinding)bind(component, view, R.layout.activity_top_model_search);
  }
}
