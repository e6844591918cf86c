/*
 * Creates the message item binding. One walk of the inflated tree fills a ten-slot array: slot 0
 * becomes the root constraint layout, and slots 1 to 9 become the two image views and seven text
 * views handed to the parent class. The constructor then registers the binding on the root and
 * marks it dirty. A one-bit dirty field under the instance lock records a pending rebind;
 * invalidateAll sets it and requests the rebind, executeBindings clears it, and hasPendingBindings
 * reads it.
 */
package com.garrivik.business_device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_device.R;

/**
 * Binding for item_device_message with no expressions; a rebind only clears the dirty flag.
 */
public class ItemDeviceMessageBindingImpl extends ItemDeviceMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivEmpty, 1);
        sViewsWithIds.put(R.id.ivModel, 2);
        sViewsWithIds.put(R.id.tvContent, 3);
        sViewsWithIds.put(R.id.tvDate, 4);
        sViewsWithIds.put(R.id.tvDeviceName, 5);
        sViewsWithIds.put(R.id.tvEmpty, 6);
        sViewsWithIds.put(R.id.tvFileName, 7);
        sViewsWithIds.put(R.id.tvFileTag, 8);
        // Slot numbers here must agree with the indices the private constructor casts; for
        // example, tvStatus is slot 9, the last of the ten.
        sViewsWithIds.put(R.id.tvStatus, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemDeviceMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus the nine ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemDeviceMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, matching onFieldChange, which returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking the lock that invalidateAll uses means an invalidation racing with this is either
        // cleared here or lands after and stays pending.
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
