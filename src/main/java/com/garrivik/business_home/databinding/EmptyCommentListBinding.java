/*
 * Gives callers typed access to the single named view of empty_comment_list, a TextView held in
 * tvEmpty. The static inflate and bind overloads resolve to R.layout.empty_comment_list and hand
 * off to ViewDataBinding, and those without a component argument supply
 * DataBindingUtil.getDefaultComponent(). When the layout is included elsewhere, such as by
 * comment_content_layout, its binding is built as part of that parent's mapping.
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

public abstract class EmptyCommentListBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never reassigned.
   */
  @NonNull
  public final android.widget.TextView tvEmpty;

  protected EmptyCommentListBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.widget.TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static EmptyCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmptyCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates empty_comment_list and returns its binding cast to this type.
    return ViewDataBinding.<EmptyCommentListBinding>inflateInternal(inflater, R.layout.empty_comment_list, root, attachToRoot, component);
  }

  @NonNull
  public static EmptyCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmptyCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the root to a container.
    return ViewDataBinding.<EmptyCommentListBinding>inflateInternal(inflater, R.layout.empty_comment_list, null, false, component);
  }

  /**
   * The view must be the root of an empty_comment_list layout.
   */
  public static EmptyCommentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyCommentListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to expect.
    return (EmptyCommentListBinding)bind(component, view, R.layout.empty_comment_list);
  }
}
