/*
 * Builds the binding from an inflated view. mapBindings walks the hierarchy once and fills a
 * 13-slot array: slot 0 holds the root LinearLayout, and slots 1 to 12 hold the views listed in
 * the static id table. The private constructor then casts each slot into the parent's fields. No
 * expressions or observed fields exist, so the only state is mDirtyFlags: invalidateAll sets it
 * and requests a pass, executeBindings resets it, and hasPendingBindings reads it. Every access to
 * that flag is synchronized on the binding.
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
 * Binding for item_detail_temperature_of5m1_layout with no expressions; a rebind only clears the dirty flag.
 */
public class ItemDetailTemperatureOf5m1LayoutBindingImpl extends ItemDetailTemperatureOf5m1LayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts exist, so mapBindings has no nested bindings to create.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. These numbers must match the
        // indices the private constructor reads; for example, R.id.tvTemperature2 goes to slot 9,
        // which becomes the tvTemperature2 field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivTemperature1, 1);
        sViewsWithIds.put(R.id.ivTemperature2, 2);
        sViewsWithIds.put(R.id.ivTemperature3, 3);
        sViewsWithIds.put(R.id.llTemperature1, 4);
        sViewsWithIds.put(R.id.llTemperature2, 5);
        sViewsWithIds.put(R.id.llTemperature3, 6);
        sViewsWithIds.put(R.id.tvTemperature1, 7);
        sViewsWithIds.put(R.id.tvTemperature1Sub, 8);
        sViewsWithIds.put(R.id.tvTemperature2, 9);
        sViewsWithIds.put(R.id.tvTemperature2Sub, 10);
        sViewsWithIds.put(R.id.tvTemperature3, 11);
        sViewsWithIds.put(R.id.tvTemperature3Sub, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ItemDetailTemperatureOf5m1LayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is one root slot plus the twelve ids put into sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemDetailTemperatureOf5m1LayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is registered, which is why
        // onFieldChange has no field to react to.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        // Slot 0 is the root; this cast throws ClassCastException if the layout's root element is
        // not a LinearLayout.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Drops the root's plain view tag once mapping is done; setRootTag then records this
        // binding on the root under the library's own key.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, so the first scheduled pass sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use; any non-zero value counts as a pending pass.
                mDirtyFlags = 0x1L;
        }
        // Schedules executePendingBindings for later rather than running it now; callers that need
        // it applied at once can call executePendingBindings themselves.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first pass runs, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false: with no observed fields, no outside change can mark this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views, so the views keep whatever values callers
            // set on them directly.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
