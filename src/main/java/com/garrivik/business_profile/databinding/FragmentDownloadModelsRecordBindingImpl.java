/*
 * Concrete binding for fragment_download_models_record. Construction runs mapBindings over the
 * root to fill a three-slot array, casts slots 1 and 2 to the list view and the refresh layout,
 * and tags the root with this binding. Afterwards mDirtyFlags alone records whether a binding pass
 * is pending; invalidateAll raises it and requests a rebind, and executeBindings clears it. Every
 * read and write of the flag happens inside synchronized(this).
 */
package com.garrivik.business_profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrivik.business_profile.BR;

/**
 * This layout declares no variables; it only keeps its included bindings in step with this one.
 */
public class FragmentDownloadModelsRecordBindingImpl extends FragmentDownloadModelsRecordBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 and 2; slot 0 holds the root, so the largest index is 2 and the array
        // needs 3 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrivik.business_profile.R.id.recyclerView, 1);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.refreshLayout, 2);
    }

    public FragmentDownloadModelsRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 here must equal one more than the highest slot in sViewsWithIds, or the casts
        // below would read past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentDownloadModelsRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            );
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called from the constructor as well, so every new instance starts with a rebind pending.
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
        // Any id yields true and the argument is dropped.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing to 0 is the only effect of a binding pass, after which hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
