/*
 * Binds the three TextViews of item_top_title_layout to public final fields and supplies inflate
 * and bind factories for that layout. Factories without a component argument pass
 * DataBindingUtil.getDefaultComponent() on. Every path ends in ViewDataBinding with
 * R.layout.item_top_title_layout, which yields the concrete subclass.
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

public abstract class ItemTopTitleLayoutBinding extends ViewDataBinding {
  /**
   * All three fields are TextViews, so a mix-up in constructor argument order would not be caught
   * by type checks; the subclass passes tvIndex, tvContent and tvTitle from slots 1, 2 and 3.
   */
  @NonNull
  public final android.widget.TextView tvIndex;
  @NonNull
  public final android.widget.TextView tvContent;
  @NonNull
  public final android.widget.TextView tvTitle;

  protected ItemTopTitleLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.widget.TextView tvIndex, @NonNull android.widget.TextView tvContent, @NonNull android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvIndex = tvIndex;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemTopTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTopTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTopTitleLayoutBinding>inflateInternal(inflater, R.layout.item_top_title_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTopTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTopTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root to a hierarchy itself.
    return ViewDataBinding.<ItemTopTitleLayoutBinding>inflateInternal(inflater, R.layout.item_top_title_layout, null, false, component);
  }

  public static ItemTopTitleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTopTitleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTopTitleLayoutBinding)bind(component, view, R.layout.item_top_title_layout);
  }
}
