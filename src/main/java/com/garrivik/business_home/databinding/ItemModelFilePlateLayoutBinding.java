/*
 * Gives typed access to the two id-bearing views of item_model_file_plate_layout, an ImageView
 * named riv and a TextView named tvNum. It also provides static factories that either inflate the
 * resource or bind to a tree already inflated from it. All factories end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_model_file_plate_layout, which lets the library pick the concrete subclass. The
 * constructor only keeps the references it is given. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.garrivik.business_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_home.R;

public abstract class ItemModelFilePlateLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView riv;
  @NonNull
  public final android.widget.TextView tvNum;

  /**
   * The views are looked up by the subclass and passed in the order riv then tvNum. The final
   * fields hold them for as long as the binding lives.
   */
  protected ItemModelFilePlateLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.widget.ImageView riv, @NonNull android.widget.TextView tvNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.riv = riv;
    this.tvNum = tvNum;
  }

  @NonNull
  public static ItemModelFilePlateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is non-null, the tree is added to root. When it is false,
    // root only contributes layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemModelFilePlateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemModelFilePlateLayoutBinding>inflateInternal(inflater, R.layout.item_model_file_plate_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemModelFilePlateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemModelFilePlateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root's layout parameters stay unset until it is placed in a container.
    return ViewDataBinding.<ItemModelFilePlateLayoutBinding>inflateInternal(inflater, R.layout.item_model_file_plate_layout, null, false, component);
  }

  public static ItemModelFilePlateLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemModelFilePlateLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The argument must be the root of an item_model_file_plate_layout tree, or the library lookup
    // or the cast fails.
    return (ItemModelFilePlateLayoutBinding)bind(component, view, R.layout.item_model_file_plate_layout);
  }
}
