/*
 * Fills LayoutMainDrawerBinding for the drawer layout, which has no includes and no binding
 * expressions. mapBindings walks the tree into a 12-slot array, with slot 0 for the root and slots
 * 1 to 11 for the rows listed in sViewsWithIds, and the constructor passes those to the
 * superclass. The dirty flag only records that a first pass is due. executeBindings has no views
 * to update and just clears the flag.
 */
package com.garrivik.business_login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout_main_drawer with no expressions.
 */
public class LayoutMainDrawerBindingImpl extends LayoutMainDrawerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garrivik.business_login.R.id.rlScore, 1);
        sViewsWithIds.put(com.garrivik.business_login.R.id.rlShopCart, 2);
        sViewsWithIds.put(com.garrivik.business_login.R.id.rlDownload, 3);
        sViewsWithIds.put(com.garrivik.business_login.R.id.rlPrintHistory, 4);
        sViewsWithIds.put(com.garrivik.business_login.R.id.rlPrintRate, 5);
        sViewsWithIds.put(com.garrivik.business_login.R.id.rlDataCenter, 6);
        sViewsWithIds.put(com.garrivik.business_login.R.id.rlAccount, 7);
        sViewsWithIds.put(com.garrivik.business_login.R.id.rlFeedback, 8);
        sViewsWithIds.put(com.garrivik.business_login.R.id.rlAppeal, 9);
        sViewsWithIds.put(com.garrivik.business_login.R.id.rlUserGuide, 10);
        sViewsWithIds.put(com.garrivik.business_login.R.id.rlSetting, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutMainDrawerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve is one root slot plus the eleven ids put above, so adding an id means adding a
        // slot and raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutMainDrawerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, so the slots are read out of order. For
        // example, rlAccount gets bindings[7] because it was put at 7, and the root in slot 0
        // becomes llDrawer.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only resets the flag and schedules a rebind, since there are no includes and so
                // no contained binding to invalidate.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The count passed up is zero, so no observed fields are registered and no change can ever
        // require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
