/*
 * Gives typed access to the ImageView ivStep1Suc and the TextViews tvStep1 and tvStep1Des in the
 * item_inoff_layout layout. A caller gets an instance in one of two ways: it inflates the layout
 * through inflate, which goes to ViewDataBinding.inflateInternal with R.layout.item_inoff_layout,
 * or it attaches to an inflated view through bind. The shorter overloads add
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated versions, which take a
 * component and do the work. The three views are supplied by the subclass through the protected
 * constructor and never change after that.
 */
package com.garrivik.business_device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_device.R;

/**
 * Binding for R.layout.item_inoff_layout; written from the fields its callers read.
 */
public abstract class ItemInoffLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivStep1Suc;

  @NonNull
  public final android.widget.TextView tvStep1;

  @NonNull
  public final android.widget.TextView tvStep1Des;

  /**
   * Stores the three views that the subclass resolves; _localFieldCount tells ViewDataBinding how
   * many observable fields it can track.
   */
  protected ItemInoffLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivStep1Suc, android.widget.TextView tvStep1, android.widget.TextView tvStep1Des) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStep1Suc = ivStep1Suc;
    this.tvStep1 = tvStep1;
    this.tvStep1Des = tvStep1Des;
  }

  @NonNull
  public static ItemInoffLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards, so the plain and the deprecated call behave alike.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInoffLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_inoff_layout into root, or beside it when
    // attachToRoot is false, and returns the binding for that layout.
    return ViewDataBinding.<ItemInoffLayoutBinding>inflateInternal(inflater, R.layout.item_inoff_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInoffLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component; the overload it reaches passes no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInoffLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the new root is left detached and gets no layout params from a
    // container.
    return ViewDataBinding.<ItemInoffLayoutBinding>inflateInternal(inflater, R.layout.item_inoff_layout, null, false, component);
  }

  public static ItemInoffLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInoffLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts what the base bind returns for this layout id on the given view.
    return (ItemInoffLayoutBinding)bind(component, view, R.layout.item_inoff_layout);
  }
}
