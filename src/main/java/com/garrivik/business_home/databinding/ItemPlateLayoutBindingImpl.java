/*
 * Concrete binding for item_plate_layout that finds its five views once and tracks pending work
 * with one dirty flag. The constructor maps ids to slots, passes the typed views to the parent in
 * its parameter order, tags the root and calls invalidateAll to request one rebind.
 * executeBindings then only clears the flag, as nothing is bound to the views.
 */
package com.garrivik.business_home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_home.R;

public class ItemPlateLayoutBindingImpl extends ItemPlateLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 for the four ids; slot 0 is the root, stored as cl.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.riv, 1);
        sViewsWithIds.put(R.id.tvNum, 2);
        sViewsWithIds.put(R.id.tvPlateMaterial, 3);
        sViewsWithIds.put(R.id.tvPlateHour, 4);
    }

    public ItemPlateLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemPlateLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Read in the parent's order cl, riv, tvNum, tvPlateHour, tvPlateMaterial, which gives
        // slots 0, 1, 2, 4, 3. tvPlateHour was put at slot 4 and tvPlateMaterial at slot 3.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.garrivik.lib_common.view.DrawableTextView) bindings[4]
            , (com.garrivik.lib_common.view.DrawableTextView) bindings[3]
            );
        // The root is the public cl field. Its tag is cleared before setRootTag stores this
        // binding on it.
        this.cl.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x1 after the all-ones initializer, with one rebind requested.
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
            // A nonzero value means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any id while storing nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag under the lock; no view is written.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A field change never marks this binding dirty.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
