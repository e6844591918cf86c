/*
 * Connects the report layout's views to its binding. Slot 0 is the root LinearLayout, slot 1 an
 * included view_title binding, and slot 2 the MultiStatusView handed to the superclass. With no
 * variables or observed fields, invalidation, pending checks, lifecycle changes and rebinding all
 * come down to one dirty bit plus forwarding to the title binding.
 */
package com.garrivik.business_home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_home.R;

public class ActivityModelReportBindingImpl extends ActivityModelReportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots in all (root, included title and the MultiStatusView mapped below); the same
        // count is passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"view_title"},
            new int[] {1},
            new int[] {com.garrivik.lib_common.R.layout.view_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.multiStatusView, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final com.garrivik.lib_common.databinding.ViewTitleBinding mboundView01;

    public ActivityModelReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityModelReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 0 observed local fields; slot 2 is the only superclass view.
        super(bindingComponent, root, 0
            , (com.garrivik.business_home.view.MultiStatusView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.garrivik.lib_common.databinding.ViewTitleBinding) bindings[1];
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        // Schedules the first bind right away, so the title binding is populated without a caller.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x1 is the only bit this class uses.
                mDirtyFlags = 0x1L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the title binding counts as pending for this binding too.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * With no observed fields, a change never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Accepts every variableId without storing the value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared before the child pass, so an invalidation arriving during it survives
        // for the next pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
