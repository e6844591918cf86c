/*
 * Concrete binding for item_pic_layout that finds its sixteen views once and keeps one dirty flag
 * for pending work. The constructor maps ids to slots, casts each slot to its declared type in the
 * parent's parameter order, tags the root and requests one rebind through invalidateAll.
 * executeBindings only clears the flag, since no variables or observed fields are bound.
 */
package com.garrivik.business_home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_home.R;

public class ItemPicLayoutBindingImpl extends ItemPicLayoutBinding  {

    /**
     * No included layouts are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives each of the fifteen ids a slot from 1 to 15. Slot 0 is the root, which is why
        // clContainer has no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.siv, 1);
        sViewsWithIds.put(R.id.ivPay, 2);
        sViewsWithIds.put(R.id.cb, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvDesc, 5);
        sViewsWithIds.put(R.id.ivAvatar, 6);
        sViewsWithIds.put(R.id.tvAuthor, 7);
        sViewsWithIds.put(R.id.tvLikeCount, 8);
        sViewsWithIds.put(R.id.llAction, 9);
        sViewsWithIds.put(R.id.flMoreRecommend, 10);
        sViewsWithIds.put(R.id.dttRecommend, 11);
        sViewsWithIds.put(R.id.flNoMoreRecommend, 12);
        sViewsWithIds.put(R.id.dttMore, 13);
        sViewsWithIds.put(R.id.flWarn, 14);
        sViewsWithIds.put(R.id.dttWarn, 15);
    }

    public ItemPicLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root at 0 plus the fifteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ItemPicLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the parent's parameter order rather than in sequence. For example,
        // clContainer takes slot 0, dttMore takes 13, dttRecommend takes 11 and tvTitle takes 4,
        // each matching the slot put in the static block.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.garrivik.lib_common.view.DrawableTextView) bindings[13]
            , (com.garrivik.lib_common.view.DrawableTextView) bindings[11]
            , (com.garrivik.lib_common.view.DrawableTextView) bindings[15]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[14]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[6]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (com.garrivik.lib_common.view.DrawableTextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        // Here the root is also the public clContainer, so no separate private root field is
        // needed. Its tag is cleared before setRootTag stores this binding on it.
        this.clContainer.setTag(null);
        setRootTag(root);
        // Runs after the field initializers, so the dirty flag ends at 0x1 with one rebind
        // requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags between invalidateAll, hasPendingBindings and
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a rebind was requested and executeBindings has not yet cleared
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; no view content is changed.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a field change does not trigger a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
