/*
 * Gives typed access to the views of activity_print_history_result: a container, a list and a text
 * view. Callers get an instance from the static inflate or bind methods, which pass this layout id
 * to the data binding library. The library builds the concrete subclass and sets these final
 * fields once through the protected constructor.
 */
package com.garrivik.business_profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivik.business_profile.R;

public abstract class ActivityPrintHistoryResultBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clHistory;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvConfirm;

  /**
   * This type has no field for the title include. The subclass keeps it private, so callers cannot
   * reach the title views through this type.
   */
  protected ActivityPrintHistoryResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clHistory, RecyclerView recyclerView,
      TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHistory = clHistory;
    this.recyclerView = recyclerView;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static ActivityPrintHistoryResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrintHistoryResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout params, and the caller adds the
    // returned root.
    return ViewDataBinding.<ActivityPrintHistoryResultBinding>inflateInternal(inflater, R.layout.activity_print_history_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrintHistoryResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrintHistoryResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is inflated detached and without parent layout params.
    return ViewDataBinding.<ActivityPrintHistoryResultBinding>inflateInternal(inflater, R.layout.activity_print_history_result, null, false, component);
  }

  @NonNull
  public static ActivityPrintHistoryResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrintHistoryResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library resolving this layout id to the matching subclass.
    return (ActivityPrintHistoryResultBinding)bind(component, view, R.layout.activity_print_history_result);
  }
}
