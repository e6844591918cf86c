/*
 * Holds the six views of the item_message_follow_layout layout: one ImageView and five TextViews.
 * The implementation casts them by slot out of a bindings array and passes them to the constructor
 * in that order. The inflate overloads create the layout, and the bind overloads wrap a view that
 * is already inflated. Both go through ViewDataBinding with this layout id and, unless told
 * otherwise, DataBindingUtil.getDefaultComponent().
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
 * Typed holder for the views of R.layout.item_message_follow_layout. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ItemMessageFollowLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivAvatar;

  @NonNull
  public final android.widget.TextView tvDate;

  @NonNull
  public final android.widget.TextView tvDesc;

  @NonNull
  public final android.widget.TextView tvEmpty;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvStatus;

  /**
   * Parameter order matches slots 1 to 6 in the implementation: ivAvatar, tvDate, tvDesc, tvEmpty,
   * tvName, tvStatus. Each argument is stored unchanged in its final field.
   */
  protected ItemMessageFollowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivAvatar, android.widget.TextView tvDate, android.widget.TextView tvDesc, android.widget.TextView tvEmpty, android.widget.TextView tvName, android.widget.TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvEmpty = tvEmpty;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public static ItemMessageFollowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent(), so callers need not supply a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageFollowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is null, nothing is attached even when attachToRoot is true. The library's result is
    // typed as this class.
    return ViewDataBinding.<ItemMessageFollowLayoutBinding>inflateInternal(inflater, R.layout.item_message_follow_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessageFollowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToRoot false, so the root returns detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageFollowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMessageFollowLayoutBinding>inflateInternal(inflater, R.layout.item_message_follow_layout, null, false, component);
  }

  public static ItemMessageFollowLayoutBinding bind(@NonNull View view) {
    // Uses the default component. view must already be the inflated root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageFollowLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the result is cast here, keyed by
    // item_message_follow_layout.
    return (ItemMessageFollowLayoutBinding)bind(component, view, R.layout.item_message_follow_layout);
  }
}
