/*
 * Abstract binding for item_about_contact_layout that exposes a RecyclerView and two TextViews,
 * tvTitle and tvSubtitle, as public final fields. The static inflate overloads without a component
 * fetch DataBindingUtil's default component and forward to the overloads that pass the layout id
 * to inflateInternal. bind wraps a view already inflated from that layout.
 */
package com.garrivik.business_profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivik.business_profile.R;

public abstract class ItemAboutContactLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the views in alphabetical order of field name; a subclass supplies them, along with the
   * observed field count.
   */
  protected ItemAboutContactLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TextView tvSubtitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemAboutContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAboutContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params and, if attachToRoot is true, also receives the inflated view as
    // a child.
    return ViewDataBinding.<ItemAboutContactLayoutBinding>inflateInternal(inflater, R.layout.item_about_contact_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAboutContactLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAboutContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root to a hierarchy.
    return ViewDataBinding.<ItemAboutContactLayoutBinding>inflateInternal(inflater, R.layout.item_about_contact_layout, null, false, component);
  }

  public static ItemAboutContactLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAboutContactLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this view by the layout id and casts it to this type.
    return (ItemAboutContactLayoutBinding)bind(component, view, R.layout.item_about_contact_layout);
  }
}
