/*
 * Binds the views of the print score item layout to typed fields and keeps the dirty-flag state
 * for rebinding. The constructor walks the inflated tree once, passes fifteen views to the
 * superclass by slot index, clears the root's tag, stores this binding on the root and then calls
 * invalidateAll. That call sets the single flag bit and asks for a rebind. executeBindings only
 * clears the flag, because this class keeps no variables and observes no fields.
 */
package com.garrivik.business_profile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_profile.R;

public class ItemPrintScoreLayoutBindingImpl extends ItemPrintScoreLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. mapBindings places the view with
        // that id at that index, so these numbers must match the indexes cast in the private
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clSwipe, 1);
        sViewsWithIds.put(R.id.tvDelete, 2);
        sViewsWithIds.put(R.id.ivDelete, 3);
        sViewsWithIds.put(R.id.tvDeleteC, 4);
        sViewsWithIds.put(R.id.ivBg, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.tvName, 7);
        sViewsWithIds.put(R.id.tvNozzle, 8);
        sViewsWithIds.put(R.id.tvWeight, 9);
        sViewsWithIds.put(R.id.tvPlate, 10);
        sViewsWithIds.put(R.id.tvDevice, 11);
        sViewsWithIds.put(R.id.tvDate, 12);
        sViewsWithIds.put(R.id.tvComment, 13);
        sViewsWithIds.put(R.id.ratingBar, 14);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first
     * executeBindings. Afterwards only bit 0x1 is ever set again.
     */
    private long mDirtyFlags = -1L;

    public ItemPrintScoreLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 15 slots: slot 0 is the root, cast below to SwipeLayout and stored as
        // swipe, and slots 1 to 14 come from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemPrintScoreLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the observable field count. The views follow the superclass parameter order,
        // not slot order; for example, the second argument is slot 5 (ivBg) and the fifth is slot
        // 0, the root.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (com.willy.ratingbar.ScaleRatingBar) bindings[14]
            , (com.daimajia.swipe.SwipeLayout) bindings[0]
            , (android.widget.TextView) bindings[13]
            , (com.garrivik.lib_common.view.DrawableTextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.garrivik.lib_common.view.DrawableTextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (com.garrivik.lib_common.view.DrawableTextView) bindings[8]
            , (com.garrivik.lib_common.view.DrawableTextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (com.garrivik.lib_common.view.DrawableTextView) bindings[9]
            );
        // Clears the tag the root carried while the tree was mapped; setRootTag then stores this
        // binding on the root.
        this.swipe.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Reads and writes of the flag take this object's lock here, in hasPendingBindings and in
        // executeBindings.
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
        // Stores nothing and reports true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind step, and it makes hasPendingBindings return
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
