/*
 * Abstract binding for fragment_profile_print_list that exposes the root ConstraintLayout as cl
 * and the RecyclerView as recyclerView. The static inflate and bind overloads without a component
 * fetch DataBindingUtil's default component and forward to the overloads that name the layout id.
 * Every path therefore ends in inflateInternal or in the id-based bind. A concrete subclass
 * decides how the views are found and when bindings run.
 */
package com.garrivik.business_profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivik.business_profile.R;

public abstract class FragmentProfilePrintListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * ViewDataBinding takes _localFieldCount as the number of observed fields; the subclass passes 0
   * for this layout.
   */
  protected FragmentProfilePrintListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout cl, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cl = cl;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentProfilePrintListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // root supplies layout params; attachToRoot decides whether the inflated view is also added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfilePrintListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfilePrintListBinding>inflateInternal(inflater, R.layout.fragment_profile_print_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfilePrintListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfilePrintListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller must add the returned root
    // to a parent itself.
    return ViewDataBinding.<FragmentProfilePrintListBinding>inflateInternal(inflater, R.layout.fragment_profile_print_list, null, false, component);
  }

  public static FragmentProfilePrintListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfilePrintListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks the binding up by this layout id and casts the result to this type.
    return (FragmentProfilePrintListBinding)bind(component, view, R.layout.fragment_profile_print_list);
  }
}
