/*
 * Binds the print_manifest_content_view_layout layout and wires in two nested bindings for its
 * included layouts. mapBindings fills a six-slot array: 0 is the root LinearLayout, 1, 2 and 4 are
 * the id-mapped views, and 3 and 5 are the included layouts' bindings. The constructor registers
 * both children with setContainedBinding. invalidateAll, hasPendingBindings and executeBindings
 * then pass each call on to the children after handling this binding's own dirty flag.
 */
package com.garrivik.business_home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_home.R;

public class PrintManifestContentViewLayoutBindingImpl extends PrintManifestContentViewLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six matches the slot count given to mapBindings; the includes sit under slot 0, with
        // search history in slot 3 and the empty view in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"view_model_search_history_layout", "print_manifest_empty_view"},
            new int[] {3, 5},
            new int[] {R.layout.view_model_search_history_layout, R.layout.print_manifest_empty_view});
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-mapped views get slots 1, 2 and 4, which leaves 3 and 5 free for the two included
        // layouts.
        sViewsWithIds.put(R.id.searchView, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.refreshLayout, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PrintManifestContentViewLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PrintManifestContentViewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.garrivik.business_home.view.SearchView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.garrivik.business_home.databinding.ViewModelSearchHistoryLayoutBinding) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (com.garrivik.business_home.databinding.PrintManifestEmptyViewBinding) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Registering each nested binding as contained ties it to this binding so it is rebound
        // along with the parent.
        setContainedBinding(this.searchHistory);
        setContainedBinding(this.emptyLayout);
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Children are invalidated too, so a full invalidate also refreshes the two included
        // layouts, not just this binding's flag.
        searchHistory.invalidateAll();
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
        // Pending work in either child counts as pending here, even when this binding's own flag
        // is already 0.
        if (searchHistory.hasPendingBindings()) {
            return true;
        }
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
            mDirtyFlags = 0;
        }
        // Own flag is cleared first, then any pending bindings in the two children are run in a
        // fixed order, search history before the empty view.
        executeBindingsOn(searchHistory);
        executeBindingsOn(emptyLayout);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
