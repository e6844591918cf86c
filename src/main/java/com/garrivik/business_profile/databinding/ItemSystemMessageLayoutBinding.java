/*
 * Gives typed access to the two image views, five text views and one plain view of the
 * item_system_message_layout layout. The inflate overloads build the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to a view inflated elsewhere.
 * Either way, the concrete subclass constructor finds the eight id views and passes them to the
 * protected constructor in a fixed order. Overloads without a component argument substitute
 * DataBindingUtil.getDefaultComponent(), which may be null.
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
 * Typed holder for the views of R.layout.item_system_message_layout. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ItemSystemMessageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView iv;

  @NonNull
  public final android.widget.ImageView ivArrow;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvDate;

  @NonNull
  public final android.widget.TextView tvDetail;

  @NonNull
  public final android.widget.TextView tvEmpty;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.view.View view;

  /**
   * Parameter order must match the casts in the subclass constructor: iv, ivArrow, tvContent,
   * tvDate, tvDetail, tvEmpty, tvTitle, view. Swapping two views of the same type would compile
   * but wire the wrong views.
   */
  protected ItemSystemMessageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView iv, android.widget.ImageView ivArrow, android.widget.TextView tvContent, android.widget.TextView tvDate, android.widget.TextView tvDetail, android.widget.TextView tvEmpty, android.widget.TextView tvTitle, android.view.View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.ivArrow = ivArrow;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvDetail = tvDetail;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  /**
   * Follows LayoutInflater rules: root gives layout parameters, and attachToRoot decides whether
   * the new view is also added to it.
   */
  @NonNull
  public static ItemSystemMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSystemMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSystemMessageLayoutBinding>inflateInternal(inflater, R.layout.item_system_message_layout, root, attachToRoot, component);
  }

  /**
   * Passes a null parent, so the inflated root carries no parent layout parameters.
   */
  @NonNull
  public static ItemSystemMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSystemMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSystemMessageLayoutBinding>inflateInternal(inflater, R.layout.item_system_message_layout, null, false, component);
  }

  /**
   * The view must be the root of an item_system_message_layout layout, because the result is cast
   * to this type.
   */
  public static ItemSystemMessageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSystemMessageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSystemMessageLayoutBinding)bind(component, view, R.layout.item_system_message_layout);
  }
}
