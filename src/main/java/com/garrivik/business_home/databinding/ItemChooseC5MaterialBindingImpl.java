/*
 * Finds the root ConstraintLayout and five id-tagged children of the C5 material item in one pass
 * over the view tree. It then casts them into the parent constructor in the parent's parameter
 * order. The root becomes the public clContainer field. Because nothing is bound or observed, the
 * dirty flag only marks the rebind requested at construction until executeBindings resets it.
 */
package com.garrivik.business_home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_home.R;

public class ItemChooseC5MaterialBindingImpl extends ItemChooseC5MaterialBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 to 5 and the root takes slot 0, hence 6 entries in the mapBindings
        // call.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvNum, 1);
        sViewsWithIds.put(R.id.vLine, 2);
        sViewsWithIds.put(R.id.bl, 3);
        sViewsWithIds.put(R.id.tvNozzle, 4);
        sViewsWithIds.put(R.id.tvMaterial, 5);
    }

    public ItemChooseC5MaterialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemChooseC5MaterialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reordered to match the parent's parameters: bl, registered at slot 3, is passed first,
        // and the root from slot 0 is passed second as clContainer.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            );
        // clContainer is the root, so its tag is cleared and then setRootTag records this binding
        // on that same view.
        this.clContainer.setTag(null);
        setRootTag(root);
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
