/*
 * Gives typed access to the six views of the activity_profile layout: an ImageView, three
 * EditTexts and two TextViews. Instances come from the inflate overloads or from bind on an
 * existing root, and each passes this layout's resource id to ViewDataBinding. The concrete
 * subclass finds the views and passes them to the protected constructor, which only stores them.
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
 * Typed holder for the views of R.layout.activity_profile. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ActivityProfileBinding extends ViewDataBinding {
  /**
   * Declared as a plain ImageView, so code that uses it has only the ImageView API.
   */
  @NonNull
  public final android.widget.ImageView civ;

  /**
   * One of three EditText fields; et, etDes and etID share a type, so they can only be told apart
   * by name.
   */
  @NonNull
  public final android.widget.EditText et;

  @NonNull
  public final android.widget.EditText etDes;

  @NonNull
  public final android.widget.EditText etID;

  @NonNull
  public final android.widget.TextView tvAccount;

  @NonNull
  public final android.widget.TextView tvAccount0;

  /**
   * Argument order matters because et, etDes and etID share a type, as do tvAccount and
   * tvAccount0, so a swap would compile but misplace views. The localFieldCount value is forwarded
   * to ViewDataBinding.
   */
  protected ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView civ, android.widget.EditText et, android.widget.EditText etDes, android.widget.EditText etID, android.widget.TextView tvAccount, android.widget.TextView tvAccount0) {
    super(_bindingComponent, _root, _localFieldCount);
    this.civ = civ;
    this.et = et;
    this.etDes = etDes;
    this.etID = etID;
    this.tvAccount = tvAccount;
    this.tvAccount0 = tvAccount0;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was set app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params and becomes the parent only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, null, false, component);
  }

  public static ActivityProfileBinding bind(@NonNull View view) {
    // Expects a root inflated from activity_profile.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base class return the concrete binding that matches this view.
    return (ActivityProfileBinding)bind(component, view, R.layout.activity_profile);
  }
}
