/*
 * Binds an activity layout made of a root ConstraintLayout holding a title include, a FrameLayout
 * holding an empty-view include, and four views found by id. The constructor maps the inflated
 * tree into an 8-slot array, hands the slots to the parent's typed fields, then registers both
 * includes as children so their changes reach onFieldChange. mDirtyFlags is the shared state:
 * invalidateAll and onFieldChange set bits, hasPendingBindings reads them along with the
 * children's state, and executeBindings clears them and runs the children's bindings.
 */
package com.garrivik.business_profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrivik.business_profile.BR;

public class ActivityMallAddressManagerBindingImpl extends ActivityMallAddressManagerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and slot 1 the FrameLayout. Each include is attached to the slot that
        // contains it, so view_title is stored in slot 2 and mall_empty_view in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"view_title"},
            new int[] {2},
            new int[] {com.garrivik.lib_common.R.layout.view_title});
        sIncludes.setIncludes(1, 
            new String[] {"mall_empty_view"},
            new int[] {3},
            new int[] {com.garrivik.business_profile.R.layout.mall_empty_view});
        // Views reached only by id fill slots 4 to 7. These numbers must match the indexes the
        // private constructor reads back.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrivik.business_profile.R.id.refreshLayout, 4);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.recyclerView, 5);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.bottomBar, 6);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.btnAdd, 7);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public ActivityMallAddressManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 8 must equal the IncludedLayouts size so that every index up to 7 read
        // below exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMallAddressManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields. Field 0 is emptyView and field 1 is
        // viewTitle, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.garrivik.business_profile.databinding.MallEmptyViewBinding) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (com.garrivik.lib_common.databinding.ViewTitleBinding) bindings[2]
            );
        // Registering the include routes its invalidations to onFieldChange as local field 0 and
        // lets executeBindingsOn drive it.
        setContainedBinding(this.emptyView);
        this.main.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.viewTitle);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x4 and schedules the first
        // binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 maps to no field. Because this is an assignment, any 0x1 or 0x2 set earlier
                // is dropped.
                mDirtyFlags = 0x4L;
        }
        viewTitle.invalidateAll();
        emptyView.invalidateAll();
        // Schedules the pass that later calls executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending even when both children are idle. For example, flags
            // are 0x2 after viewTitle reported BR._all.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (viewTitle.hasPendingBindings()) {
            return true;
        }
        if (emptyView.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Both includes get the same owner, so lifecycle-aware observation inside them follows
        // this binding's owner.
        super.setLifecycleOwner(lifecycleOwner);
        viewTitle.setLifecycleOwner(lifecycleOwner);
        emptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyView((com.garrivik.business_profile.databinding.MallEmptyViewBinding) object, fieldId);
            case 1 :
                return onChangeViewTitle((com.garrivik.lib_common.databinding.ViewTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyView(com.garrivik.business_profile.databinding.MallEmptyViewBinding EmptyView, int fieldId) {
        // Only a whole-binding change of the include marks it. Any other field id returns false
        // and leaves the flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewTitle(com.garrivik.lib_common.databinding.ViewTitleBinding ViewTitle, int fieldId) {
        // BR._all from the title include ORs in 0x2, so flags of 0x4 become 0x6.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The bits are cleared without being read, so both includes are rebound on every pass
            // whichever bit was set.
            mDirtyFlags = 0;
        }
        executeBindingsOn(viewTitle);
        executeBindingsOn(emptyView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emptyView
        flag 1 (0x2L): viewTitle
        flag 2 (0x4L): null
    flag mapping end*/
}
