/*
 * Concrete binding for activity_print_history_result that maps its views once and drives the
 * included title binding, which it keeps in a private field rather than a public one. mapBindings
 * builds a five-slot array from the static include and id tables, and the private constructor
 * reads it by index. A single dirty bit, guarded by synchronizing on this, is set by invalidateAll
 * and cleared by executeBindings, which then runs the title binding. No observable slot is
 * reserved, so field changes are never handled here.
 */
package com.garrivik.business_profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrivik.business_profile.R;

public class ActivityPrintHistoryResultBindingImpl extends ActivityPrintHistoryResultBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the LinearLayout root, 1 is the included title, and 2 to 4 are the
        // views with the ids below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"view_title"},
            new int[] {1},
            new int[] {com.garrivik.lib_common.R.layout.view_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clHistory, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.tvConfirm, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * This private handle to the title binding in slot 1 is used to forward invalidation, pending
     * checks and the lifecycle owner.
     */
    @NonNull
    private final com.garrivik.lib_common.databinding.ViewTitleBinding mboundView11;

    public ActivityPrintHistoryResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityPrintHistoryResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 reserves no observable slot, which is why onFieldChange has no cases. The slot
        // indices must match the tables above.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView11 = (com.garrivik.lib_common.databinding.ViewTitleBinding) bindings[1];
        // Registers the title binding so that its pending work runs inside this binding's pass.
        setContainedBinding(this.mboundView11);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which also runs the title binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is the only flag and marks a full rebind.
            mDirtyFlags = 0x1L;
        }
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title binding also counts as pending here.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id returns true, and no value is stored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no cases because no slot was reserved, so every change returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The bit is cleared under the lock before the pass, so a change made during the pass
            // is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
