/*
 * Binds the profile home item views to the superclass fields and keeps one dirty flag.
 * Construction maps the tree into nine slots, passes them in field order, clears the root tag,
 * stores this binding on the root and requests a rebind through invalidateAll. executeBindings
 * only resets the flag, because the class holds no variables and observes no fields.
 */
package com.garrivik.business_profile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_profile.R;

public class ItemProfileHomeLayoutBindingImpl extends ItemProfileHomeLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id's number is its slot in the bindings array; the constructor casts must use the
        // same numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.siv, 1);
        sViewsWithIds.put(R.id.ivPrivate, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.ivAvatar, 4);
        sViewsWithIds.put(R.id.tvAuthor, 5);
        sViewsWithIds.put(R.id.tvDownload, 6);
        sViewsWithIds.put(R.id.tvAdd, 7);
        sViewsWithIds.put(R.id.tvLike, 8);
    }

    /**
     * All bits set at first, so hasPendingBindings is true until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public ItemProfileHomeLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: slot 0 is the root, which becomes clContainer, and slots 1 to 8 come from the
        // id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemProfileHomeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters. For example, ivAvatar is slot 4, and siv, the
        // fourth argument, is slot 1.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (com.garrivik.lib_common.view.DrawableTextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (com.garrivik.lib_common.view.DrawableTextView) bindings[6]
            , (com.garrivik.lib_common.view.DrawableTextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        // clContainer is the root, so this clears the root's mapping tag before setRootTag stores
        // the binding.
        this.clContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used.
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
        // Stores nothing and returns true for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the entire bind step.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
