/*
 * Abstract binding for fragment_score_task that exposes twelve views of that layout as public
 * final fields. They include a Banner, a MagicIndicator, a RecyclerView, two ImageViews, a
 * ConstraintLayout and several TextViews. The inflate overloads without a component fetch
 * DataBindingUtil's default component and forward to the overloads that pass the layout id to
 * inflateInternal. bind wraps a view already inflated from that layout.
 */
package com.garrivik.business_profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivik.business_profile.R;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentScoreTaskBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView btnSign;

  @NonNull
  public final ConstraintLayout clSign;

  @NonNull
  public final ImageView ivScoreCoin;

  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MagicIndicator taskIndicator;

  @NonNull
  public final TextView tvMyScore;

  @NonNull
  public final TextView tvScoreNum;

  @NonNull
  public final TextView tvScoreTaskTitle;

  @NonNull
  public final TextView tvSignTitle;

  @NonNull
  public final TextView tvSwap;

  /**
   * Parameters come in alphabetical order of field name, not in layout slot order. The subclass
   * maps each one from its own slot, so adding a view means keeping both lists matched.
   */
  protected FragmentScoreTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, TextView btnSign, ConstraintLayout clSign, ImageView ivScoreCoin,
      ImageView ivSign, RecyclerView recyclerView, MagicIndicator taskIndicator, TextView tvMyScore,
      TextView tvScoreNum, TextView tvScoreTaskTitle, TextView tvSignTitle, TextView tvSwap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.btnSign = btnSign;
    this.clSign = clSign;
    this.ivScoreCoin = ivScoreCoin;
    this.ivSign = ivSign;
    this.recyclerView = recyclerView;
    this.taskIndicator = taskIndicator;
    this.tvMyScore = tvMyScore;
    this.tvScoreNum = tvScoreNum;
    this.tvScoreTaskTitle = tvScoreTaskTitle;
    this.tvSignTitle = tvSignTitle;
    this.tvSwap = tvSwap;
  }

  @NonNull
  public static FragmentScoreTaskBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScoreTaskBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent root supplies layout params, and when attachToRoot is true the inflated view is
    // also added to it.
    return ViewDataBinding.<FragmentScoreTaskBinding>inflateInternal(inflater, R.layout.fragment_score_task, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScoreTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScoreTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must place the returned root in a hierarchy.
    return ViewDataBinding.<FragmentScoreTaskBinding>inflateInternal(inflater, R.layout.fragment_score_task, null, false, component);
  }

  public static FragmentScoreTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScoreTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this view by the layout id and casts it to this type.
    return (FragmentScoreTaskBinding)bind(component, view, R.layout.fragment_score_task);
  }
}
