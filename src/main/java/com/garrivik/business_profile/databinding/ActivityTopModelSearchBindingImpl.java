/*
 * Collects the eleven id'd views of the search screen's tree into ActivityTopModelSearchBinding
 * and tracks one dirty bit. The public constructor runs mapBindings over a twelve-slot array, the
 * private one casts slots 1 to 11 in field order, and invalidateAll then marks the binding dirty.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the instance lock.
 * The layout has no variables, so a pass writes no view values.
 */
package com.garrivik.business_profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrivik.business_profile.BR;

/**
 * This layout declares no variables; it only keeps its included bindings in step with this one.
 */
public class ActivityTopModelSearchBindingImpl extends ActivityTopModelSearchBinding {

    /**
     * Null because no binding layouts are included.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot 0 holds the root, so the eleven views take slots 1 through 11.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here must match the casts in the private constructor, for example cl at 1
        // and clBottom at 2.
        sViewsWithIds.put(com.garrivik.business_profile.R.id.cl, 1);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.clBottom, 2);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.etSearch, 3);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.ivBack, 4);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.ivClear, 5);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.ivSearch, 6);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.recyclerView, 7);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.refreshLayout, 8);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvCancel, 9);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvConfirm, 10);
        // tvDesc takes the last slot, 11, which sets the array size passed below.
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvDesc, 11);
    }

    public ActivityTopModelSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 = the root slot plus the highest view slot, 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast trusts the slot numbering above; an EditText mapped to an ImageView slot would
     * throw ClassCastException here.
     */
    private ActivityTopModelSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // Records this binding on the root view so a lookup from the root returns it.
        setRootTag(root);
        // Replaces the all-ones field initializer with 0x1 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices because nothing is observed.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero from construction or invalidateAll until executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // the layout declares no variables
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id and keeps nothing.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields exist, so nothing triggers a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
