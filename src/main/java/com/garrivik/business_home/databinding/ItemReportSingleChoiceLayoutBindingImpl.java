/*
 * Concrete binding for the single-choice report section: one pass over the view tree finds the
 * root, the included title binding and the RecyclerView, and a dirty-flag mask records whether a
 * rebind is owed. Invalidation, the pending check, the lifecycle owner and binding execution are
 * all passed on to the title binding so both are refreshed together. With no expressions of its
 * own, executeBindings just clears the mask and runs the title's bindings.
 */
package com.garrivik.business_home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_home.BR;
import com.garrivik.business_home.R;

public class ItemReportSingleChoiceLayoutBindingImpl extends ItemReportSingleChoiceLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Three slots: 0 the root, 1 the included title and 2 the RecyclerView.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // The include sits inside the slot 0 view and its binding is stored in slot 1.
    sIncludes.setIncludes(0, 
            new String[] {"item_report_common_title_layout"},
            new int[] {1},
            new int[] {R.layout.item_report_common_title_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recyclerView, 2);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemReportSingleChoiceLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings scans the tree once and returns the three entries in slot order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemReportSingleChoiceLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 gives the title binding observer id 0, the id handled in
    // onFieldChange; the RecyclerView comes from slot 2 and the title from slot 1.
    super(bindingComponent, root, 1
      , (androidx.recyclerview.widget.RecyclerView) bindings[2]
      , (com.garrivik.business_home.databinding.ItemReportCommonTitleLayoutBinding) bindings[1]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Ties the title in as a child binding so its changes arrive in onFieldChange; it must run
    // before invalidateAll, which uses titleLayout.
    setContainedBinding(this.titleLayout);
    // Attaches this binding to the root so bind on that view can return it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the all-ones start value with bit 1 alone, for example 0xffffffffffffffff
        // becomes 0x2, so a rebind stays pending.
        mDirtyFlags = 0x2L;
    }
    titleLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // The title's own pending work also makes this binding pending.
    if (titleLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    titleLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeTitleLayout((com.garrivik.business_home.databinding.ItemReportCommonTitleLayoutBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitleLayout(com.garrivik.business_home.databinding.ItemReportCommonTitleLayoutBinding TitleLayout, int fieldId) {
    // Only a whole-object change sets bit 0 and returns true to request a rebind; other field ids
    // are ignored.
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
    // After clearing flags, runs whatever the included title still has pending.
    executeBindingsOn(titleLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): titleLayout
      flag 1 (0x2L): null
    flag mapping end*/
}
