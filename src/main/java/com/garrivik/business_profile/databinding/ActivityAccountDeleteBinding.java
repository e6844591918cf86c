/*
 * Gives typed access to two TextViews and a CheckBox in R.layout.activity_account_delete, either
 * by inflating that layout or by wrapping a view already inflated from it. Every inflate overload
 * ends in ViewDataBinding.inflateInternal, and every bind overload ends in the base bind, both
 * with this layout id. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() before delegating.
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
 * Typed holder for the views of R.layout.activity_account_delete. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ActivityAccountDeleteBinding extends ViewDataBinding {
  /**
   * Declared as a TextView, so only TextView and View methods are reachable without a cast.
   */
  @NonNull
  public final android.widget.TextView btnDelete;

  @NonNull
  public final android.widget.CheckBox cb;

  @NonNull
  public final android.widget.TextView tvAgreement;

  /**
   * The subclass passes the views in the order btnDelete, cb, tvAgreement, matching slots 1 to 3
   * of its id table; swapping them would mismatch the fields.
   */
  protected ActivityAccountDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnDelete, android.widget.CheckBox cb, android.widget.TextView tvAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.cb = cb;
    this.tvAgreement = tvAgreement;
  }

  @NonNull
  public static ActivityAccountDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountDeleteBinding>inflateInternal(inflater, R.layout.activity_account_delete, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the new root view detached, with no parent layout
    // parameters.
    return ViewDataBinding.<ActivityAccountDeleteBinding>inflateInternal(inflater, R.layout.activity_account_delete, null, false, component);
  }

  public static ActivityAccountDeleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountDeleteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from R.layout.activity_account_delete.
    return (ActivityAccountDeleteBinding)bind(component, view, R.layout.activity_account_delete);
  }
}
