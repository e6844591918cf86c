/*
 * Concrete binding for the single-arrow report item: it finds the root, the included title binding
 * and the content text view in one pass over the view tree, then keeps a dirty-flag mask that
 * decides when a rebind is due. Invalidation, pending checks, lifecycle owner and binding
 * execution are each forwarded to the included title binding so the two stay in step. The layout
 * has no expressions of its own, so a rebind only clears the mask and runs the title's bindings.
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

public class ItemReportSingleArrowLayoutBindingImpl extends ItemReportSingleArrowLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Three slots are used: 0 is the root, 1 the included title and 2 tvContent.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // The include lives inside the view at slot 0 and its binding is stored in slot 1.
    sIncludes.setIncludes(0, 
            new String[] {"item_report_common_title_layout"},
            new int[] {1},
            new int[] {R.layout.item_report_common_title_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvContent, 2);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemReportSingleArrowLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the tree once and fills an array of three entries in slot order, which the
    // private constructor then unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemReportSingleArrowLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves id 0 for observing the title binding, the id matched in
    // onFieldChange.
    super(bindingComponent, root, 1
      , (com.garrivik.business_home.databinding.ItemReportCommonTitleLayoutBinding) bindings[1]
      , (android.widget.TextView) bindings[2]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers the title as a child so its changes reach onFieldChange; this must come before
    // invalidateAll, which calls into titleLayout.
    setContainedBinding(this.titleLayout);
    // Stores this binding on the root view so a later bind on the same view can find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The field starts with every bit set; this replaces it with bit 1 alone, so
        // 0xffffffffffffffff becomes 0x2.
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
    // Work still pending in the title also counts as pending here.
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
    // Only a whole-object change sets bit 0 and asks for a rebind; any single property change
    // returns false.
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
    // Runs the included title's pending bindings after this binding's own flags are cleared.
    executeBindingsOn(titleLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): titleLayout
      flag 1 (0x2L): null
    flag mapping end*/
}
