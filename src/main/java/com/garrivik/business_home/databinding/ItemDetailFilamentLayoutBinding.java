/*
 * Typed handle for item_detail_filament_layout that exposes fourteen of its views: six TextViews,
 * five ImageViews, two ConstraintLayouts and one EditText. Each inflate overload without a
 * component fetches the default component and forwards to a deprecated overload, which calls
 * ViewDataBinding.inflateInternal with this layout id. bind wraps an existing view tree instead of
 * inflating a new one. The fields are final and assigned only in the protected constructor, whose
 * views come from a concrete subclass.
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

public abstract class ItemDetailFilamentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvEmpty;
  @NonNull
  public final android.widget.ImageView ivEmpty;
  @NonNull
  public final android.widget.TextView tvTitle;
  @NonNull
  public final android.widget.ImageView ivChecked;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clContainer;
  @NonNull
  public final android.widget.TextView tvName;
  @NonNull
  public final android.widget.ImageView ivBg;
  @NonNull
  public final android.widget.TextView tvPrePrice;
  @NonNull
  public final android.widget.ImageView ivIcon;
  /**
   * etCount is declared as EditText, so holders of the binding can use EditText methods on it
   * without a cast, unlike the TextView fields.
   */
  @NonNull
  public final android.widget.EditText etCount;
  @NonNull
  public final android.widget.TextView tvMinus;
  @NonNull
  public final android.widget.TextView tvPlus;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clFilter;
  @NonNull
  public final android.widget.ImageView ivHelp;

  /**
   * Parameters follow the field order; swapping two arguments of the same type, such as two
   * TextViews, still compiles but points the fields at the wrong views.
   */
  protected ItemDetailFilamentLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.widget.TextView tvEmpty, @NonNull android.widget.ImageView ivEmpty, @NonNull android.widget.TextView tvTitle, @NonNull android.widget.ImageView ivChecked, @NonNull androidx.constraintlayout.widget.ConstraintLayout clContainer, @NonNull android.widget.TextView tvName, @NonNull android.widget.ImageView ivBg, @NonNull android.widget.TextView tvPrePrice, @NonNull android.widget.ImageView ivIcon, @NonNull android.widget.EditText etCount, @NonNull android.widget.TextView tvMinus, @NonNull android.widget.TextView tvPlus, @NonNull androidx.constraintlayout.widget.ConstraintLayout clFilter, @NonNull android.widget.ImageView ivHelp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvEmpty = tvEmpty;
    this.ivEmpty = ivEmpty;
    this.tvTitle = tvTitle;
    this.ivChecked = ivChecked;
    this.clContainer = clContainer;
    this.tvName = tvName;
    this.ivBg = ivBg;
    this.tvPrePrice = tvPrePrice;
    this.ivIcon = ivIcon;
    this.etCount = etCount;
    this.tvMinus = tvMinus;
    this.tvPlus = tvPlus;
    this.clFilter = clFilter;
    this.ivHelp = ivHelp;
  }

  @NonNull
  public static ItemDetailFilamentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() returns whatever component was set as default, or null
    // if none was.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDetailFilamentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDetailFilamentLayoutBinding>inflateInternal(inflater, R.layout.item_detail_filament_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDetailFilamentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDetailFilamentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the inflater ignores the root's layout_
    // attributes; a parent the view is later added to supplies its own default LayoutParams.
    return ViewDataBinding.<ItemDetailFilamentLayoutBinding>inflateInternal(inflater, R.layout.item_detail_filament_layout, null, false, component);
  }

  public static ItemDetailFilamentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDetailFilamentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding found for this layout id being of this class.
    return (ItemDetailFilamentLayoutBinding)bind(component, view, R.layout.item_detail_filament_layout);
  }
}
