/*
 * Wires one inflated layout to typed view fields. The static id table tells mapBindings which slot
 * each view goes in, and the private constructor casts slots 1 to 11 into the parent's fields. No
 * value is ever bound to a view, so the dirty flag is the only state: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it.
 */
package com.garrivik.business_profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrivik.business_profile.BR;

/**
 * This layout declares no variables; it only keeps its included bindings in step with this one.
 */
public class ItemPointHistoryLayoutBindingImpl extends ItemPointHistoryLayoutBinding {

    /**
     * Left null because no included layouts are mapped for this tree.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 holds the root, so for example
     * R.id.tvDate maps to 3 and bindings[3] becomes tvDate.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrivik.business_profile.R.id.ivEmpty, 1);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvAll, 2);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvDate, 3);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvEarned, 4);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvEmpty, 5);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvInScore, 6);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvOffScore, 7);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvScore, 8);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvScoreUnit, 9);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvSpent, 10);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvTitle, 11);
    }

    /**
     * mapBindings walks root once and returns 12 slots: the root plus the 11 ids listed in the
     * table.
     */
    public ItemPointHistoryLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemPointHistoryLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must follow the parent constructor's order and match the view's real class, or
        // a ClassCastException is thrown here. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // The first rebind is scheduled here, so hasPendingBindings returns true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later pass rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // the layout declares no variables
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Answers true for every id and stores nothing.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so nothing here can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag, because there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
