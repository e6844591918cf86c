/*
 * Concrete binding for activity_mall_order: it locates every view once, tracks the change state of
 * its two nested bindings and forwards each binding pass to them. The constructor calls
 * mapBindings to walk the inflated tree into a six-slot array. It casts the slots into the
 * parent's fields, registers the nested bindings as contained bindings and then calls
 * invalidateAll, which schedules the first executeBindings. The layout declares no variables, so
 * each binding pass only clears mDirtyFlags and runs the two child bindings. Every method that
 * reads or writes mDirtyFlags does so inside synchronized(this).
 */
package com.garrivik.business_profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrivik.business_profile.BR;

public class ActivityMallOrderBindingImpl extends ActivityMallOrderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot layout used by the private constructor: 0 is the root ConstraintLayout, 1 is an
        // unnamed FrameLayout, 2 is the title include, 3 is the empty-view include, 4 is
        // refreshLayout and 5 is recyclerView.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // The first argument is the index of the parent view, so view_title sits directly under
        // the root (slot 0) and lands in slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"view_title"},
            new int[] {2},
            new int[] {com.garrivik.lib_common.R.layout.view_title});
        // The empty-view include is nested inside the FrameLayout at slot 1, not under the root,
        // which is why the parent index here is 1.
        sIncludes.setIncludes(1, 
            new String[] {"mall_empty_view"},
            new int[] {3},
            new int[] {com.garrivik.business_profile.R.layout.mall_empty_view});
        // Views that are found only by their android:id are stored at the paired slot, for example
        // R.id.recyclerView goes to slot 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrivik.business_profile.R.id.refreshLayout, 4);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.recyclerView, 5);
    }
    /**
     * The FrameLayout at slot 1 has no public field; it is kept here only so its binding tag can
     * be cleared.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public ActivityMallOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityMallOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count: slot 0 goes to emptyView and slot 1 goes to viewTitle,
        // in the order of the setContainedBinding calls and matching onFieldChange.
        super(bindingComponent, root, 2
            , (com.garrivik.business_profile.databinding.MallEmptyViewBinding) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (com.garrivik.lib_common.databinding.ViewTitleBinding) bindings[2]
            );
        // Registers emptyView as a child, so its invalidations reach onFieldChange here and its
        // bindings run inside this binding's pass.
        setContainedBinding(this.emptyView);
        // Clears the binding tag that layout processing put on the view, which leaves the tag free
        // for app code.
        this.main.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.viewTitle);
        // Stores this binding on the root, so DataBindingUtil.getBinding(root) returns it.
        setRootTag(root);
        // Must come last, because it dereferences viewTitle and emptyView, which are only usable
        // once all fields are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. Plain assignment replaces any child bits, because
                // both children are invalidated directly below.
                mDirtyFlags = 0x4L;
        }
        viewTitle.invalidateAll();
        emptyView.invalidateAll();
        // Schedules executeBindings for a later pass instead of running it right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags first, then each child in turn; a single nonzero flag anywhere
            // means a rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (viewTitle.hasPendingBindings()) {
            return true;
        }
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // the layout declares no variables
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any variable id while storing nothing.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner so both included layouts observe LiveData against the same lifecycle
        // as this one.
        super.setLifecycleOwner(lifecycleOwner);
        viewTitle.setLifecycleOwner(lifecycleOwner);
        emptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any other localFieldId returns false, which triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyView((com.garrivik.business_profile.databinding.MallEmptyViewBinding) object, fieldId);
            case 1 :
                return onChangeViewTitle((com.garrivik.lib_common.databinding.ViewTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyView(com.garrivik.business_profile.databinding.MallEmptyViewBinding EmptyView, int fieldId) {
        // Only a change to the whole child (BR._all) marks this binding dirty; returning true asks
        // the base class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewTitle(com.garrivik.lib_common.databinding.ViewTitleBinding ViewTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the children run, so a change raised during the pass
            // sets a bit again and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(viewTitle);
        executeBindingsOn(emptyView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emptyView
        flag 1 (0x2L): viewTitle
        flag 2 (0x4L): null
    flag mapping end*/
}
