/*
 * Declares the typed handle to the register layout's eleven views: four text fields, three
 * checkboxes, two images, one text view and one button, with static inflate and bind entry points
 * for R.layout.activity_register. The inflate overloads meet in ViewDataBinding.inflateInternal
 * and the bind overloads in the base bind, both using DataBindingUtil.getDefaultComponent() when
 * no component is passed.
 */
package com.garrivik.business_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_login.R;

/**
 * Typed view holder for R.layout.activity_register.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final Button btn;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final CheckBox cbEyePwd;

  @NonNull
  public final CheckBox cbEyePwdAgain;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etPwdAgain;

  @NonNull
  public final ImageView ivAccountDelete;

  @NonNull
  public final ImageView ivCodeDelete;

  @NonNull
  public final TextView tvGetCode;

  /**
   * Parameters come in alphabetical field order; ActivityRegisterBindingImpl supplies each from
   * its mapped slot, for example etAccount from slot 2 and btn from slot 12.
   */
  protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btn, CheckBox cbAgree, CheckBox cbEyePwd, CheckBox cbEyePwdAgain, EditText etAccount, EditText etCode, EditText etPwd, EditText etPwdAgain, ImageView ivAccountDelete, ImageView ivCodeDelete, TextView tvGetCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.cbAgree = cbAgree;
    this.cbEyePwd = cbEyePwd;
    this.cbEyePwdAgain = cbEyePwdAgain;
    this.etAccount = etAccount;
    this.etCode = etCode;
    this.etPwd = etPwd;
    this.etPwdAgain = etPwdAgain;
    this.ivAccountDelete = ivAccountDelete;
    this.ivCodeDelete = ivCodeDelete;
    this.tvGetCode = tvGetCode;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil currently has installed globally, which
    // may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; with attachToRoot true a non-null root receives the inflated tree,
    // otherwise it only supplies layout params.
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is neither parented nor attached, so the caller places the returned root.
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, component);
  }

  public static ActivityRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_register tree.
    return (ActivityRegisterBinding)bind(component, view, R.layout.activity_register);
  }
}
