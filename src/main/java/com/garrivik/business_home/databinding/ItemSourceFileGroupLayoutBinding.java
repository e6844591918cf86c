/*
 * Exposes the named views of the item_source_file_group_layout layout: a checkbox, an arrow image,
 * an icon image, a constraint container and a name text. The inflate overloads create a new view
 * tree with its binding, and bind wraps a view already inflated from this layout. The overloads
 * without a component argument fetch DataBindingUtil's default component and pass it to the
 * overloads that take one, so each path ends in inflateInternal or the inherited bind with this
 * layout's id.
 */
package com.garrivik.business_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_home.R;

public abstract class ItemSourceFileGroupLayoutBinding extends ViewDataBinding {
  /**
   * Checkbox for the group, exposed so callers can read or set its checked state.
   */
  @NonNull
  public final CheckBox cb;

  /**
   * Image view that carries the arrow; callers decide what it shows.
   */
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIcon;

  /**
   * ConstraintLayout reached by id, kept as its own field apart from the binding's root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvName;

  /**
   * Subclasses pass the five views found in the inflated tree, in parameter order; the local field
   * count tells the base class how many observed objects to track.
   */
  protected ItemSourceFileGroupLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cb, ImageView ivArrow, ImageView ivIcon,
      ConstraintLayout rootLayout, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cb = cb;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.rootLayout = rootLayout;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemSourceFileGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSourceFileGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the XML; root and attachToRoot follow LayoutInflater's meaning, so true
    // adds the view to root straight away.
    return ViewDataBinding.<ItemSourceFileGroupLayoutBinding>inflateInternal(inflater, R.layout.item_source_file_group_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSourceFileGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSourceFileGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout params are applied.
    return ViewDataBinding.<ItemSourceFileGroupLayoutBinding>inflateInternal(inflater, R.layout.item_source_file_group_layout, null, false, component);
  }

  public static ItemSourceFileGroupLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSourceFileGroupLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this layout.
    return (ItemSourceFileGroupLayoutBinding)bind(component, view, R.layout.item_source_file_group_layout);
  }
}
