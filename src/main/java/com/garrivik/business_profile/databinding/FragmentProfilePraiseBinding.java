/*
 * Gives typed access to the ConstraintLayout and the RecyclerView of fragment_profile_praise, plus
 * static factories that inflate that resource or bind an existing view to it. Factory overloads
 * without a component use DataBindingUtil's default component and delegate to the overloads that
 * take one. Those overloads pass the layout id to ViewDataBinding's inflateInternal or bind. A
 * concrete subclass resolves the two views and stores them through the protected constructor.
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
 * Typed holder for the views of R.layout.fragment_profile_praise. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class FragmentProfilePraiseBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout cl;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Only subclasses call this. The two views are stored once in final fields, and _localFieldCount
   * is passed unchanged to ViewDataBinding.
   */
  protected FragmentProfilePraiseBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout cl, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cl = cl;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentProfilePraiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is false, root supplies only layout parameters, and the caller must add the
    // view to a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfilePraiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfilePraiseBinding>inflateInternal(inflater, R.layout.fragment_profile_praise, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfilePraiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfilePraiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attachment, so no container layout parameters are applied to
    // the root view.
    return ViewDataBinding.<FragmentProfilePraiseBinding>inflateInternal(inflater, R.layout.fragment_profile_praise, null, false, component);
  }

  public static FragmentProfilePraiseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfilePraiseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when view is the root of fragment_profile_praise, since the lookup is
    // keyed by this layout id.
    return (FragmentProfilePraiseBinding)bind(component, view, R.layout.fragment_profile_praise);
  }
}
