/*
 * Binds the item_creator_search_layout layout and holds six of its views, five TextViews and an
 * ImageView, as public final fields set once in the constructor. Callers get an instance from
 * inflate, which builds a new tree through inflateInternal, or from bind, which wraps an existing
 * view. The no-component overloads fill in DataBindingUtil's default component before delegating.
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

public abstract class ItemCreatorSearchLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvName;
  @NonNull
  public final android.widget.TextView tvFollow;
  /**
   * The only non-text view here; it is a plain ImageView, so any circular or rounded look must
   * come from the drawable or the loader.
   */
  @NonNull
  public final android.widget.ImageView ivAvatar;
  @NonNull
  public final android.widget.TextView tvModels;
  @NonNull
  public final android.widget.TextView tvPraise;
  @NonNull
  public final android.widget.TextView tvFans;

  protected ItemCreatorSearchLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.widget.TextView tvName, @NonNull android.widget.TextView tvFollow, @NonNull android.widget.ImageView ivAvatar, @NonNull android.widget.TextView tvModels, @NonNull android.widget.TextView tvPraise, @NonNull android.widget.TextView tvFans) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.tvFollow = tvFollow;
    this.ivAvatar = ivAvatar;
    this.tvModels = tvModels;
    this.tvPraise = tvPraise;
    this.tvFans = tvFans;
  }

  @NonNull
  public static ItemCreatorSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument form, adding the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCreatorSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates a new item_creator_search_layout tree; when attachToRoot is false, root only
    // supplies layout params.
    return ViewDataBinding.<ItemCreatorSearchLayoutBinding>inflateInternal(inflater, R.layout.item_creator_search_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCreatorSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, which suits callers that set the layout params themselves.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCreatorSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attachment: the root view's XML layout params are dropped by
    // LayoutInflater.
    return ViewDataBinding.<ItemCreatorSearchLayoutBinding>inflateInternal(inflater, R.layout.item_creator_search_layout, null, false, component);
  }

  public static ItemCreatorSearchLayoutBinding bind(@NonNull View view) {
    // Wraps a view inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCreatorSearchLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that already exists; the cast relies on the library picking the binding by
    // layout id.
    return (ItemCreatorSearchLayoutBinding)bind(component, view, R.layout.item_creator_search_layout);
  }
}
