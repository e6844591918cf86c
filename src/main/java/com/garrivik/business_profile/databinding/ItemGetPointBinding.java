/*
 * Gives typed access to six views of item_get_point: two ImageViews and four TextViews. Inflate
 * overloads create the view tree from that layout and bind wraps one that exists. Both routes give
 * this layout id to a ViewDataBinding static helper, which constructs the concrete subclass, and
 * that subclass fills the final fields through the protected constructor.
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
 * Typed holder for the views of R.layout.item_get_point. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ItemGetPointBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivEmpty;

  @NonNull
  public final android.widget.ImageView ivStatus;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvEmpty;

  @NonNull
  public final android.widget.TextView tvStatus;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Parameter order must match the order in which the subclass passes views; the four TextViews
   * share one type, so a swapped argument would compile and put the wrong view in a field.
   */
  protected ItemGetPointBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivEmpty, android.widget.ImageView ivStatus, android.widget.TextView tvContent, android.widget.TextView tvEmpty, android.widget.TextView tvStatus, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmpty = ivEmpty;
    this.ivStatus = ivStatus;
    this.tvContent = tvContent;
    this.tvEmpty = tvEmpty;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  /**
   * Passes DataBindingUtil's default component to the four-argument form; root supplies layout
   * parameters and becomes the parent when attachToRoot is true.
   */
  @NonNull
  public static ItemGetPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form with an explicit component, forwarded to inflateInternal with this layout id.
   */
  @NonNull
  @Deprecated
  public static ItemGetPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGetPointBinding>inflateInternal(inflater, R.layout.item_get_point, root, attachToRoot, component);
  }

  /**
   * Parentless inflation with no attachment.
   */
  @NonNull
  public static ItemGetPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGetPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGetPointBinding>inflateInternal(inflater, R.layout.item_get_point, null, false, component);
  }

  /**
   * Builds no views; it wraps the given tree using the default component.
   */
  public static ItemGetPointBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGetPointBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the helper is asked for the binding of R.layout.item_get_point.
    return (ItemGetPointBinding)bind(component, view, R.layout.item_get_point);
  }
}
