/*
 * Abstract binding type for item_questionnaire_option, holding the clOption container and the
 * option object the row shows. Code reads the object with getBean and changes it only through
 * setBean. The subclass implements setBean so that storing a value also schedules the text update.
 * inflate and bind build or attach the binding for this layout id through the binding library.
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

public abstract class ItemQuestionnaireOptionBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clOption;

  /**
   * Null until setBean is called, and written only by the subclass's setBean.
   */
  protected com.garrivik.lib_service.http.resp.SZQuestionnaireModel.SZQuestionItem.SZQuestionOption mBean;

  protected ItemQuestionnaireOptionBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull androidx.constraintlayout.widget.ConstraintLayout clOption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clOption = clOption;
  }

  /**
   * Implementations must store the value in mBean and mark the binding dirty, so the view is
   * refreshed on the next pass.
   */
  public abstract void setBean(@Nullable com.garrivik.lib_service.http.resp.SZQuestionnaireModel.SZQuestionItem.SZQuestionOption bean);

  @Nullable
  public com.garrivik.lib_service.http.resp.SZQuestionnaireModel.SZQuestionItem.SZQuestionOption getBean() {
    // Returns the last value given to setBean, or null if there is none. It does not read anything
    // back from the views.
    return mBean;
  }

  @NonNull
  public static ItemQuestionnaireOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemQuestionnaireOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, adding the view only when attachToRoot is true, and returns the binding
    // for the inflated layout.
    return ViewDataBinding.<ItemQuestionnaireOptionBinding>inflateInternal(inflater, R.layout.item_questionnaire_option, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQuestionnaireOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemQuestionnaireOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflate: the caller must add getRoot() to a parent.
    return ViewDataBinding.<ItemQuestionnaireOptionBinding>inflateInternal(inflater, R.layout.item_questionnaire_option, null, false, component);
  }

  public static ItemQuestionnaireOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQuestionnaireOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_questionnaire_option for the cast to hold.
    return (ItemQuestionnaireOptionBinding)bind(component, view, R.layout.item_questionnaire_option);
  }
}
