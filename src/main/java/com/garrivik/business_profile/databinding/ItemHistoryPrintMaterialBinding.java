/*
 * Gives typed access to the four views of R.layout.item_history_print_material and provides the
 * static ways to get a binding for it. The inflate and bind overloads that take no component fetch
 * DataBindingUtil's default component and pass it to the deprecated overloads. Those overloads
 * hand the layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind. The concrete
 * subclass finds the views and passes them up through the protected constructor.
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
 * Typed holder for the views of R.layout.item_history_print_material. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ItemHistoryPrintMaterialBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of the array the subclass builds; the other three fields take slots 2 to 4
   * in declaration order.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clTitle;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvTool;

  @NonNull
  public final android.widget.TextView tvWeight;

  protected ItemHistoryPrintMaterialBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clTitle, android.widget.TextView tvName, android.widget.TextView tvTool, android.widget.TextView tvWeight) {
    // The subclass passes 0 as the local field count, so the base class tracks no observable
    // fields for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitle = clTitle;
    this.tvName = tvName;
    this.tvTool = tvTool;
    this.tvWeight = tvWeight;
  }

  @NonNull
  public static ItemHistoryPrintMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters for the new view, and the view is also added to root only
    // when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHistoryPrintMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixed here decides which XML is inflated, whichever overload the caller used.
    return ViewDataBinding.<ItemHistoryPrintMaterialBinding>inflateInternal(inflater, R.layout.item_history_print_material, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHistoryPrintMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHistoryPrintMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<ItemHistoryPrintMaterialBinding>inflateInternal(inflater, R.layout.item_history_print_material, null, false, component);
  }

  public static ItemHistoryPrintMaterialBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; it does not inflate anything.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHistoryPrintMaterialBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding returned for this layout id is an
    // ItemHistoryPrintMaterialBinding.
    return (ItemHistoryPrintMaterialBinding)bind(component, view, R.layout.item_history_print_material);
  }
}
