/*
 * Concrete binding for content_view_layout. mapBindings fills a four-slot array from the inflated
 * tree using the id table below, and the private constructor casts each slot to its field type.
 * Slot 0 is the root LinearLayout, and slot 3 holds the included home_empty_view binding. That
 * binding is linked as contained, so invalidateAll, hasPendingBindings and executeBindings all
 * forward to it. A binding pass clears the single dirty flag and runs the include's pass.
 */
package com.garrivik.business_home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_home.R;

public class ContentViewLayoutBindingImpl extends ContentViewLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root at 0, recyclerView at 1, refreshLayout at 2, and the include at 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include is keyed by its parent's index, 0, and its arrays line up by position, so
        // "home_empty_view" fills slot 3.
        sIncludes.setIncludes(0,
            new String[] {"home_empty_view"},
            new int[] {3},
            new int[] {R.layout.home_empty_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ContentViewLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Chaining through this(...) builds the array before super runs, because the parent
        // constructor needs the views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ContentViewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (com.garrivik.business_home.databinding.HomeEmptyViewBinding) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Links emptyLayout to this binding as its container.
        setContainedBinding(this.emptyLayout);
        // Clears the marker tag read during mapping; setRootTag then records this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a first pass, so the include is bound once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value; after this the flag is 1 or 0.
                mDirtyFlags = 0x1L;
        }
        // The include keeps its own dirty state, so it is invalidated separately.
        emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The include can have pending work even when this binding's own flag is 0.
        if (emptyLayout.hasPendingBindings()) {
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
            // Cleared under the lock before the work, so a concurrent invalidate sets the flag
            // again and schedules another pass.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending pass inside this one.
        executeBindingsOn(emptyLayout);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
