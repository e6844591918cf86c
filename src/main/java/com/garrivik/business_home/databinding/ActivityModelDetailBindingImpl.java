/*
 * Implements the model detail binding. The constructor maps three views from the root, passes the
 * MultiStatusView and the included title binding to the superclass, and registers the title as a
 * contained binding. Two dirty bits exist: bit 0 marks a change reported on local field 0, and bit
 * 1 marks a full invalidation. Both bits are written while locking on this object. executeBindings
 * only clears the bits and runs the title's pending bindings, because the layout has no variables.
 */
package com.garrivik.business_home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.garrivik.business_home.BR;
import com.garrivik.business_home.R;

public class ActivityModelDetailBindingImpl extends ActivityModelDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are three slots: the root at 0, the view_model_detail_title include at 1 and
    // multiStatusView at 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
            new String[]{"view_model_detail_title"},
            new int[]{1},
            new int[]{R.layout.view_model_detail_title});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.multiStatusView, 2);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityModelDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityModelDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field is declared, and onFieldChange handles its id, 0.
    super(bindingComponent, root, 1
        , (com.garrivik.business_home.view.MultiStatusView) bindings[2]
        , (com.garrivik.business_home.databinding.ViewModelDetailTitleBinding) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.viewTitle);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2L is flag 1. A later title change adds bit 0, which gives 0x3L until executeBindings
        // clears it.
        mDirtyFlags = 0x2L;
    }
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
    if (viewTitle.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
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
    // Any other local field id falls through and returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewTitle((com.garrivik.business_home.databinding.ViewModelDetailTitleBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewTitle(ViewModelDetailTitleBinding ViewTitle, int fieldId) {
    // Only a whole-object change (BR._all) marks the title dirty; any other field id returns false
    // and leaves the flags as they are.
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
    // Runs the included title's pending bindings as part of this pass.
    executeBindingsOn(viewTitle);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
    flag 0 (0x1L): viewTitle
    flag 1 (0x2L): null
    flag mapping end*/
}
