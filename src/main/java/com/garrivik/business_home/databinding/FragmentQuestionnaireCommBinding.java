/*
 * Base type for a layout with a title TextView, a question TextView and a RecyclerView, exposing
 * those views as final fields and holding one SZQuestionItem as its bound variable. All the static
 * inflate overloads end in inflateInternal with the fragment_questionnaire_comm layout; those
 * without a component pass DataBindingUtil's default component. bind wraps a view that is already
 * inflated instead of inflating a new one. setBean is abstract and left to the subclass, while
 * getBean returns the stored field.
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

public abstract class FragmentQuestionnaireCommBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;
  @NonNull
  public final android.widget.TextView tvQues;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Written only through setBean; it stays null until then, and getBean returns whatever was last
   * set, null included.
   */
  protected com.garrivik.lib_service.http.resp.SZQuestionnaireModel.SZQuestionItem mBean;

  protected FragmentQuestionnaireCommBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.widget.TextView tvTitle, @NonNull android.widget.TextView tvQues, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvQues = tvQues;
    this.recyclerView = recyclerView;
  }

  /**
   * A null item is accepted; the implementing class then shows empty text in both TextViews.
   */
  public abstract void setBean(@Nullable com.garrivik.lib_service.http.resp.SZQuestionnaireModel.SZQuestionItem bean);

  @Nullable
  public com.garrivik.lib_service.http.resp.SZQuestionnaireModel.SZQuestionItem getBean() {
    return mBean;
  }

  @NonNull
  public static FragmentQuestionnaireCommBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentQuestionnaireCommBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding typed as this class; the
    // component may be null.
    return ViewDataBinding.<FragmentQuestionnaireCommBinding>inflateInternal(inflater, R.layout.fragment_questionnaire_comm, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQuestionnaireCommBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentQuestionnaireCommBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to inflating with no parent and attachToRoot false, so layout parameters on the
    // layout's root are not resolved against any container.
    return ViewDataBinding.<FragmentQuestionnaireCommBinding>inflateInternal(inflater, R.layout.fragment_questionnaire_comm, null, false, component);
  }

  public static FragmentQuestionnaireCommBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQuestionnaireCommBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_questionnaire_comm.
    return (FragmentQuestionnaireCommBinding)bind(component, view, R.layout.fragment_questionnaire_comm);
  }
}
