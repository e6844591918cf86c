/*
 * Gives callers typed, non-null references to the views of comment_content_layout. These include a
 * refreshable list in recyclerView, a second list named rvDeviceModel, two check boxes, two text
 * views, top and bottom LinearLayout rows, and the included empty_comment_list layout exposed as
 * its own binding. The protected constructor sets each field once from the concrete subclass. The
 * static inflate and bind overloads resolve to R.layout.comment_content_layout and delegate to
 * ViewDataBinding, and those without a component argument supply
 * DataBindingUtil.getDefaultComponent().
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

public abstract class CommentContentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
  @NonNull
  public final android.widget.TextView tvAll;
  @NonNull
  public final android.widget.CheckBox cbPic;
  @NonNull
  public final android.widget.TextView tvAddComment;
  /**
   * A nested binding for the included empty_comment_list layout; its text view is reached as
   * emptyLayout.tvEmpty.
   */
  @NonNull
  public final com.garrivik.business_home.databinding.EmptyCommentListBinding emptyLayout;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvDeviceModel;
  @NonNull
  public final android.widget.CheckBox cbRate;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull
  public final android.widget.LinearLayout llBottom;
  @NonNull
  public final android.widget.LinearLayout llTop;

  /**
   * Every field is final and set only here, so each argument must go to its matching field. The
   * concrete subclass passes 0 for _localFieldCount because it observes no fields.
   */
  protected CommentContentLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, @NonNull android.widget.TextView tvAll, @NonNull android.widget.CheckBox cbPic, @NonNull android.widget.TextView tvAddComment, @NonNull com.garrivik.business_home.databinding.EmptyCommentListBinding emptyLayout, @NonNull androidx.recyclerview.widget.RecyclerView rvDeviceModel, @NonNull android.widget.CheckBox cbRate, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull android.widget.LinearLayout llBottom, @NonNull android.widget.LinearLayout llTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.tvAll = tvAll;
    this.cbPic = cbPic;
    this.tvAddComment = tvAddComment;
    this.emptyLayout = emptyLayout;
    this.rvDeviceModel = rvDeviceModel;
    this.cbRate = cbRate;
    this.recyclerView = recyclerView;
    this.llBottom = llBottom;
    this.llTop = llTop;
  }

  @NonNull
  public static CommentContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommentContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates comment_content_layout and returns its binding cast to this type;
    // with attachToRoot false, the parent only supplies layout params.
    return ViewDataBinding.<CommentContentLayoutBinding>inflateInternal(inflater, R.layout.comment_content_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CommentContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommentContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the root to a container.
    return ViewDataBinding.<CommentContentLayoutBinding>inflateInternal(inflater, R.layout.comment_content_layout, null, false, component);
  }

  /**
   * For a view already inflated from comment_content_layout; the view must be that layout's root.
   */
  public static CommentContentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommentContentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to expect.
    return (CommentContentLayoutBinding)bind(component, view, R.layout.comment_content_layout);
  }
}
