/*
 * Concrete binding for the add-file item, which also owns the nested title binding. The
 * constructor has mapBindings fill a ten-slot array: slot 1 holds the title binding built from the
 * include, and slots 2 to 9 hold the id views. It then registers the title binding as contained.
 * invalidateAll, hasPendingBindings and executeBindings each handle this binding's single dirty
 * flag and then pass the call on to titleLayout, so the title row is refreshed in the same pass.
 */
package com.garrivik.business_home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_home.R;

public class ItemReportAddFileLayoutBindingImpl extends ItemReportAddFileLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Declares one include inside view 0, the root. item_report_common_title_layout is built
        // from R.layout.item_report_common_title_layout and stored in slot 1. 10 is the array
        // size.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
            new String[] {"item_report_common_title_layout"},
            new int[] {1},
            new int[] {R.layout.item_report_common_title_layout});
        // Ids start at 2 because the included title binding takes slot 1; for example, R.id.image
        // maps to bindings[9].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvDesc, 2);
        sViewsWithIds.put(R.id.rvPic, 3);
        sViewsWithIds.put(R.id.flImg, 4);
        sViewsWithIds.put(R.id.flAdd, 5);
        sViewsWithIds.put(R.id.ivDelete, 6);
        sViewsWithIds.put(R.id.ivPlay, 7);
        sViewsWithIds.put(R.id.iv, 8);
        sViewsWithIds.put(R.id.image, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemReportAddFileLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root, the included title binding, and eight id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemReportAddFileLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.garrivik.business_home.databinding.ItemReportCommonTitleLayoutBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Must come after the super call, which assigned titleLayout. Making this binding the
        // container routes the title binding's rebind requests through this one.
        setContainedBinding(this.titleLayout);
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after titleLayout is set, because invalidateAll forwards to it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The child is marked dirty before this binding requests its own rebind, so the coming
        // pass finds work for both.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the title row alone is enough to report pending bindings.
        if (titleLayout.hasPendingBindings()) {
            return true;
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
        // Runs the title binding's bindings within this pass, after this binding's own flag is
        // cleared.
        executeBindingsOn(titleLayout);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no rebind is ever requested here.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
