/*
 * Concrete binding for fragment_device. It builds a 5-slot view array with two includes, casts the
 * entries into the parent's fields and drives both nested bindings alongside itself. Three dirty
 * bits are kept: bit 0 for the title, bit 1 for the bottom layout and bit 2 for the whole binding.
 * Every lifecycle, invalidation and pending-binding call goes to viewTitle first and viewBottom
 * second, and executeBindings runs them in that order.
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

public class FragmentDeviceBindingImpl extends FragmentDeviceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Includes are listed in slot order: view_title_device goes to slot 1 and the other
        // module's layout_bottom_notification to slot 2. Slots 3 and 4 take the two ids below.
        sIncludes.setIncludes(0, 
            new String[] {"view_title_device", "layout_bottom_notification"},
            new int[] {1, 2},
            new int[] {R.layout.view_title_device,
                com.garrivik.lib_service.R.layout.layout_bottom_notification});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.garrivik.lib_common.adapter.RecyclerWrapper) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (com.garrivik.lib_service.databinding.LayoutBottomNotificationBinding) bindings[2]
            , (com.garrivik.business_device.databinding.ViewTitleDeviceBinding) bindings[1]
            );
        // The root is a ConstraintLayout whose layout tag is cleared before setRootTag stores this
        // binding on it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links both children to this binding as contained bindings.
        setContainedBinding(this.viewBottom);
        setContainedBinding(this.viewTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is bit 2, the whole-binding flag. Bits 0 and 1 are set only by the child
                // change callbacks below.
                mDirtyFlags = 0x4L;
        }
        viewTitle.invalidateAll();
        viewBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first, then each child, returning true at the first source of
        // pending work.
        if (viewTitle.hasPendingBindings()) {
            return true;
        }
        if (viewBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        viewTitle.setLifecycleOwner(lifecycleOwner);
        viewBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title and 1 the bottom layout; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewTitle((com.garrivik.business_device.databinding.ViewTitleDeviceBinding) object, fieldId);
            case 1 :
                return onChangeViewBottom((com.garrivik.lib_service.databinding.LayoutBottomNotificationBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewTitle(com.garrivik.business_device.databinding.ViewTitleDeviceBinding ViewTitle, int fieldId) {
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
    /**
     * A BR._all change on the bottom layout sets bit 1 (0x2). For example, if the title also
     * changed, the flags read 0x1 | 0x2 = 0x3 until executeBindings clears them.
     */
    private boolean onChangeViewBottom(com.garrivik.lib_service.databinding.LayoutBottomNotificationBinding ViewBottom, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before either child runs, so a change raised while they rebind
            // sets its bit again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(viewTitle);
        executeBindingsOn(viewBottom);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewTitle
        flag 1 (0x2L): viewBottom
        flag 2 (0x4L): null
    flag mapping end*/
}
