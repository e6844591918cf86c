/*
 * Gives typed access to the views of activity_print_score: an included title binding, a
 * MagicIndicator, a pull-to-refresh list and a plain view. The static inflate and bind methods
 * pass this layout id to the data binding library. The library creates the concrete subclass and
 * sets these final fields once through the protected constructor, so the fields never change
 * afterwards.
 */
package com.garrivik.business_profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivik.business_profile.R;
import com.garrivik.lib_common.databinding.ViewTitleBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityPrintScoreBinding extends ViewDataBinding {
  /**
   * This is the binding of the included title layout. Its views are reached through it, not
   * directly from the root.
   */
  @NonNull
  public final ViewTitleBinding layoutTitle;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View vLine;

  /**
   * The views arrive already located and cast by the subclass, which passes 1 as the observable
   * slot count.
   */
  protected ActivityPrintScoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewTitleBinding layoutTitle, MagicIndicator magicIndicator, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.magicIndicator = magicIndicator;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.vLine = vLine;
  }

  @NonNull
  public static ActivityPrintScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrintScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout params, and the caller must add the
    // returned root.
    return ViewDataBinding.<ActivityPrintScoreBinding>inflateInternal(inflater, R.layout.activity_print_score, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrintScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrintScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is inflated detached and without parent layout params.
    return ViewDataBinding.<ActivityPrintScoreBinding>inflateInternal(inflater, R.layout.activity_print_score, null, false, component);
  }

  @NonNull
  public static ActivityPrintScoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrintScoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library resolving this layout id to the matching subclass.
    return (ActivityPrintScoreBinding)bind(component, view, R.layout.activity_print_score);
  }
}
