/*
 * Gives callers typed access to the two text views, the progress bar and the web view of the
 * activity_web_h5 layout, so no lookup by id is needed. Each inflate and bind overload ends in one
 * ViewDataBinding call that takes the layout id. That call returns this type's concrete subclass,
 * which fills the four fields through the protected constructor. The overloads that take no
 * component pass DataBindingUtil.getDefaultComponent(), so callers need not supply one.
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
 * Typed holder for the views of R.layout.activity_web_h5. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ActivityWebH5Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnBack;

  @NonNull
  public final android.widget.TextView btnClose;

  @NonNull
  public final android.widget.ProgressBar pb;

  @NonNull
  public final android.webkit.WebView webView;

  /**
   * Only a subclass can call this, and it must pass views already found in the inflated tree,
   * because the final fields cannot be set afterwards.
   */
  protected ActivityWebH5Binding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnBack, android.widget.TextView btnClose, android.widget.ProgressBar pb, android.webkit.WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.pb = pb;
    this.webView = webView;
  }

  @NonNull
  public static ActivityWebH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned root view to a parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebH5Binding>inflateInternal(inflater, R.layout.activity_web_h5, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view comes back detached from any parent.
    return ViewDataBinding.<ActivityWebH5Binding>inflateInternal(inflater, R.layout.activity_web_h5, null, false, component);
  }

  public static ActivityWebH5Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebH5Binding bind(@NonNull View view, @Nullable Object component) {
    // The underlying call returns the base ViewDataBinding, so the result is cast to this type
    // before it is returned.
    return (ActivityWebH5Binding)bind(component, view, R.layout.activity_web_h5);
  }
}
