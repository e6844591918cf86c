/*
 * Abstract typed binding for the language setting screen, exposing a SwitchCompat and two
 * TextViews. The static inflate overloads route to ViewDataBinding.inflateInternal with
 * R.layout.activity_language_setting, and the bind overloads cast the base bind result for a view
 * that is already inflated. Overloads without a component fetch DataBindingUtil's default and
 * delegate, so the two paths behave the same apart from that argument. Concrete subclasses pass
 * the resolved views in through the protected constructor.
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
 * Typed holder for the views of R.layout.activity_language_setting. Each final field is a view or an
 * included-layout binding, resolved once when the layout is inflated or bound.
 */
public abstract class ActivityLanguageSettingBinding extends ViewDataBinding {
  /**
   * A SwitchCompat, so the usual checked-state listener is set on it directly; this binding sets
   * none.
   */
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat sw;

  @NonNull
  public final android.widget.TextView tvSubTitle;

  /**
   * Second subtitle view, separate from tvSubTitle; the two are only told apart by constructor
   * order.
   */
  @NonNull
  public final android.widget.TextView tvSubTitle2;

  /**
   * The three views are assigned in parameter order, so a subclass must pass the switch first and
   * then the two subtitles.
   */
  protected ActivityLanguageSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.SwitchCompat sw, android.widget.TextView tvSubTitle, android.widget.TextView tvSubTitle2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sw = sw;
    this.tvSubTitle = tvSubTitle;
    this.tvSubTitle2 = tvSubTitle2;
  }

  @NonNull
  public static ActivityLanguageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so a globally set component is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanguageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With root given and attachToRoot false, the parent still supplies layout params but the view
    // is not added.
    return ViewDataBinding.<ActivityLanguageSettingBinding>inflateInternal(inflater, R.layout.activity_language_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLanguageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanguageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving the returned root unattached.
    return ViewDataBinding.<ActivityLanguageSettingBinding>inflateInternal(inflater, R.layout.activity_language_setting, null, false, component);
  }

  public static ActivityLanguageSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLanguageSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a language setting hierarchy.
    return (ActivityLanguageSettingBinding)bind(component, view, R.layout.activity_language_setting);
  }
}
