/*
 * Declares the typed handle to the password-login layout's twelve views: one button, two
 * checkboxes, two text fields, one image, one row container, one RecyclerView and four text views.
 * The static inflate overloads reach ViewDataBinding.inflateInternal with
 * R.layout.activity_pwd_login and the bind overloads reach the base bind, using
 * DataBindingUtil.getDefaultComponent() whenever no component is given.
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
import androidx.recyclerview.widget.RecyclerView;

import com.garrivik.business_login.R;

/**
 * Typed view holder for R.layout.activity_pwd_login.
 */
public abstract class ActivityPwdLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final CheckBox cbEye;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llOther;

  /**
   * Nothing in this binding gives recyclerView an adapter or layout manager, so it shows no items
   * until its owner sets them.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvPwdLogin;

  @NonNull
  public final TextView tvSecTitle;

  /**
   * Parameters run in alphabetical field order, not layout order; ActivityPwdLoginBindingImpl
   * supplies each from its own slot, for example btnLogin from slot 8 and tvSecTitle from slot 2.
   */
  protected ActivityPwdLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, CheckBox cbAgree, CheckBox cbEye, EditText etPhone, EditText etPwd, ImageView ivDelete, LinearLayout llOther, RecyclerView recyclerView, TextView tvAgreement, TextView tvForgetPwd, TextView tvPwdLogin, TextView tvSecTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.cbAgree = cbAgree;
    this.cbEye = cbEye;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.ivDelete = ivDelete;
    this.llOther = llOther;
    this.recyclerView = recyclerView;
    this.tvAgreement = tvAgreement;
    this.tvForgetPwd = tvForgetPwd;
    this.tvPwdLogin = tvPwdLogin;
    this.tvSecTitle = tvSecTitle;
  }

  @NonNull
  public static ActivityPwdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPwdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root at once; otherwise a non-null root only
    // supplies layout params.
    return ViewDataBinding.<ActivityPwdLoginBinding>inflateInternal(inflater, R.layout.activity_pwd_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPwdLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPwdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the caller places the returned root.
    return ViewDataBinding.<ActivityPwdLoginBinding>inflateInternal(inflater, R.layout.activity_pwd_login, null, false, component);
  }

  public static ActivityPwdLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPwdLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that is the root of an activity_pwd_login tree.
    return (ActivityPwdLoginBinding)bind(component, view, R.layout.activity_pwd_login);
  }
}
