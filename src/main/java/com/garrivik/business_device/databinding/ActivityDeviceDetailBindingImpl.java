/*
 * Concrete binding for the device detail layout, which includes view_title_device_detail as a
 * child binding. mapBindings fills three slots: the root ConstraintLayout at 0, the included title
 * binding at 1 and the RecyclerView at 2. The title binding is tracked as local field 0, so a
 * change it reports sets dirty bit 0x1, while bit 0x2 marks a full invalidation. Invalidation,
 * pending checks, the lifecycle owner and execution are each passed on to viewTitle, so the child
 * binds whenever this binding does.
 */
package com.garrivik.business_device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.garrivik.business_device.BR;
import com.garrivik.business_device.R;

/**
 * Binding for activity_device_detail with no expressions ; it keeps its included bindings in step.
 */
public class ActivityDeviceDetailBindingImpl extends ActivityDeviceDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include sits in the root, index 0, and puts layout view_title_device_detail into
        // slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"view_title_device_detail"},
            new int[] {1},
            new int[] {R.layout.view_title_device_detail});
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView takes slot 2, after the included title.
        sViewsWithIds.put(R.id.recyclerView, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityDeviceDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because the only tracked object is viewTitle.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.garrivik.business_device.databinding.ViewTitleDeviceDetailBinding) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setContainedBinding ties viewTitle to this binding, so a change in the title calls
        // onFieldChange here with local field 0.
        setContainedBinding(this.viewTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Resetting the included title as well means both bindings run on the next rebind.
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
        // Pending work in the included title counts as pending here, even when this binding's own
        // flags are clear.
        if (viewTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included title gets the same lifecycle owner, so any LiveData it observes follows
        // the same lifecycle.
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
    private boolean onChangeViewTitle(com.garrivik.business_device.databinding.ViewTitleDeviceDetailBinding ViewTitle, int fieldId) {
        switch (fieldId) {
            // BR._all is the only field id this module defines, so any change in the title sets
            // bit 0x1; returning true asks for a rebind.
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
            mDirtyFlags = 0;
        }
        // After this binding's own flags are cleared, executeBindingsOn runs the title's pending
        // bindings; this layout has no expressions of its own.
        executeBindingsOn(viewTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
