/*
 * Gives typed access to the search ImageView, the LinearLayout, the RecyclerView and the two
 * TextViews of fragment_profile_models_list. It also offers static factories that either inflate
 * that resource or wrap an existing view. Overloads without a component take DataBindingUtil's
 * default component and delegate to the variant that accepts one, which hands the layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. A concrete subclass resolves the views
 * and passes them in through the protected constructor, after which the public final fields never
 * change.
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
 * Typed holder for the views of R.layout.fragment_profile_models_list. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class FragmentProfileModelsListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivSearch;

  /**
   * Declared as LinearLayout, so the view with id llTab in the layout must be a LinearLayout, or
   * the subclass's cast fails with ClassCastException during binding.
   */
  @NonNull
  public final android.widget.LinearLayout llTab;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView tvModel;

  @NonNull
  public final android.widget.TextView tvPrint;

  /**
   * Arguments arrive in the same order that the subclass reads them from its bindings array, so
   * reordering these parameters needs a matching change there.
   */
  protected FragmentProfileModelsListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivSearch, android.widget.LinearLayout llTab, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView tvModel, android.widget.TextView tvPrint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSearch = ivSearch;
    this.llTab = llTab;
    this.recyclerView = recyclerView;
    this.tvModel = tvModel;
    this.tvPrint = tvPrint;
  }

  @NonNull
  public static FragmentProfileModelsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only lends its layout parameters, and the caller must add
    // the root view to a container itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileModelsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileModelsListBinding>inflateInternal(inflater, R.layout.fragment_profile_models_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileModelsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileModelsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root view has no
    // container-supplied layout parameters.
    return ViewDataBinding.<FragmentProfileModelsListBinding>inflateInternal(inflater, R.layout.fragment_profile_models_list, null, false, component);
  }

  public static FragmentProfileModelsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileModelsListBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding by this layout id, so the cast succeeds only when view is the root of
    // fragment_profile_models_list.
    return (FragmentProfileModelsListBinding)bind(component, view, R.layout.fragment_profile_models_list);
  }
}
