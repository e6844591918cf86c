/*
 * Fills the search screen binding from its layout. mapBindings places the root, an inner
 * FrameLayout, the included search history binding and three id-tagged views into six slots, and
 * the constructor hands five of them to the superclass. The search history binding is the one
 * observed local field, so a whole-object change in it sets bit 0 of mDirtyFlags, while
 * invalidateAll sets bit 1. executeBindings clears both bits and runs the history binding's
 * pending work, with all flag access under this object's monitor.
 */
package com.garrivik.business_home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_home.BR;
import com.garrivik.business_home.R;

public class ActivityModelSearchBindingImpl extends ActivityModelSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: root (0), a FrameLayout (1) holding the included history binding (2), and
        // searchView, recyclerView and multiStatusView at 3 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"view_model_search_history_layout"},
            new int[] {2},
            new int[] {com.garrivik.business_home.R.layout.view_model_search_history_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.searchView, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.multiStatusView, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public ActivityModelSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityModelSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one observable local field, which onFieldChange handles as id 0 for
        // searchHistory. The root LinearLayout at slot 0 becomes main.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (com.garrivik.business_home.view.MultiStatusView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.garrivik.business_home.databinding.ViewModelSearchHistoryLayoutBinding) bindings[2]
            , (com.garrivik.business_home.view.SearchView) bindings[3]
            );
        this.main.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        // The FrameLayout wraps the include and is kept here only so its mapping tag can be
        // cleared.
        this.mboundView1.setTag(null);
        // Makes searchHistory a child binding so it takes part in this binding's rebinds and
        // lifecycle.
        setContainedBinding(this.searchHistory);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1; bit 0 is reserved for changes reported by searchHistory.
                mDirtyFlags = 0x2L;
        }
        searchHistory.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (searchHistory.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        searchHistory.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field id 0 is handled; any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchHistory((com.garrivik.business_home.databinding.ViewModelSearchHistoryLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchHistory(com.garrivik.business_home.databinding.ViewModelSearchHistoryLayoutBinding SearchHistory, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0 and returns true. A fieldId naming a
        // single property falls through and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing; every variableId is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears bits 0 and 1 together before running the history binding, so a flag raised
            // afterwards still shows up in hasPendingBindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(searchHistory);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchHistory
        flag 1 (0x2L): null
    flag mapping end*/
}
