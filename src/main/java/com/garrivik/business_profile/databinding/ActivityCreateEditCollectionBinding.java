/*
 * Gives typed access to the create/edit collection form: a name field, a switch and a delete
 * label, obtained by inflating the layout or binding an existing root. The short overloads supply
 * DataBindingUtil's default component and forward to the deprecated ones, which call into
 * ViewDataBinding with R.layout.activity_create_edit_collection.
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
 * Typed holder for the views of R.layout.activity_create_edit_collection. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ActivityCreateEditCollectionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etName;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat sw;

  @NonNull
  public final android.widget.TextView tvDelete;

  /**
   * The three views come in already cast and are stored once; _localFieldCount goes straight to
   * the base.
   */
  protected ActivityCreateEditCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etName, androidx.appcompat.widget.SwitchCompat sw, android.widget.TextView tvDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etName = etName;
    this.sw = sw;
    this.tvDelete = tvDelete;
  }

  @NonNull
  public static ActivityCreateEditCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateEditCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false only uses root for layout
    // parameters.
    return ViewDataBinding.<ActivityCreateEditCollectionBinding>inflateInternal(inflater, R.layout.activity_create_edit_collection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreateEditCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateEditCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached root without parent layout parameters, which the
    // caller must attach itself.
    return ViewDataBinding.<ActivityCreateEditCollectionBinding>inflateInternal(inflater, R.layout.activity_create_edit_collection, null, false, component);
  }

  public static ActivityCreateEditCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreateEditCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view as the root of this layout and casts the result, so view
    // should be that layout's root.
    return (ActivityCreateEditCollectionBinding)bind(component, view, R.layout.activity_create_edit_collection);
  }
}
