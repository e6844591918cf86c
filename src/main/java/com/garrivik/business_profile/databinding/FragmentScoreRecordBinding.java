/*
 * Abstract binding for fragment_score_record that exposes llScore, tvScore, the MagicIndicator,
 * the ViewPager2 and viewTitle. viewTitle is the binding of an included layout from lib_common
 * rather than a view, so callers reach the title's views through it. Static inflate overloads
 * without a component use DataBindingUtil's default component and forward to the overloads that
 * pass the layout id to inflateInternal. bind wraps an existing view with the same layout id.
 */
package com.garrivik.business_profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garrivik.business_profile.R;
import com.garrivik.lib_common.databinding.ViewTitleBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentScoreRecordBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llScore;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Child binding for the included title layout. The subclass keeps it in step on invalidation, on
   * pending checks and on lifecycle owner changes.
   */
  @NonNull
  public final ViewTitleBinding viewTitle;

  /**
   * Stores the views and the child binding that the subclass picks out of its mapped array. The
   * subclass passes 1 for _localFieldCount because it observes the child binding.
   */
  protected FragmentScoreRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llScore, MagicIndicator magicIndicator, TextView tvScore,
      ViewPager2 viewPager2, ViewTitleBinding viewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llScore = llScore;
    this.magicIndicator = magicIndicator;
    this.tvScore = tvScore;
    this.viewPager2 = viewPager2;
    this.viewTitle = viewTitle;
  }

  @NonNull
  public static FragmentScoreRecordBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScoreRecordBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and the caller must attach the
    // view.
    return ViewDataBinding.<FragmentScoreRecordBinding>inflateInternal(inflater, R.layout.fragment_score_record, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScoreRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScoreRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root is not yet in any hierarchy.
    return ViewDataBinding.<FragmentScoreRecordBinding>inflateInternal(inflater, R.layout.fragment_score_record, null, false, component);
  }

  public static FragmentScoreRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScoreRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentScoreRecordBinding)bind(component, view, R.layout.fragment_score_record);
  }
}
