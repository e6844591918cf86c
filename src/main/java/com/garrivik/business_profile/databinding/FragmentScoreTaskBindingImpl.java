/*
 * Concrete binding for the score task layout. mapBindings fills thirteen slots: slot 0 is the root
 * ConstraintLayout, kept privately as mboundView0, and slots 1 to 12 hold the views listed in
 * sViewsWithIds. There are no variables or observed fields. A single dirty bit, set by
 * invalidateAll and cleared by executeBindings, is the only state.
 */
package com.garrivik.business_profile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivik.business_profile.R;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentScoreTaskBindingImpl extends FragmentScoreTaskBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot. Slot 0 is left for the root, so the array needs 13 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivScoreCoin, 1);
    sViewsWithIds.put(R.id.tvMyScore, 2);
    sViewsWithIds.put(R.id.tvScoreNum, 3);
    sViewsWithIds.put(R.id.tvSwap, 4);
    sViewsWithIds.put(R.id.clSign, 5);
    sViewsWithIds.put(R.id.ivSign, 6);
    sViewsWithIds.put(R.id.tvSignTitle, 7);
    sViewsWithIds.put(R.id.btnSign, 8);
    sViewsWithIds.put(R.id.banner, 9);
    sViewsWithIds.put(R.id.tvScoreTaskTitle, 10);
    sViewsWithIds.put(R.id.taskIndicator, 11);
    sViewsWithIds.put(R.id.recyclerView, 12);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public FragmentScoreTaskBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private FragmentScoreTaskBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order. For example, banner is the
    // first argument but reads slot 9, and ivScoreCoin is the fourth but reads slot 1.
    super(bindingComponent, root, 0
        , (Banner) bindings[9]
        , (TextView) bindings[8]
        , (ConstraintLayout) bindings[5]
        , (ImageView) bindings[1]
        , (ImageView) bindings[6]
        , (RecyclerView) bindings[12]
        , (MagicIndicator) bindings[11]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[10]
        , (TextView) bindings[7]
        , (TextView) bindings[4]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets the one bit this binding uses, replacing the all-ones starting value.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
