/*
 * Connects R.layout.activity_profile_other_layout to ActivityProfileOtherLayoutBinding, including
 * the nested binding of the included header layout. The constructor maps views and the include
 * into slots and registers the included binding as contained. Every invalidate, pending check,
 * lifecycle owner and binding pass is forwarded to that child. Two dirty bits are kept: bit 0x1 is
 * set when the included binding reports a change through onFieldChange, and bit 0x2 marks a full
 * invalidation.
 */
package com.garrivik.business_profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrivik.business_profile.BR;

/**
 * This layout declares no variables; it only keeps its included bindings in step with this one.
 */
public class ActivityProfileOtherLayoutBindingImpl extends ActivityProfileOtherLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: the root at 0, the include at 1 and five id views at 2 to 6. setIncludes(0,
        // …) places the include under the view in slot 0 with tag name, target slot 1 and layout
        // id, so mapBindings stores a binding object, not a view, in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_profile_info_other_content_head_view"},
            new int[] {1},
            new int[] {com.garrivik.business_profile.R.layout.layout_profile_info_other_content_head_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrivik.business_profile.R.id.appBarLayout, 2);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.magicIndicator, 3);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.refreshLayout, 4);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.toolbar, 5);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.viewPager2, 6);
    }

    public ActivityProfileOtherLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array length 7 matches the IncludedLayouts size above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityProfileOtherLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observable slot 0 for the included binding. bindings[1] is
        // passed as profileHead, in the third argument position, matching the include slot.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[3]
            , (com.garrivik.business_profile.databinding.LayoutProfileInfoOtherContentHeadViewBinding) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            );
        // Registers this binding as the container of profileHead, so a rebind the child requests
        // is handled through this binding. This must happen before invalidateAll below touches the
        // child.
        setContainedBinding(this.profileHead);
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-invalidate bit, and bit 0x1 is left to the included binding
                // (local field 0). The child is also invalidated so both sides have work for the
                // next pass.
                mDirtyFlags = 0x2L;
        }
        profileHead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the child counts as pending here even when this binding's own flags are
        // 0.
        if (profileHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // the layout declares no variables
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id without storing a value.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed down so observers inside the included binding use the same lifecycle
        // as this one.
        profileHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, and only a BR._all change are accepted. For
        // example, localFieldId 0 sets 1L << 0 = 0x1 and returns true; localFieldId 1 fails the
        // range check and returns false.
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The child's pending bindings run in the same pass, after this binding's flags are
        // cleared.
        executeBindingsOn(profileHead);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
