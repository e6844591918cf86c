/*
 * Holds typed references to the four id-bearing views of R.layout.activity_reset_account: two
 * EditText and two TextView fields. The inflate overloads all funnel into
 * ViewDataBinding.inflateInternal with this layout id. The bind overloads cast the base bind
 * result for a view that is already inflated. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The protected constructor sets each final field once from
 * the subclass's resolved views.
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
 * Typed holder for the views of R.layout.activity_reset_account. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ActivityResetAccountBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etAccount;

  @NonNull
  public final android.widget.EditText etCode;

  /**
   * Declared as a TextView even though it is named as a confirm control, so click handling goes
   * through the plain View API.
   */
  @NonNull
  public final android.widget.TextView tvConfirm;

  @NonNull
  public final android.widget.TextView tvSmsGet;

  /**
   * The four views arrive already cast, in declaration order; _localFieldCount is how many
   * observable slots the subclass reserves.
   */
  protected ActivityResetAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etAccount, android.widget.EditText etCode, android.widget.TextView tvConfirm, android.widget.TextView tvSmsGet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAccount = etAccount;
    this.etCode = etCode;
    this.tvConfirm = tvConfirm;
    this.tvSmsGet = tvSmsGet;
  }

  @NonNull
  public static ActivityResetAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters; the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResetAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component may be null and is passed through with the layout id.
    return ViewDataBinding.<ActivityResetAccountBinding>inflateInternal(inflater, R.layout.activity_reset_account, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityResetAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResetAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivityResetAccountBinding>inflateInternal(inflater, R.layout.activity_reset_account, null, false, component);
  }

  public static ActivityResetAccountBinding bind(@NonNull View view) {
    // The view must come from R.layout.activity_reset_account for the cast in the overload below
    // to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityResetAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the result is cast to this type.
    return (ActivityResetAccountBinding)bind(component, view, R.layout.activity_reset_account);
  }
}
