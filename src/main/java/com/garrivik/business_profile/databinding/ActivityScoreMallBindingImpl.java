/*
 * Builds the concrete binding for activity_score_mall. mapBindings walks the inflated tree into an
 * eight-slot array, and the constructor casts those slots into the parent's fields. The included
 * title binding is a child, so invalidation, pending checks, the lifecycle owner and execution are
 * all forwarded to it. mDirtyFlags, guarded by the instance lock, marks pending work;
 * executeBindings clears it and then runs the title's bindings.
 */
package com.garrivik.business_profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrivik.business_profile.BR;

/**
 * This layout declares no variables; it only keeps its included bindings in step with this one.
 */
public class ActivityScoreMallBindingImpl extends ActivityScoreMallBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Uses eight slots: 0 is the root, 1 the included title and 2 to 7 the six views with ids.
        // setIncludes records that the view in slot 0 holds the view_title include in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"view_title"},
            new int[] {1},
            new int[] {com.garrivik.lib_common.R.layout.view_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrivik.business_profile.R.id.dtPrice, 2);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.dtStation, 3);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.dtType, 4);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.recyclerView, 5);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.refreshLayout, 6);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvScoreNum, 7);
    }

    public ActivityScoreMallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityScoreMallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 leaves onFieldChange a single valid id, 0.
        super(bindingComponent, root, 1
            , (com.garrivik.lib_common.view.DrawableTextView) bindings[2]
            , (com.garrivik.lib_common.view.DrawableTextView) bindings[3]
            , (com.garrivik.lib_common.view.DrawableTextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.garrivik.lib_common.databinding.ViewTitleBinding) bindings[1]
            );
        // Registers viewTitle as contained, so a rebind request from the title is routed through
        // this binding.
        setContainedBinding(this.viewTitle);
        ((android.view.View) bindings[0]).setTag(null);
        // Tags the root with this binding so a later bind on the same view can return it;
        // invalidateAll then queues the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with bit 1 alone, so hasPendingBindings reports true until
                // executeBindings clears them.
                mDirtyFlags = 0x2L;
        }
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
        // Own flags are checked first under the lock; the title is asked only when they are zero.
        if (viewTitle.hasPendingBindings()) {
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
        viewTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only id 0 qualifies. For id 0 with BR._all, 1L << 0 sets bit 0 and the method returns
        // true; any other pair returns false and changes nothing.
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == BR._all) {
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
            // Clearing before the child pass means a change flagged while the title rebinds sets a
            // bit again instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(viewTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
