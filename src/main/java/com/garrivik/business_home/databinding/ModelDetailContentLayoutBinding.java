/*
 * Holds typed references to the views of model_detail_content_layout, including a
 * SmartRefreshLayout, a RecyclerView, a MagicIndicator, three DrawableTextView instances and a
 * plain TextView, and provides static factories that inflate the layout or wrap an existing view.
 * Every factory funnels into ViewDataBinding.inflateInternal or the base bind with this layout's
 * id. The implementation selected for that id fills the final fields through the protected
 * constructor.
 */
package com.garrivik.business_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivik.business_home.R;
import com.garrivik.lib_common.view.DrawableTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ModelDetailContentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final DrawableTextView tvCollect;

  @NonNull
  public final DrawableTextView tvComment;

  @NonNull
  public final DrawableTextView tvPraise;

  /**
   * Stores the resolved views; the parameter order is fixed and must match the casts the subclass
   * applies to its bindings array.
   */
  protected ModelDetailContentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MagicIndicator magicIndicator, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, TextView tvAdd, DrawableTextView tvCollect,
      DrawableTextView tvComment, DrawableTextView tvPraise) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvAdd = tvAdd;
    this.tvCollect = tvCollect;
    this.tvComment = tvComment;
    this.tvPraise = tvPraise;
  }

  @NonNull
  public static ModelDetailContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the component-taking overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModelDetailContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, in which case the inflated view is returned without a parent whatever
    // attachToRoot says.
    return ViewDataBinding.<ModelDetailContentLayoutBinding>inflateInternal(inflater, R.layout.model_detail_content_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ModelDetailContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModelDetailContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with a null parent and no attachment, for callers that add the
    // view to a container themselves.
    return ViewDataBinding.<ModelDetailContentLayoutBinding>inflateInternal(inflater, R.layout.model_detail_content_layout, null, false, component);
  }

  public static ModelDetailContentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModelDetailContentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from model_detail_content_layout; the cast assumes the lookup returned
    // this layout's implementation.
    return (ModelDetailContentLayoutBinding)bind(component, view, R.layout.model_detail_content_layout);
  }
}
