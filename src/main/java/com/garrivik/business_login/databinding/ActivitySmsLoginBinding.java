/*
 * Declares the typed handle to the SMS-login layout's nine views: one button, one checkbox, two
 * text fields, one image, one row container and three text views, with static inflate and bind
 * entry points for R.layout.activity_sms_login. The inflate overloads meet in
 * ViewDataBinding.inflateInternal and the bind overloads in the base bind, both falling back to
 * DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package com.garrivik.business_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_login.R;

/**
 * Typed view holder for R.layout.activity_sms_login.
 */
public abstract class ActivitySmsLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLoginRegister;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSms;

  @NonNull
  public final ImageView ivWechatLogin;

  @NonNull
  public final LinearLayout llOther;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvPwdLogin;

  @NonNull
  public final TextView tvSmsGet;

  /**
   * Only a subclass constructs this; it must pass the views in alphabetical field order, starting
   * with btnLoginRegister and ending with tvSmsGet, or fields receive the wrong views.
   */
  protected ActivitySmsLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLoginRegister, CheckBox cbAgree, EditText etPhone, EditText etSms, ImageView ivWechatLogin, LinearLayout llOther, TextView tvAgreement, TextView tvPwdLogin, TextView tvSmsGet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLoginRegister = btnLoginRegister;
    this.cbAgree = cbAgree;
    this.etPhone = etPhone;
    this.etSms = etSms;
    this.ivWechatLogin = ivWechatLogin;
    this.llOther = llOther;
    this.tvAgreement = tvAgreement;
    this.tvPwdLogin = tvPwdLogin;
    this.tvSmsGet = tvSmsGet;
  }

  @NonNull
  public static ActivitySmsLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the globally installed default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySmsLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; with attachToRoot false a non-null root only supplies layout params for
    // the new root view.
    return ViewDataBinding.<ActivitySmsLoginBinding>inflateInternal(inflater, R.layout.activity_sms_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySmsLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySmsLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is neither parented nor attached, so the caller places the returned root.
    return ViewDataBinding.<ActivitySmsLoginBinding>inflateInternal(inflater, R.layout.activity_sms_login, null, false, component);
  }

  public static ActivitySmsLoginBinding bind(@NonNull View view) {
    // Same as the two-argument bind with the default component filled in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySmsLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_sms_login tree.
    return (ActivitySmsLoginBinding)bind(component, view, R.layout.activity_sms_login);
  }
}
