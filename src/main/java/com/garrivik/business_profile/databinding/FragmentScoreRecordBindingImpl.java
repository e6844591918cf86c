/*
 * Concrete binding for the score record layout. mapBindings fills six slots: 0 is the root
 * LinearLayout, 1 is llScore, 2 is the included title binding, 3 is tvScore, 4 is magicIndicator
 * and 5 is viewPager2. The child title binding is observed as local field 0, and two dirty bits
 * track state: 0x2 marks a full invalidation and 0x1 a change reported by the child. Invalidation,
 * pending checks, lifecycle owner changes and binding passes are each passed on to the child.
 */
package com.garrivik.business_profile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.garrivik.business_profile.BR;
import com.garrivik.lib_common.databinding.ViewTitleBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentScoreRecordBindingImpl extends FragmentScoreRecordBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // The include sits inside the view in slot 1, llScore. Its root is found by the tag
    // view_title, and its binding goes to slot 2, built from the lib_common view_title layout.
    sIncludes.setIncludes(1, 
      new String[] {"view_title"},
      new int[] {2},
      new int[] {com.garrivik.lib_common.R.layout.view_title});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.garrivik.business_profile.R.id.tvScore, 3);
    sViewsWithIds.put(com.garrivik.business_profile.R.id.magicIndicator, 4);
    sViewsWithIds.put(com.garrivik.business_profile.R.id.viewPager2, 5);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public FragmentScoreRecordBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentScoreRecordBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (LinearLayout) bindings[1]
        , (MagicIndicator) bindings[4]
        , (TextView) bindings[3]
        , (ViewPager2) bindings[5]
        , (ViewTitleBinding) bindings[2]
        );
    this.llScore.setTag(null);
    mboundView0 = (LinearLayout) bindings[0];
    mboundView0.setTag(null);
    // Marks the child binding as contained in this one, so this binding drives its rebinds.
    setContainedBinding(this.viewTitle);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    // The child is invalidated as well, so one full pass also refreshes the title views.
    viewTitle.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pending change in the child counts as pending here even when this binding's own bits are
    // clear.
    if (viewTitle.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    viewTitle.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewTitle((ViewTitleBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewTitle(ViewTitleBinding viewTitle, int fieldId) {
    // Only the whole-object notification BR._all sets the 0x1 bit and returns true; any other
    // field id is ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Runs the child's pending bindings in the same pass, after this binding's own flags are
    // cleared.
    ViewDataBinding.executeBindingsOn(viewTitle);
  }
}
