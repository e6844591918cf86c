/*
 * Ties the prepare-print layout to a binding that holds a title include and two item includes, and
 * keeps all three rebinding together. Static tables tell mapBindings which slot each include and
 * each ID'd view lands in, and the private constructor casts those slots into the parent's fields.
 * No values are bound at this level. A dirty mask, guarded by synchronizing on this, only records
 * that the screen or an observed include changed. executeBindings clears that mask and then runs
 * the three nested bindings.
 */
package com.garrivik.business_profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_profile.BR;

public class ActivityPreparePrintBindingImpl extends ActivityPreparePrintBinding  {

    /**
     * Slot 0, the root LinearLayout, hosts view_title in slot 2. Slot 1, the ConstraintLayout,
     * hosts the history layout in slot 3 and the device layout in slot 4. The size 13 must equal
     * the count given to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view IDs to slots 5 to 12. Each slot must match the index the private constructor casts
     * for that view, or the wrong view lands in a field.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"view_title"},
            new int[] {2},
            new int[] {com.garrivik.lib_common.R.layout.view_title});
        sIncludes.setIncludes(1, 
            new String[] {"item_print_history_layout", "item_device_prepare_layout"},
            new int[] {3, 4},
            new int[] {com.garrivik.business_profile.R.layout.item_print_history_layout,
                com.garrivik.business_profile.R.layout.item_device_prepare_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvFileTitle, 5);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvPrintTitle, 6);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvMaterialTitle, 7);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvMaterial, 8);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.rvMaterial, 9);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvPreTitle, 10);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.preRecyclerview, 11);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvSend, 12);
    }
    /**
     * Title binding from slot 2, held here rather than in the parent. It is invalidated and
     * rebound with the screen but is not observed as a local field.
     */
    @NonNull
    private final com.garrivik.lib_common.databinding.ViewTitleBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;

    public ActivityPreparePrintBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityPreparePrintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 declares two local fields: 0 is layoutHistory and 1 is layoutPrint, the ids
        // onFieldChange switches on. Arguments follow the parent's parameter order, not slot
        // order.
        super(bindingComponent, root, 2
            , (com.garrivik.business_profile.databinding.ItemPrintHistoryLayoutBinding) bindings[3]
            , (com.garrivik.business_profile.databinding.ItemDevicePrepareLayoutBinding) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            );
        setContainedBinding(this.layoutHistory);
        setContainedBinding(this.layoutPrint);
        this.main.setTag(null);
        this.mboundView0 = (com.garrivik.lib_common.databinding.ViewTitleBinding) bindings[2];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mask with the full-invalidate bit and schedules the first
        // binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns instead of ORing, so bit 0x4 alone marks everything stale. Any pending include
        // bits do not matter, because every pass runs all three includes anyway.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        mboundView0.invalidateAll();
        layoutHistory.invalidateAll();
        layoutPrint.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this mask is nonzero or if any of the three nested bindings
            // reports pending work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (layoutHistory.hasPendingBindings()) {
            return true;
        }
        if (layoutPrint.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports true for every variableId.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        layoutHistory.setLifecycleOwner(lifecycleOwner);
        layoutPrint.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutHistory((com.garrivik.business_profile.databinding.ItemPrintHistoryLayoutBinding) object, fieldId);
            case 1 :
                return onChangeLayoutPrint((com.garrivik.business_profile.databinding.ItemDevicePrepareLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutHistory(com.garrivik.business_profile.databinding.ItemPrintHistoryLayoutBinding LayoutHistory, int fieldId) {
        // Only a whole-object change (BR._all) counts, and any other fieldId returns false.
        // Example: layoutHistory reports BR._all, the mask goes from 0 to 0x1, and returning true
        // asks for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutPrint(com.garrivik.business_profile.databinding.ItemDevicePrepareLayoutBinding LayoutPrint, int fieldId) {
        // Same rule with bit 0x2. If both includes report before the next pass, the mask is 0x3.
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
            // The mask is cleared before the includes execute, so a change raised while they run
            // keeps its bit rather than being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView0);
        executeBindingsOn(layoutHistory);
        executeBindingsOn(layoutPrint);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutHistory
        flag 1 (0x2L): layoutPrint
        flag 2 (0x4L): null
    flag mapping end*/
}
