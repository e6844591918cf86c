/*
 * Binds a layout whose only bound parts are two included feedback-log layouts, kept as appLayout
 * and deviceLayout. It marks both as contained bindings and passes a local field count of 2. It
 * then forwards invalidation, pending checks, the lifecycle owner and execution from itself to
 * both children. Its dirty long uses bits 0 and 1 for the two local field slots and bit 2 for a
 * full invalidation.
 */
package com.garrivik.business_profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrivik.business_profile.BR;

/**
 * This layout declares no variables; it only keeps its included bindings in step with this one.
 */
public class ActivityLogUploadBindingImpl extends ActivityLogUploadBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Capacity 3 matches the binding array; setIncludes says both includes sit directly under
        // slot 0, the root, and their bindings fill slots 1 and 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"view_feedback_log", "view_feedback_log"},
            new int[] {1, 2},
            new int[] {com.garrivik.business_profile.R.layout.view_feedback_log, com.garrivik.business_profile.R.layout.view_feedback_log});
        sViewsWithIds = null;
    }

    public ActivityLogUploadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityLogUploadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.garrivik.business_profile.databinding.ViewFeedbackLogBinding) bindings[1]
            , (com.garrivik.business_profile.databinding.ViewFeedbackLogBinding) bindings[2]
            );
        // Marking each child as contained makes a rebind the child requests go through this
        // binding instead of being scheduled on its own.
        setContainedBinding(this.appLayout);
        setContainedBinding(this.deviceLayout);
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is bit 2, the full-invalidation bit, one position past the two local-field
                // bits; the children are invalidated as well so their own views refresh.
                mDirtyFlags = 0x4L;
        }
        appLayout.invalidateAll();
        deviceLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appLayout.hasPendingBindings()) {
            return true;
        }
        if (deviceLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // the layout declares no variables
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        appLayout.setLifecycleOwner(lifecycleOwner);
        deviceLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot ids 0 and 1 exist, and only a whole-object change (BR._all) counts; for
        // example localFieldId 1 sets 1L << 1, which is 0x2, and any other id returns false
        // without touching the flags.
        if (localFieldId >= 0 && localFieldId < 2 && fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 1L << localFieldId;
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
        // The children are brought up to date after this binding's flags are cleared, appLayout
        // before deviceLayout.
        executeBindingsOn(appLayout);
        executeBindingsOn(deviceLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
