/*
 * Declares the typed binding for the activity_questionnaire layout. It exposes five text views and
 * a ViewPager2 as final fields, which the concrete subclass fills once through the protected
 * constructor. All inflate and bind factories resolve R.layout.activity_questionnaire through
 * ViewDataBinding, and only the deprecated overloads take an explicit component. There are no
 * included layouts, so every field is a plain view.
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

public abstract class ActivityQuestionnaireBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;
  @NonNull
  public final android.widget.TextView tvSkip;
  @NonNull
  public final android.widget.TextView tvPreStep;
  @NonNull
  public final android.widget.TextView tvNextStep;
  /**
   * This field is a ViewPager2, not the older ViewPager, so pages come from a RecyclerView.Adapter
   * and page changes are observed through ViewPager2's callbacks.
   */
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vp;
  @NonNull
  public final android.widget.TextView tvIndex;

  /**
   * The arguments must arrive in this order, and each is assigned to the field of the same name.
   */
  protected ActivityQuestionnaireBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.widget.TextView tvTitle, @NonNull android.widget.TextView tvSkip, @NonNull android.widget.TextView tvPreStep, @NonNull android.widget.TextView tvNextStep, @NonNull androidx.viewpager2.widget.ViewPager2 vp, @NonNull android.widget.TextView tvIndex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvSkip = tvSkip;
    this.tvPreStep = tvPreStep;
    this.tvNextStep = tvNextStep;
    this.vp = vp;
    this.tvIndex = tvIndex;
  }

  @NonNull
  public static ActivityQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only provides layout parameters.
    return ViewDataBinding.<ActivityQuestionnaireBinding>inflateInternal(inflater, R.layout.activity_questionnaire, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is returned detached, and the caller must attach the root view.
    return ViewDataBinding.<ActivityQuestionnaireBinding>inflateInternal(inflater, R.layout.activity_questionnaire, null, false, component);
  }

  public static ActivityQuestionnaireBinding bind(@NonNull View view) {
    // Binds an existing view tree with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuestionnaireBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result found by layout id, so the view must come from activity_questionnaire.
    return (ActivityQuestionnaireBinding)bind(component, view, R.layout.activity_questionnaire);
  }
}
