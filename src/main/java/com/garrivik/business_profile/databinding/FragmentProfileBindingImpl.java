/*
 * Supplies the concrete binding for the profile layout, which has no included layouts and no
 * variables. The public constructor scans the inflated tree once and resolves the root plus twenty
 * id-bearing views into a 21-slot array. The private constructor hands them to the parent's fields
 * in slot order, replaces the root's tag with this binding and requests a first bind. A bind pass
 * only clears the dirty flags, because no view here is driven by an expression. The flags are read
 * and written only under synchronized(this).
 */
package com.garrivik.business_profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrivik.business_profile.BR;

/**
 * This layout declares no variables; it only keeps its included bindings in step with this one.
 */
public class FragmentProfileBindingImpl extends FragmentProfileBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no includes, so null is passed and mapBindings only resolves the ids
        // listed here.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers run from 1 to 20 in the same order as the constructor arguments. Slot 0 is
        // the root, which is why the array passed to mapBindings has 21 entries.
        sViewsWithIds.put(com.garrivik.business_profile.R.id.ivBg, 1);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.ivEdit, 2);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.ivRight2, 3);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.llTop, 4);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.refreshLayout, 5);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.rlAbout, 6);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.rlAccount, 7);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.rlBrowsing, 8);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.rlFeedback, 9);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.rlHistory, 10);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.rlMall, 11);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.rlPrintList, 12);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.rlScore, 13);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.rlSetting, 14);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.siv, 15);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvBadge, 16);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvBrowseHistory, 17);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvNickname, 18);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvPrintList, 19);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvTotalDevice, 20);
    }

    public FragmentProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing observable is tracked, so onFieldChange returns false for
        // every call.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // The root's tag was cleared just above and is replaced by this binding, so
        // DataBindingUtil can map the root view back to this object later.
        setRootTag(root);
        // Leaves the binding pending until the first executeBindings pass clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used here. The all-ones starting value of the field is also
                // nonzero, so a fresh binding is pending either way.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings use to write
        // them.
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
        // Every variable id is reported as handled, although the value is ignored and nothing is
        // stored.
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
            // Resetting the flags to 0 is the whole bind pass and makes hasPendingBindings false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
