package com.garrivik.business_home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_home.R;

/**
 * Concrete binding for activity_browsing_history. Two static tables tell mapBindings which array
 * slot each view fills: slot 0 is the root LinearLayout, slot 1 is the included title binding, and
 * slots 2 to 5 are the id-tagged views. The constructor casts those slots into the parent's
 * fields, registers the included binding as a child, and schedules a first pass. The layout
 * declares no variables or observables, so the dirty-flag methods only forward invalidation,
 * pending checks and execution to the title binding.
 */
public class ActivityBrowsingHistoryBindingImpl extends ActivityBrowsingHistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The capacity of 6 matches the total slot count passed to mapBindings below.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include sits under the view at index 0, which is the root LinearLayout, and its
        // binding goes into slot 1.
        sIncludes.setIncludes(0,
            new String[] {"view_browsing_title"},
            new int[] {1},
            new int[] {R.layout.view_browsing_title});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 5 follow the order of the parent constructor's parameters, so reordering
        // these ids would mismatch the casts below.
        sViewsWithIds.put(R.id.bottomDelete, 2);
        sViewsWithIds.put(R.id.multiStatusView, 3);
        sViewsWithIds.put(R.id.tvDel, 4);
        sViewsWithIds.put(R.id.tvTimeLine, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityBrowsingHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills an Object array of 6 slots, indexed
        // as in the static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityBrowsingHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.garrivik.business_home.databinding.ViewBrowsingTitleBinding) bindings[1]
            , (android.view.View) bindings[2]
            , (com.garrivik.business_home.view.MultiStatusView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Registering the title binding makes it a child of this binding, so it follows this
        // binding's lifecycle.
        setContainedBinding(this.viewTitle);
        // Clears the tag that the mapping step used to identify the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This schedules the first binding pass. Without it, the included title would not be bound
        // until something invalidated it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks the binding as pending, and a single bit is enough
                // because there are no variables to track.
                mDirtyFlags = 0x1L;
        }
        // The child is invalidated too, so the next pass rebinds both.
        viewTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title counts as pending for this binding as well.
        if (viewTitle.hasPendingBindings()) {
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
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before binding, so an invalidation that arrives
            // during the pass is kept for the next one.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work as part of this pass.
        executeBindingsOn(viewTitle);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered, so no change ever triggers a
        // rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
