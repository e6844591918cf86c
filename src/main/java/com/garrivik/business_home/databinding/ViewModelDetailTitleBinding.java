/*
 * Abstract binding for view_model_detail_title, exposing six views as public final fields: a title
 * FrameLayout, more, avatar and share ImageViews, and author and follow TextViews. Callers create
 * it with the inflate overloads or attach it to an existing view with bind. Overloads without a
 * component use DataBindingUtil's default, and every path ends in a ViewDataBinding helper given
 * R.layout.view_model_detail_title. The concrete subclass fills the fields through the protected
 * constructor.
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

public abstract class ViewModelDetailTitleBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flTitle;
  @NonNull
  public final android.widget.ImageView ivMore;
  @NonNull
  public final android.widget.TextView tvAuthor;
  @NonNull
  public final android.widget.ImageView ivAvatar;
  @NonNull
  public final android.widget.TextView tvFollow;
  @NonNull
  public final android.widget.ImageView ivShare;

  /**
   * Arguments arrive from the subclass in slot order 1 to 6: flTitle, ivMore, tvAuthor, ivAvatar,
   * tvFollow, ivShare.
   */
  protected ViewModelDetailTitleBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.widget.FrameLayout flTitle, @NonNull android.widget.ImageView ivMore, @NonNull android.widget.TextView tvAuthor, @NonNull android.widget.ImageView ivAvatar, @NonNull android.widget.TextView tvFollow, @NonNull android.widget.ImageView ivShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTitle = flTitle;
    this.ivMore = ivMore;
    this.tvAuthor = tvAuthor;
    this.ivAvatar = ivAvatar;
    this.tvFollow = tvFollow;
    this.ivShare = ivShare;
  }

  @NonNull
  public static ViewModelDetailTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument overload, so both share one code path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewModelDetailTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewModelDetailTitleBinding>inflateInternal(inflater, R.layout.view_model_detail_title, root, attachToRoot, component);
  }

  @NonNull
  public static ViewModelDetailTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewModelDetailTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root is returned detached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<ViewModelDetailTitleBinding>inflateInternal(inflater, R.layout.view_model_detail_title, null, false, component);
  }

  public static ViewModelDetailTitleBinding bind(@NonNull View view) {
    // Uses the default component; see the deprecated overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewModelDetailTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewModelDetailTitleBinding)bind(component, view, R.layout.view_model_detail_title);
  }
}
