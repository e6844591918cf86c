/*
 * Gives typed access to the switch, the plain title view and the two text views of the
 * item_setting_normal layout. The inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that was inflated elsewhere.
 * Both paths reach the concrete subclass constructor, which finds the views and passes them to the
 * protected constructor here. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(), which may be null.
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
 * Typed holder for the views of R.layout.item_setting_normal. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ItemSettingNormalBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat sw;

  @NonNull
  public final android.view.View title;

  @NonNull
  public final android.widget.TextView tvSubTitle;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Receives views the subclass has already found by id. _localFieldCount is the number of
   * observable fields the binding watches and goes straight to ViewDataBinding.
   */
  protected ItemSettingNormalBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.SwitchCompat sw, android.view.View title, android.widget.TextView tvSubTitle, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sw = sw;
    this.title = title;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * attachToRoot follows LayoutInflater rules: when true the new view is added to root, and when
   * false root only supplies layout parameters.
   */
  @NonNull
  public static ItemSettingNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSettingNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSettingNormalBinding>inflateInternal(inflater, R.layout.item_setting_normal, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the root gets no parent layout
   * parameters and stays detached.
   */
  @NonNull
  public static ItemSettingNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSettingNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSettingNormalBinding>inflateInternal(inflater, R.layout.item_setting_normal, null, false, component);
  }

  /**
   * The view must be the root of an item_setting_normal layout, because the result of the generic
   * bind is cast to this type.
   */
  public static ItemSettingNormalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSettingNormalBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSettingNormalBinding)bind(component, view, R.layout.item_setting_normal);
  }
}
