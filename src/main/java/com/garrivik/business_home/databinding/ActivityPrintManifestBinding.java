/*
 * Exposes typed handles for the print-manifest layout, including the binding of its included
 * title. Static factories inflate `activity_print_manifest` or attach to an existing view. Each
 * overload without a component forwards to the one taking `DataBindingUtil`'s default component,
 * which calls `ViewDataBinding`'s `inflateInternal` or `bind` with the layout id. A concrete
 * subclass supplies every field through the protected constructor.
 */
package com.garrivik.business_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivik.business_home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * All fields are final and assigned exactly once, in the constructor, from views the subclass has
 * already located.
 */
public abstract class ActivityPrintManifestBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout browsing;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clEdit;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlCreate;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vTLine;

  /**
   * This field is the binding object of the included title layout, not a `View`, so the title's
   * views are reached through it.
   */
  @NonNull
  public final ViewManifestTitleBinding viewTitle;

  /**
   * `_localFieldCount` tells the superclass how many observable slots to reserve. The
   * implementation passes 1 and treats slot 0 as the title binding.
   */
  protected ActivityPrintManifestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout browsing, ConstraintLayout clBottom, ConstraintLayout clEdit,
      ConstraintLayout clTop, EditText etSearch, ImageView ivArrow, ImageView ivCollect,
      ImageView ivFilter, ImageView ivSearch, MagicIndicator magicIndicator,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, RelativeLayout rlCreate,
      TextView tvAll, TextView tvCollect, TextView tvDel, View vLine, View vTLine,
      ViewManifestTitleBinding viewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.browsing = browsing;
    this.clBottom = clBottom;
    this.clEdit = clEdit;
    this.clTop = clTop;
    this.etSearch = etSearch;
    this.ivArrow = ivArrow;
    this.ivCollect = ivCollect;
    this.ivFilter = ivFilter;
    this.ivSearch = ivSearch;
    this.magicIndicator = magicIndicator;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlCreate = rlCreate;
    this.tvAll = tvAll;
    this.tvCollect = tvCollect;
    this.tvDel = tvDel;
    this.vLine = vLine;
    this.vTLine = vTLine;
    this.viewTitle = viewTitle;
  }

  /**
   * `root` supplies layout parameters, and `attachToRoot` decides whether the inflated view is
   * also added to it, as with `LayoutInflater`.
   */
  @NonNull
  public static ActivityPrintManifestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrintManifestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // `inflateInternal` inflates the layout id through data binding and returns the binding, typed
    // by the explicit type argument.
    return ViewDataBinding.<ActivityPrintManifestBinding>inflateInternal(inflater, R.layout.activity_print_manifest, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result has no parent layout parameters and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityPrintManifestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrintManifestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPrintManifestBinding>inflateInternal(inflater, R.layout.activity_print_manifest, null, false, component);
  }

  /**
   * `view` is expected to be the root of an `activity_print_manifest` inflation. This binds it
   * with the default component.
   */
  public static ActivityPrintManifestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrintManifestBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited `bind` returns the base `ViewDataBinding` type.
    return (ActivityPrintManifestBinding)bind(component, view, R.layout.activity_print_manifest);
  }
}
