/*
 * Fills the parent's view fields from a 12-slot array produced by mapBindings. Slot 0 is the root
 * LinearLayout, slot 1 the binding of the included view_title layout, and slots 2 to 11 the ten
 * views listed in the id table. The private constructor hands those slots to the parent in its
 * parameter order, registers the title binding as a child, tags the root and schedules a first
 * bind. Because the layout declares no variables, rebinding only clears a single dirty bit and
 * runs the title binding. Invalidation, pending checks and the lifecycle owner are forwarded to
 * it.
 */
package com.garrivik.business_profile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_profile.R;

public class ActivityOthersCollectionDetailBindingImpl extends ActivityOthersCollectionDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 12 slots: root (0), included title (1) and ten id'd views (2 to 11); this must match the
        // count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"view_title"},
            new int[] {1},
            new int[] {com.garrivik.lib_common.R.layout.view_title});
        // Values are the slot indexes the private constructor reads; R.id.et maps to 9, so the et
        // field comes from bindings[9].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.miv, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.tvCount, 4);
        sViewsWithIds.put(R.id.tvDes, 5);
        sViewsWithIds.put(R.id.siv, 6);
        sViewsWithIds.put(R.id.tvNickname, 7);
        sViewsWithIds.put(R.id.tvFollow, 8);
        sViewsWithIds.put(R.id.et, 9);
        sViewsWithIds.put(R.id.refreshLayout, 10);
        sViewsWithIds.put(R.id.recyclerView, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final com.garrivik.lib_common.databinding.ViewTitleBinding mboundView0;

    public ActivityOthersCollectionDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings traverses the tree once and returns the filled slot array that the private
        // constructor consumes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityOthersCollectionDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are tracked. Indexes follow the id table: refreshLayout reads
        // bindings[10] and recyclerView reads bindings[11].
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[9]
            , (com.garrivik.lib_common.view.MultiImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[10]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        // Makes the title binding a child of this one before the field below stores it.
        setContainedBinding(((com.garrivik.lib_common.databinding.ViewTitleBinding) bindings[1]));
        this.mboundView0 = (com.garrivik.lib_common.databinding.ViewTitleBinding) bindings[1];
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag consulted while mapping, then setRootTag attaches this binding to the
        // root view for later lookup.
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Runs last because invalidateAll dereferences mboundView0, which is only assigned above.
        invalidateAll();
    }

    /**
     * Bit 0x1 is the only flag used; the title binding is invalidated too so both rebind on the
     * next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    /**
     * True when either this binding's own flag or the title binding has work outstanding.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Keeps the included title on the same lifecycle owner as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resetting the flag before running the title binding means an invalidate arriving mid-run
     * sets it again instead of being wiped out.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
