/*
 * Collects the root ConstraintLayout and eight id-tagged children of the cfg item layout into a
 * nine-slot array in one tree walk, then casts each slot into the parent constructor. Unlike a
 * layout whose root is held privately, this root becomes the parent's public cl field. No
 * variables or observables are bound, so the dirty flag only tracks a rebind requested at
 * construction and cleared by executeBindings.
 */
package com.garrivik.business_home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_home.R;

public class ItemCfgLayoutBindingImpl extends ItemCfgLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight ids fill slots 1 to 8 after the root's slot 0, which gives the array size of 9
        // passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.siv, 1);
        sViewsWithIds.put(R.id.ibScale, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.view, 4);
        sViewsWithIds.put(R.id.tvNozzle, 5);
        sViewsWithIds.put(R.id.llInfo, 6);
        sViewsWithIds.put(R.id.tvHour, 7);
        sViewsWithIds.put(R.id.tvType, 8);
    }

    public ItemCfgLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemCfgLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed as cl. The others are reordered to match the parent's
        // parameters. For example, tvNozzle from slot 5 goes seventh and view from slot 4 goes
        // last.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (com.garrivik.lib_common.view.DrawableTextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (com.garrivik.lib_common.view.DrawableTextView) bindings[5]
            , (com.garrivik.lib_common.view.DrawableTextView) bindings[8]
            , (android.view.View) bindings[4]
            );
        // Here cl is the root view, so the tag clearing and setRootTag(root) both act on the same
        // view.
        this.cl.setTag(null);
        setRootTag(root);
        // Leaves the binding pending until executeBindings runs on the rebind that requestRebind
        // schedules.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
