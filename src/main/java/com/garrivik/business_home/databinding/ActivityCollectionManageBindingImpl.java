/*
 * Concrete binding for activity_collection_manage. The static tables give mapBindings the layout
 * of a 14-slot array: slot 0 is the root LinearLayout, slot 1 is the lib_common title include, and
 * slots 2 to 13 are the twelve id-tagged views. The constructor casts those slots in the parent's
 * parameter order, registers the title binding as a child, and schedules a first pass. No
 * variables or observables are declared, so invalidation, pending checks and execution only
 * propagate to the title binding.
 */
package com.garrivik.business_home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_home.R;

public class ActivityCollectionManageBindingImpl extends ActivityCollectionManageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The capacity of 14 equals the total number of slots, counting the root and the include.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The include hangs under the index-0 root and fills slot 1. Its layout id is referenced
        // from lib_common's R class, because that module owns the layout.
        sIncludes.setIncludes(0,
            new String[] {"view_title"},
            new int[] {1},
            new int[] {com.garrivik.lib_common.R.layout.view_title});
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to slots 2 to 13 in the same sequence as the parent constructor's arguments, so
        // adding a view means renumbering both places together.
        sViewsWithIds.put(R.id.tvDefault, 2);
        sViewsWithIds.put(R.id.tvDesc, 3);
        sViewsWithIds.put(R.id.tvName, 4);
        sViewsWithIds.put(R.id.ivPrivate, 5);
        sViewsWithIds.put(R.id.refreshLayout, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.tvManage, 8);
        sViewsWithIds.put(R.id.etSearch, 9);
        sViewsWithIds.put(R.id.ivSearch, 10);
        sViewsWithIds.put(R.id.tvCollect, 11);
        sViewsWithIds.put(R.id.tvDel, 12);
        sViewsWithIds.put(R.id.clBottom, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCollectionManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A single tree walk fills the 14 slots used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityCollectionManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.garrivik.lib_common.databinding.ViewTitleBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Makes the title binding a child, so that it is executed from this binding.
        setContainedBinding(this.viewTitle);
        // Clears the tag that mapBindings used to find the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Triggers the first pass, which also binds the included title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidates the child as well, so the next pass rebinds the title.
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
        // Reports pending work if only the included title is dirty.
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
            // The flags are reset under the lock before the child runs, so a concurrent
            // invalidation is not lost.
            mDirtyFlags = 0;
        }
        // This is the only real work in a pass, because this layout has no expressions of its own.
        executeBindingsOn(viewTitle);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing observable is registered, so no field change schedules a
        // rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
