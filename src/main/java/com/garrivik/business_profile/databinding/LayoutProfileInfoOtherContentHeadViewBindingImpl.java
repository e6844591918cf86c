/*
 * Fills the twenty-one fields of LayoutProfileInfoOtherContentHeadViewBinding from the inflated
 * other-profile head layout. The public constructor has mapBindings place the root in slot 0 and
 * each view with an id in the slot sViewsWithIds gives it, in a 22-entry array. The private
 * constructor casts slots 1 to 21 into the parent's fields, then clears the root's tag, tags the
 * root with this binding and calls invalidateAll. From then on invalidateAll and executeBindings
 * toggle mDirtyFlags between 0x1 and 0 under the instance lock, and no view is changed.
 */
package com.garrivik.business_profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrivik.business_profile.BR;

/**
 * This layout declares no variables; it only keeps its included bindings in step with this one.
 */
public class LayoutProfileInfoOtherContentHeadViewBindingImpl extends LayoutProfileInfoOtherContentHeadViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot, and every slot number must agree with the index cast for
        // that view in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrivik.business_profile.R.id.btnFollow, 1);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.clHead, 2);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.clScoreInfo, 3);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.llDataCenter, 4);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.llFans, 5);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.llFollow, 6);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.llMall, 7);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.llPraise, 8);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.llScore, 9);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.siv, 10);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvBrowseHistory, 11);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvDes, 12);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvFansNum, 13);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvFollowNum, 14);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvName, 15);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvNoLogin, 16);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvPraiseNum, 17);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvPrintList, 18);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvScoreNum, 19);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvScoreTask, 20);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvScoreTitle, 21);
    }

    public LayoutProfileInfoOtherContentHeadViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is one root slot plus the 21 ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private LayoutProfileInfoOtherContentHeadViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields are registered with the base class, and slots are cast in parent
        // parameter order, so a view whose XML type changed would throw a ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // Stores this binding on the root view, after the root's own tag was cleared.
        setRootTag(root);
        // Placed after the field and tag setup so the requested rebind finds the object complete.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock keeps this write and the clear in executeBindings from interleaving
                // when they run on different threads.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Nonzero means pending, whether the flag holds 0x1 or its all-ones starting
                // value.
                return true;
            }
        }
        return false;
    }

    // the layout declares no variables
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variableId and keeps nothing.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Simply forwards the owner, as no live data fields exist here.
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so false asks for no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind pass, as there are no view updates to make.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
