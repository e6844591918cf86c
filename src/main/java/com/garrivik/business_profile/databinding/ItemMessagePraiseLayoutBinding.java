/*
 * Holds the eight views of the item_message_praise_layout layout: two ImageViews, five TextViews
 * and one DrawableTextView. The implementation casts them by slot out of its bindings array and
 * passes them to the constructor in that order. The static inflate overloads create the layout,
 * and the bind overloads attach to one already inflated. Both pass this layout id to
 * ViewDataBinding with the default component unless one is supplied.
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
 * Typed holder for the views of R.layout.item_message_praise_layout. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ItemMessagePraiseLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivAvatar;

  @NonNull
  public final android.widget.ImageView ivBg;

  @NonNull
  public final android.widget.TextView tvAuthor;

  /**
   * Typed as the lib_common DrawableTextView. In item_message_comment the field with the same name
   * is a plain TextView, so code shared between the two layouts cannot assume one type.
   */
  @NonNull
  public final com.garrivik.lib_common.view.DrawableTextView tvContent;

  @NonNull
  public final android.widget.TextView tvDate;

  @NonNull
  public final android.widget.TextView tvDesc;

  @NonNull
  public final android.widget.TextView tvEmpty;

  @NonNull
  public final android.widget.TextView tvName;

  /**
   * Parameter order matches slots 1 to 8 in the implementation. Changing it requires changing the
   * casts there in step, or views land in the wrong fields.
   */
  protected ItemMessagePraiseLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivAvatar, android.widget.ImageView ivBg, android.widget.TextView tvAuthor, com.garrivik.lib_common.view.DrawableTextView tvContent, android.widget.TextView tvDate, android.widget.TextView tvDesc, android.widget.TextView tvEmpty, android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.tvAuthor = tvAuthor;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvEmpty = tvEmpty;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemMessagePraiseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil.getDefaultComponent() and defers to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessagePraiseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root the inflated layout is not attached, whatever attachToRoot says. The result
    // is typed as this class.
    return ViewDataBinding.<ItemMessagePraiseLayoutBinding>inflateInternal(inflater, R.layout.item_message_praise_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessagePraiseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessagePraiseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMessagePraiseLayoutBinding>inflateInternal(inflater, R.layout.item_message_praise_layout, null, false, component);
  }

  public static ItemMessagePraiseLayoutBinding bind(@NonNull View view) {
    // Uses the default component. view should be the inflated root of item_message_praise_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessagePraiseLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base binding returned by ViewDataBinding.bind to this layout's type.
    return (ItemMessagePraiseLayoutBinding)bind(component, view, R.layout.item_message_praise_layout);
  }
}
