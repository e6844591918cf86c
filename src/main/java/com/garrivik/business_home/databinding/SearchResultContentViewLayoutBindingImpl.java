/*
 * Binds the search_result_content_view_layout layout and holds two nested bindings for its
 * included layouts. mapBindings fills an eight-slot array: 0 is the root LinearLayout, 1, 3, 4, 6
 * and 7 are the id-mapped views, and 2 and 5 are the included empty-view and filter-arrow
 * bindings. Both children are registered as contained in the constructor. invalidateAll,
 * hasPendingBindings and executeBindings each handle this binding's flag first and then pass the
 * call on to the two children.
 */
package com.garrivik.business_home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_home.R;

public class SearchResultContentViewLayoutBindingImpl extends SearchResultContentViewLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight matches the slot count given to mapBindings; both includes sit under slot 0, with
        // the empty view in slot 2 and the filter arrow in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[] {"search_result_empty_view", "view_filter_arrow"},
            new int[] {2, 5},
            new int[] {R.layout.search_result_empty_view, R.layout.view_filter_arrow});
        sViewsWithIds = new android.util.SparseIntArray();
        // The id-mapped views take slots 1, 3, 4, 6 and 7, which leaves 2 and 5 for the included
        // bindings.
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.clFilter, 4);
        sViewsWithIds.put(R.id.tvOnePrint, 6);
        sViewsWithIds.put(R.id.ivNew, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SearchResultContentViewLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SearchResultContentViewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.garrivik.business_home.databinding.SearchResultEmptyViewBinding) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.garrivik.business_home.databinding.ViewFilterArrowBinding) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Registering the nested bindings as contained links them to this parent, so they are
        // rebound along with it.
        setContainedBinding(this.emptyLayout);
        setContainedBinding(this.vFilter);
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // A full invalidate reaches both children, so their flags are set as well and not just
        // this binding's.
        emptyLayout.invalidateAll();
        vFilter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true if either child has work queued, even when this binding's own flag is
        // already 0.
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        if (vFilter.hasPendingBindings()) {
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
        // After clearing its own flag, this runs the children's pending bindings in a fixed order:
        // the empty view first, then the filter arrow.
        executeBindingsOn(emptyLayout);
        executeBindingsOn(vFilter);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
