/*
 * Backs item_data_center_model_item_layout. At construction it collects the root and eighteen
 * tagged views into an array by a fixed table from id to slot, passes the views to the parent's
 * fields, attaches itself to the root and marks itself dirty. The layout has no variables and no
 * observed fields, so a binding pass only clears the dirty flag; the displayed values are not set
 * by this binding. mDirtyFlags is read and written only under the instance lock.
 */
package com.garrivik.business_profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrivik.business_profile.BR;

/**
 * This layout declares no variables; it only keeps its included bindings in step with this one.
 */
public class ItemDataCenterModelItemLayoutBindingImpl extends ItemDataCenterModelItemLayoutBinding {

    /**
     * Null, because no included layouts are mapped; mapBindings resolves only the ids listed in
     * sViewsWithIds.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids take slots 1 to 18 in the same alphabetical order as the fields; slot 0 is kept for
        // the root.
        sViewsWithIds.put(com.garrivik.business_profile.R.id.llModel, 1);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.siv, 2);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvClick, 3);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvClickTip, 4);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvCollect, 5);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvCollectTip, 6);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvDate, 7);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvDownload, 8);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvDownloadTip, 9);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvEmpty, 10);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvExposure, 11);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvExposureTip, 12);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvLike, 13);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvLikeTip, 14);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvName, 15);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvPrint, 16);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvPrintTip, 17);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvStatus, 18);
    }

    public ItemDataCenterModelItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 19 is the eighteen id slots plus the root slot. Adding a view to the table without
        // raising this number leaves its slot outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ItemDataCenterModelItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields. Slots are cast in table order: slot 1 to LinearLayout, slot 2 to
        // ShapeableImageView, and slots 3 to 18 to TextView, from tvClick to tvStatus. A view of
        // another type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // bindings[0] is the root view; its tag is cleared on the line above, then this binding is
        // stored on root so it can be found from the view.
        setRootTag(root);
        // Runs after every field is assigned, so the scheduled pass sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0, the only flag used, which replaces the all-ones start value during
                // construction.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Nonzero from invalidateAll until executeBindings clears it.
                return true;
            }
        }
        return false;
    }

    // the layout declares no variables
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value, stores neither, and returns true.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the whole pass; no view text is set here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
