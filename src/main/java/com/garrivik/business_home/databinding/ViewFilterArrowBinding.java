/*
 * Abstract binding for view_filter_arrow, giving callers direct, non-null access to a name
 * TextView, an inner LinearLayout and an arrow ImageView. Callers obtain instances through the
 * static inflate and bind methods, which resolve the layout resource and delegate to
 * ViewDataBinding. A concrete subclass maps the views and hands them to the protected constructor.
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

public abstract class ViewFilterArrowBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvName;
  @NonNull
  public final android.widget.LinearLayout ll;
  @NonNull
  public final android.widget.ImageView ivArrow;

  /**
   * Parameters after _localFieldCount are stored unchanged. Their order is tvName, ll, ivArrow,
   * matching slots 1, 2 and 3 in the subclass.
   */
  protected ViewFilterArrowBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.widget.TextView tvName, @NonNull android.widget.LinearLayout ll, @NonNull android.widget.ImageView ivArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.ll = ll;
    this.ivArrow = ivArrow;
  }

  @NonNull
  public static ViewFilterArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewFilterArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewFilterArrowBinding>inflateInternal(inflater, R.layout.view_filter_arrow, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFilterArrowBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false) with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewFilterArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewFilterArrowBinding>inflateInternal(inflater, R.layout.view_filter_arrow, null, false, component);
  }

  public static ViewFilterArrowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFilterArrowBinding bind(@NonNull View view, @Nullable Object component) {
    // The component argument is passed first to the library's bind, the reverse of this method's
    // parameter order.
    return (ViewFilterArrowBinding)bind(component, view, R.layout.view_filter_arrow);
  }
}
