/*
 * Connects an inflated top item tree to the twelve typed fields. mapBindings fills a thirteen-slot
 * array, with the root in slot 0 and the views keyed in sViewsWithIds in slots 1 to 12. The
 * private constructor casts those slots in the order the superclass constructor expects. Rebind
 * state is one dirty bit held under the lock on this: invalidateAll sets it, hasPendingBindings
 * reads it and executeBindings clears it without writing to any view.
 */
package com.garrivik.business_profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrivik.business_profile.BR;

/**
 * This layout declares no variables; it only keeps its included bindings in step with this one.
 */
public class ItemModelTopLayoutBindingImpl extends ItemModelTopLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run 1 to 12 in the order of the casts below, so adding a view means giving it a
        // new slot and a matching cast.
        sViewsWithIds.put(com.garrivik.business_profile.R.id.cbSelect, 1);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.clTop, 2);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.ivDelete, 3);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.ivDrag, 4);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.ivPrivate, 5);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.siv, 6);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvAdd, 7);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvDownload, 8);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvEmpty, 9);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvManifest, 10);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvName, 11);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvPrint, 12);
    }

    public ItemModelTopLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is one more than the highest slot, 12, because slot 0 holds the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemModelTopLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // Marks the root as owned by this binding so a later bind on it finds the same instance.
        setRootTag(root);
        // Requests the first pass; mDirtyFlags already holds its all-ones initial value by now,
        // and this call narrows it to 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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
        // Every id is accepted and nothing is stored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the caller that no field change needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Runs under the same lock as invalidateAll; afterwards hasPendingBindings returns
            // false until the next invalidate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
