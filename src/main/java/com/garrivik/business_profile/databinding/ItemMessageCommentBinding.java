/*
 * Holds the ten views of the item_message_comment layout so callers can fill a row without calling
 * findViewById. There are two ShapeableImageViews, seven TextViews and one DrawableTextView. The
 * implementation resolves them by id and passes them to the constructor in a fixed order, so the
 * parameter order must match its slot numbers. The static inflate and bind overloads route to
 * ViewDataBinding with this layout id and, by default, DataBindingUtil.getDefaultComponent().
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
 * Typed holder for the views of R.layout.item_message_comment. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ItemMessageCommentBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView siv;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView siv2;

  @NonNull
  public final android.widget.TextView tv1;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvDate;

  @NonNull
  public final android.widget.TextView tvEmpty;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvOriginContent;

  /**
   * Typed as the DrawableTextView from the lib_common module rather than a platform widget, unlike
   * the other text fields here.
   */
  @NonNull
  public final com.garrivik.lib_common.view.DrawableTextView tvPraise;

  @NonNull
  public final android.widget.TextView tvReply;

  /**
   * Arguments arrive in slot order 1 to 10 from the implementation's bindings array. Reordering a
   * parameter here without changing the matching cast there would put a view into the wrong field
   * or fail the cast.
   */
  protected ItemMessageCommentBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.imageview.ShapeableImageView siv, com.google.android.material.imageview.ShapeableImageView siv2, android.widget.TextView tv1, android.widget.TextView tvContent, android.widget.TextView tvDate, android.widget.TextView tvEmpty, android.widget.TextView tvName, android.widget.TextView tvOriginContent, com.garrivik.lib_common.view.DrawableTextView tvPraise, android.widget.TextView tvReply) {
    super(_bindingComponent, _root, _localFieldCount);
    this.siv = siv;
    this.siv2 = siv2;
    this.tv1 = tv1;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvEmpty = tvEmpty;
    this.tvName = tvName;
    this.tvOriginContent = tvOriginContent;
    this.tvPraise = tvPraise;
    this.tvReply = tvReply;
  }

  @NonNull
  public static ItemMessageCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil.getDefaultComponent() and forwards to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_message_comment by id and returns the binding the library
    // creates for it, typed as this class.
    return ViewDataBinding.<ItemMessageCommentBinding>inflateInternal(inflater, R.layout.item_message_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessageCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root comes back unattached and gets no layout params
    // from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMessageCommentBinding>inflateInternal(inflater, R.layout.item_message_comment, null, false, component);
  }

  public static ItemMessageCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result. view is expected to be the inflated root of item_message_comment.
    return (ItemMessageCommentBinding)bind(component, view, R.layout.item_message_comment);
  }
}
