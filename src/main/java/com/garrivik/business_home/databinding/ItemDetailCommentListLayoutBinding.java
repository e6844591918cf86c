/*
 * Binds the item_detail_comment_list_layout layout and keeps four of its views as public final
 * fields: three TextViews and a RecyclerView, each found once. The factories follow the same two
 * routes as the other bindings: inflateInternal for a new tree, or ViewDataBinding.bind for an
 * existing one. Both routes use an explicit component or DataBindingUtil's default.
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

public abstract class ItemDetailCommentListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;
  @NonNull
  public final android.widget.TextView tvAddComment;
  /**
   * A RecyclerView, so its items come from the adapter set on it, not from children in the XML.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull
  public final android.widget.TextView tvAll;

  protected ItemDetailCommentListLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.widget.TextView tvTitle, @NonNull android.widget.TextView tvAddComment, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull android.widget.TextView tvAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvAddComment = tvAddComment;
    this.recyclerView = recyclerView;
    this.tvAll = tvAll;
  }

  @NonNull
  public static ItemDetailCommentListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; root gives the new view its layout params even when it is
    // not attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDetailCommentListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated form; inflates item_detail_comment_list_layout under root, adding it to root only
    // when attachToRoot is true.
    return ViewDataBinding.<ItemDetailCommentListLayoutBinding>inflateInternal(inflater, R.layout.item_detail_comment_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDetailCommentListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller supplies layout params when adding the view to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDetailCommentListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means LayoutInflater drops the root's XML layout params.
    return ViewDataBinding.<ItemDetailCommentListLayoutBinding>inflateInternal(inflater, R.layout.item_detail_comment_list_layout, null, false, component);
  }

  public static ItemDetailCommentListLayoutBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDetailCommentListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view that already exists; no new view is created.
    return (ItemDetailCommentListLayoutBinding)bind(component, view, R.layout.item_detail_comment_list_layout);
  }
}
