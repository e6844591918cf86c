/*
 * Concrete binding for the feedback layout, wiring three copies of an included log-view layout and
 * six id-tagged views. mapBindings fills a ten-slot array: slot 0 is the root, slots 1 to 3 are
 * the included bindings and slots 4 to 9 are the views in sViewsWithIds. Each included binding is
 * local field 0, 1 or 2, and one long of dirty bits tracks those fields plus a full invalidation
 * in bit 3. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each handle
 * this binding's own state and then forward to all three children.
 */
package com.garrivik.business_profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrivik.business_profile.BR;

/**
 * This layout declares no variables; it only keeps its included bindings in step with this one.
 */
public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots: the root, three includes and six views. setIncludes(0, ...) places the three
        // includes under slot 0, the root, and stores them in slots 1, 2 and 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"view_feedback_log", "view_feedback_log", "view_feedback_log"},
            new int[] {1, 2, 3},
            new int[] {com.garrivik.business_profile.R.layout.view_feedback_log, com.garrivik.business_profile.R.layout.view_feedback_log, com.garrivik.business_profile.R.layout.view_feedback_log});
        // Id-tagged views start at slot 4 because slots 1 to 3 are already taken by the includes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrivik.business_profile.R.id.et, 4);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.etAccount, 5);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.rvPic, 6);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.rvType, 7);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvNum, 8);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvSubmit, 9);
    }

    public ActivityFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 here must stay one above the highest slot used in sIncludes or sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of slots differs from the order of fields: slot 3 goes into sliceLogView,
        // which is passed after the RecyclerViews, while slots 1 and 2 become appLogView and
        // deviceLogView.
        super(bindingComponent, root, 3
            , (com.garrivik.business_profile.databinding.ViewFeedbackLogBinding) bindings[1]
            , (com.garrivik.business_profile.databinding.ViewFeedbackLogBinding) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.garrivik.business_profile.databinding.ViewFeedbackLogBinding) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // Links each child to this binding, so a rebind the child requests is routed through the
        // parent instead of running on its own.
        setContainedBinding(this.appLogView);
        setContainedBinding(this.deviceLogView);
        setContainedBinding(this.sliceLogView);
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is bit 3, just above the child-field bits 0 to 2, so a full invalidation
                // never overlaps a single child's flag.
                mDirtyFlags = 0x8L;
        }
        // Children are reset too, so their next executeBindings recomputes everything rather than
        // only what they had marked.
        appLogView.invalidateAll();
        deviceLogView.invalidateAll();
        sliceLogView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or any child still has work; the checks stop at the first child
        // that does.
        if (appLogView.hasPendingBindings()) {
            return true;
        }
        if (deviceLogView.hasPendingBindings()) {
            return true;
        }
        if (sliceLogView.hasPendingBindings()) {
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
        // Every child gets the same owner, so anything they observe follows the same lifecycle as
        // the parent.
        appLogView.setLifecycleOwner(lifecycleOwner);
        deviceLogView.setLifecycleOwner(lifecycleOwner);
        sliceLogView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Worked case: a change from deviceLogView (field 1) with fieldId BR._all sets 1L << 1 =
        // 0x2 and returns true. Any other fieldId, or an index outside 0 to 2, marks nothing and
        // returns false.
        if (localFieldId >= 0 && localFieldId < 3 && fieldId == BR._all) {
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
            // Flags are cleared before the children run, so a change that arrives while they
            // execute leaves new bits for a later pass instead of being wiped.
            mDirtyFlags = 0;
        }
        // Each child's pending bindings run inside this pass, in the order app, device, slice.
        executeBindingsOn(appLogView);
        executeBindingsOn(deviceLogView);
        executeBindingsOn(sliceLogView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
