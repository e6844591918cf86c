/*
 * Concrete binding for comment_content_layout. A static table maps view ids to slots in the array
 * that mapBindings fills from the inflated tree, and the private constructor casts each slot to
 * the type the parent class expects. Slot 0 is the root LinearLayout, and slot 5 holds the binding
 * of the included empty_comment_list. That included binding is linked as contained, so
 * invalidation, pending checks and binding passes all forward to it. Nothing else is bound, so a
 * pass clears one dirty flag and runs the include's pass.
 */
package com.garrivik.business_home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_home.R;

public class CommentContentLayoutBindingImpl extends CommentContentLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: the root at 0, id'd views at 1–4 and 6–10, and the include at 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The include is keyed by its parent's index, 0. Its name, slot and layout arrays line up
        // by position, so "empty_comment_list" fills slot 5.
        sIncludes.setIncludes(0,
            new String[] {"empty_comment_list"},
            new int[] {5},
            new int[] {R.layout.empty_comment_list});
        // For example, R.id.cbRate maps to 7, so bindings[7] is cast to CheckBox and becomes
        // cbRate.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.tvAll, 2);
        sViewsWithIds.put(R.id.cbPic, 3);
        sViewsWithIds.put(R.id.tvAddComment, 4);
        sViewsWithIds.put(R.id.rvDeviceModel, 6);
        sViewsWithIds.put(R.id.cbRate, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.llBottom, 9);
        sViewsWithIds.put(R.id.llTop, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CommentContentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Chaining through this(...) builds the 11-slot array before super runs, because the
        // parent constructor needs the views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CommentContentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.garrivik.business_home.databinding.EmptyCommentListBinding) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.CheckBox) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            );
        // The root slot is kept here because the parent class has no field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Links emptyLayout to this binding as its container, so the forwarding below reaches it.
        setContainedBinding(this.emptyLayout);
        // Clears the marker tag read during mapping; setRootTag then records this binding on the
        // root so bind() can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a first pass, so the include is bound once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value; from here on the flag is 1 or 0.
                mDirtyFlags = 0x1L;
        }
        // The include keeps its own dirty state, so it must be invalidated separately.
        emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if either this binding or the include has unbound changes.
        if (emptyLayout.hasPendingBindings()) {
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
            // Clearing the flag before the work means an invalidate that arrives mid-pass
            // schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending pass inside this one.
        executeBindingsOn(emptyLayout);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no change is ever handled.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
