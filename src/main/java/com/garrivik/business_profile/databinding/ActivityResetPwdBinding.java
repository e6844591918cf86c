/*
 * Holds typed references to the nine id-bearing views of R.layout.activity_reset_pwd: two CheckBox
 * fields, four EditText fields and three TextView fields. The static inflate overloads route to
 * ViewDataBinding.inflateInternal with this layout id, filling in
 * DataBindingUtil.getDefaultComponent() when no component is given. The bind overloads cast the
 * base bind result for an existing view. The protected constructor receives the nine resolved
 * views from a subclass and assigns each final field once.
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
 * Typed holder for the views of R.layout.activity_reset_pwd. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ActivityResetPwdBinding extends ViewDataBinding {
  /**
   * Typed as a TextView, not a Button, so callers attach click listeners through the plain View
   * API.
   */
  @NonNull
  public final android.widget.TextView btnReset;

  /**
   * A CheckBox, so its checked state can be read or listened to directly. Paired by name with
   * cbEyeAgain below.
   */
  @NonNull
  public final android.widget.CheckBox cbEye;

  @NonNull
  public final android.widget.CheckBox cbEyeAgain;

  @NonNull
  public final android.widget.EditText etAccount;

  @NonNull
  public final android.widget.EditText etCode;

  @NonNull
  public final android.widget.EditText etPwd;

  /**
   * A separate EditText from etPwd; any comparison of the two values is left to the caller.
   */
  @NonNull
  public final android.widget.EditText etPwdAgain;

  @NonNull
  public final android.widget.TextView tvAccount;

  @NonNull
  public final android.widget.TextView tvSmsGet;

  /**
   * The nine views arrive already cast, in the declaration order above; _localFieldCount is the
   * number of observable slots the subclass reserves.
   */
  protected ActivityResetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnReset, android.widget.CheckBox cbEye, android.widget.CheckBox cbEyeAgain, android.widget.EditText etAccount, android.widget.EditText etCode, android.widget.EditText etPwd, android.widget.EditText etPwdAgain, android.widget.TextView tvAccount, android.widget.TextView tvSmsGet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReset = btnReset;
    this.cbEye = cbEye;
    this.cbEyeAgain = cbEyeAgain;
    this.etAccount = etAccount;
    this.etCode = etCode;
    this.etPwd = etPwd;
    this.etPwdAgain = etPwdAgain;
    this.tvAccount = tvAccount;
    this.tvSmsGet = tvSmsGet;
  }

  @NonNull
  public static ActivityResetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters and the inflated view is not
    // added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component may be null; it is handed on with R.layout.activity_reset_pwd.
    return ViewDataBinding.<ActivityResetPwdBinding>inflateInternal(inflater, R.layout.activity_reset_pwd, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityResetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ActivityResetPwdBinding>inflateInternal(inflater, R.layout.activity_reset_pwd, null, false, component);
  }

  public static ActivityResetPwdBinding bind(@NonNull View view) {
    // The view must have been inflated from R.layout.activity_reset_pwd, or the cast in the
    // overload below fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityResetPwdBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the result is cast to this type.
    return (ActivityResetPwdBinding)bind(component, view, R.layout.activity_reset_pwd);
  }
}
