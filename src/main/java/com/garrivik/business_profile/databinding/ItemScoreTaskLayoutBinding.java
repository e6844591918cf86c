/*
 * Gives typed access to the six views of item_score_task_layout: two ImageViews (ivBg, ivHelp) and
 * four TextViews (tvComplete, tvContent, tvEmpty, tvTitle). Callers either inflate a new tree from
 * R.layout.item_score_task_layout or bind to an existing one. Each overload without a component
 * supplies DataBindingUtil's default and forwards to its component-taking form. The concrete
 * subclass resolves the views by id and passes all six to the protected constructor in field
 * order.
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
 * Typed holder for the views of R.layout.item_score_task_layout. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ItemScoreTaskLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBg;

  @NonNull
  public final android.widget.ImageView ivHelp;

  @NonNull
  public final android.widget.TextView tvComplete;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvEmpty;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * The six views come in by position in the same order as the subclass's casts, so reordering the
   * parameters on one side alone would assign views to the wrong fields.
   */
  protected ItemScoreTaskLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBg, android.widget.ImageView ivHelp, android.widget.TextView tvComplete, android.widget.TextView tvContent, android.widget.TextView tvEmpty, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.ivHelp = ivHelp;
    this.tvComplete = tvComplete;
    this.tvContent = tvContent;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemScoreTaskLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; when attachToRoot is true the new root is added to root
    // immediately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScoreTaskLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemScoreTaskLayoutBinding>inflateInternal(inflater, R.layout.item_score_task_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemScoreTaskLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScoreTaskLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root stays detached and ignores parent layout params until it is added to
    // a container.
    return ViewDataBinding.<ItemScoreTaskLayoutBinding>inflateInternal(inflater, R.layout.item_score_task_layout, null, false, component);
  }

  public static ItemScoreTaskLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScoreTaskLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the base bind helper with this layout id; the cast gives callers the typed
    // fields.
    return (ItemScoreTaskLayoutBinding)bind(component, view, R.layout.item_score_task_layout);
  }
}
