/*
 * Exposes the views of R.layout.item_reply_layout as typed final fields, and offers static
 * factories to get an instance. The inflate methods build the view tree from the layout, with or
 * without a parent. The bind methods wrap a tree that already exists. Every factory goes through
 * ViewDataBinding, which creates the concrete subclass that fills these fields. The fields are
 * assigned once in the constructor and never reassigned, so a holder can keep the binding and read
 * its views directly.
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

public abstract class ItemReplyLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView siv;
  @NonNull
  public final android.widget.TextView tvName;
  @NonNull
  public final android.widget.TextView tvAuthor;
  @NonNull
  public final android.widget.TextView tvContent;
  @NonNull
  public final android.widget.TextView tvDate;
  @NonNull
  public final com.garrivik.lib_common.view.DrawableTextView tvLike;
  @NonNull
  public final android.widget.TextView tvReply;
  @NonNull
  public final android.widget.ImageView ivAction;

  /**
   * Receives views the subclass has already looked up and stores each in its field;
   * _localFieldCount is passed up to ViewDataBinding unchanged.
   */
  protected ItemReplyLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull com.google.android.material.imageview.ShapeableImageView siv, @NonNull android.widget.TextView tvName, @NonNull android.widget.TextView tvAuthor, @NonNull android.widget.TextView tvContent, @NonNull android.widget.TextView tvDate, @NonNull com.garrivik.lib_common.view.DrawableTextView tvLike, @NonNull android.widget.TextView tvReply, @NonNull android.widget.ImageView ivAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.siv = siv;
    this.tvName = tvName;
    this.tvAuthor = tvAuthor;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvLike = tvLike;
    this.tvReply = tvReply;
    this.ivAction = ivAction;
  }

  /**
   * Supplies DataBindingUtil's default component. With attachToRoot true the inflated root is
   * added to root; with false, root only provides layout parameters.
   */
  @NonNull
  public static ItemReplyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates item_reply_layout through ViewDataBinding.inflateInternal with the given component;
   * the three-argument overload ends here.
   */
  @Deprecated
  @NonNull
  public static ItemReplyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReplyLayoutBinding>inflateInternal(inflater, R.layout.item_reply_layout, root, attachToRoot, component);
  }

  /**
   * Has no parent, so the root view gets no layout parameters until it is added to a container.
   */
  @NonNull
  public static ItemReplyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Follows the same inflateInternal path, with a null parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ItemReplyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemReplyLayoutBinding>inflateInternal(inflater, R.layout.item_reply_layout, null, false, component);
  }

  /**
   * Wraps a view tree already built from this layout, using the default component.
   */
  public static ItemReplyLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Asks ViewDataBinding for the binding of item_reply_layout on this view and casts it to this
   * type.
   */
  @Deprecated
  public static ItemReplyLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemReplyLayoutBinding)bind(component, view, R.layout.item_reply_layout);
  }
}
