/*
 * Declares the typed binding for the activity_collection_manage layout. It gives typed access to
 * thirteen views: an included title binding from lib_common, text views, image views, an edit box,
 * a SmartRefreshLayout, a RecyclerView and a ConstraintLayout. The concrete subclass sets these
 * fields once through the protected constructor. All inflate and bind factories resolve
 * R.layout.activity_collection_manage through ViewDataBinding, and only the deprecated overloads
 * accept an explicit component.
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

public abstract class ActivityCollectionManageBinding extends ViewDataBinding {
  /**
   * This type comes from the lib_common module's own binding classes, because the included title
   * layout is declared there.
   */
  @NonNull
  public final com.garrivik.lib_common.databinding.ViewTitleBinding viewTitle;
  @NonNull
  public final android.widget.TextView tvDefault;
  @NonNull
  public final android.widget.TextView tvDesc;
  @NonNull
  public final android.widget.TextView tvName;
  @NonNull
  public final android.widget.ImageView ivPrivate;
  /**
   * The field is typed as SmartRefreshLayout, so the library's refresh and load APIs can be called
   * on it without a cast.
   */
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull
  public final android.widget.TextView tvManage;
  /**
   * This is the only editable view in the binding, and its text can be read directly through this
   * field.
   */
  @NonNull
  public final android.widget.EditText etSearch;
  @NonNull
  public final android.widget.ImageView ivSearch;
  @NonNull
  public final android.widget.TextView tvCollect;
  @NonNull
  public final android.widget.TextView tvDel;
  /**
   * It is typed as ConstraintLayout rather than View, so callers can use layout-specific calls on
   * it without casting.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clBottom;

  /**
   * The subclass must pass the views in exactly this order, and each argument is assigned to the
   * field of the same name.
   */
  protected ActivityCollectionManageBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull com.garrivik.lib_common.databinding.ViewTitleBinding viewTitle, @NonNull android.widget.TextView tvDefault, @NonNull android.widget.TextView tvDesc, @NonNull android.widget.TextView tvName, @NonNull android.widget.ImageView ivPrivate, @NonNull com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull android.widget.TextView tvManage, @NonNull android.widget.EditText etSearch, @NonNull android.widget.ImageView ivSearch, @NonNull android.widget.TextView tvCollect, @NonNull android.widget.TextView tvDel, @NonNull androidx.constraintlayout.widget.ConstraintLayout clBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewTitle = viewTitle;
    this.tvDefault = tvDefault;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.ivPrivate = ivPrivate;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.tvManage = tvManage;
    this.etSearch = etSearch;
    this.ivSearch = ivSearch;
    this.tvCollect = tvCollect;
    this.tvDel = tvDel;
    this.clBottom = clBottom;
  }

  @NonNull
  public static ActivityCollectionManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCollectionManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent only lends layout parameters unless attachToRoot is true.
    return ViewDataBinding.<ActivityCollectionManageBinding>inflateInternal(inflater, R.layout.activity_collection_manage, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCollectionManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root layout parameters from the XML are not resolved against a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCollectionManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is returned detached, and the caller must attach the root.
    return ViewDataBinding.<ActivityCollectionManageBinding>inflateInternal(inflater, R.layout.activity_collection_manage, null, false, component);
  }

  public static ActivityCollectionManageBinding bind(@NonNull View view) {
    // Binds an existing view tree with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCollectionManageBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result found by layout id, so the view must come from
    // activity_collection_manage.
    return (ActivityCollectionManageBinding)bind(component, view, R.layout.activity_collection_manage);
  }
}
