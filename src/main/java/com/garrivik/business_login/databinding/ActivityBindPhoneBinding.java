/*
 * Declares the typed handle to the bind-phone layout's button, two text fields and text view, plus
 * the static ways to obtain one. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.activity_bind_phone, and every bind overload ends in the base bind, so
 * DataBindingUtil picks the concrete subclass for that layout. Overloads that take no component
 * pass DataBindingUtil.getDefaultComponent().
 */
package com.garrivik.business_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_login.R;

/**
 * Typed view holder for R.layout.activity_bind_phone.
 */
public abstract class ActivityBindPhoneBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSms;

  @NonNull
  public final TextView tvSmsGet;

  /**
   * Only a subclass creates an instance; it supplies the views it found in the inflated tree, and
   * _localFieldCount tells the base how many observable fields it tracks.
   */
  protected ActivityBindPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, EditText etPhone, EditText etSms, TextView tvSmsGet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.etPhone = etPhone;
    this.etSms = etSms;
    this.tvSmsGet = tvSmsGet;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; when attachToRoot is true the new tree is added to root, otherwise a
    // non-null root only supplies layout params.
    return ViewDataBinding.<ActivityBindPhoneBinding>inflateInternal(inflater, R.layout.activity_bind_phone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree gets no parent and is not attached, so the caller decides where the returned root
    // goes.
    return ViewDataBinding.<ActivityBindPhoneBinding>inflateInternal(inflater, R.layout.activity_bind_phone, null, false, component);
  }

  public static ActivityBindPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_bind_phone tree.
    return (ActivityBindPhoneBinding)bind(component, view, R.layout.activity_bind_phone);
  }
}
