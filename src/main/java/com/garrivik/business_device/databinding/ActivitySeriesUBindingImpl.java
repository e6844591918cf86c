/*
 * Concrete binding for activity_series_u. It maps the inflated tree into a 12-slot array, hands
 * the typed views to the parent constructor and keeps the included title binding in step with
 * itself. A single long of dirty bits records what needs rebinding, and it is set or cleared under
 * this object's lock. Every invalidation, pending check, lifecycle call and execution is also
 * forwarded to viewTitle. The layout binds no expressions of its own, so executing bindings only
 * clears the bits and runs the title's pending bindings.
 */
package com.garrivik.business_device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.garrivik.business_device.BR;
import com.garrivik.business_device.R;

public class ActivitySeriesUBindingImpl extends ActivitySeriesUBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, and its include of view_title_device_detail goes to slot 1. That
        // leaves slots 2 to 11 for the ids below, twelve slots in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"view_title_device_detail"},
            new int[] {1},
            new int[] {R.layout.view_title_device_detail});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTtile, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.tvTips, 4);
        sViewsWithIds.put(R.id.tvEdit, 5);
        sViewsWithIds.put(R.id.tvInAction, 6);
        sViewsWithIds.put(R.id.rvMaterials, 7);
        sViewsWithIds.put(R.id.clInoff, 8);
        sViewsWithIds.put(R.id.tvInOffState, 9);
        sViewsWithIds.put(R.id.rvStep, 10);
        sViewsWithIds.put(R.id.tvCancel, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ActivitySeriesUBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills the array by these two tables. For example, the view
        // with id tvTips lands in bindings[4] and becomes the tvTips field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivitySeriesUBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (com.garrivik.lib_common.view.DrawableTextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.garrivik.business_device.databinding.ViewTitleDeviceDetailBinding) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's layout tag is cleared here and then replaced by setRootTag with this binding.
        this.rootLayout.setTag(null);
        // Links viewTitle to this binding as a contained child.
        setContainedBinding(this.viewTitle);
        setRootTag(root);
        // This runs after the field initializer has set mDirtyFlags to all ones. It overwrites the
        // flags with 0x2, so a first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) marks the whole binding dirty. The child is invalidated separately
                // because its own flags are not kept here.
                mDirtyFlags = 0x2L;
        }
        viewTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (viewTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        viewTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewTitle((com.garrivik.business_device.databinding.ViewTitleDeviceDetailBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A BR._all change on the title sets bit 0 (0x1), and returning true tells the base class a
     * rebind is needed. Other field ids are ignored.
     */
    private boolean onChangeViewTitle(com.garrivik.business_device.databinding.ViewTitleDeviceDetailBinding ViewTitle, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the child runs, so a change arriving during the child's
            // pass sets a bit again and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(viewTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
