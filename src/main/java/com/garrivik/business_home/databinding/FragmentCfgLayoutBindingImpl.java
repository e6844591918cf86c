/*
 * Concrete binding for fragment_cfg_layout. A single mapBindings pass over the inflated tree fills
 * a 15-slot array, using the id-to-slot table in sViewsWithIds. The private constructor casts
 * slots 1 to 14 to their view types for the parent class and keeps slot 0, the LinearLayout root,
 * for itself. It then tags the root and queues a rebind, after which mDirtyFlags alone records
 * whether a binding pass is still due.
 */
package com.garrivik.business_home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_home.R;

public class FragmentCfgLayoutBindingImpl extends FragmentCfgLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number here must equal the bindings index cast for the same view in the
        // private constructor. For example, tvDate is put at 9, and bindings[9] is cast to
        // TextView and passed as the tvDate parameter.
        sViewsWithIds.put(R.id.magicIndicatorModels, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.recyclerViewModels, 3);
        sViewsWithIds.put(R.id.recyclerViewType, 4);
        sViewsWithIds.put(R.id.tvModelReport, 5);
        sViewsWithIds.put(R.id.rlComment, 6);
        sViewsWithIds.put(R.id.tvDownloadCount, 7);
        sViewsWithIds.put(R.id.tvPrintCount, 8);
        sViewsWithIds.put(R.id.tvDate, 9);
        sViewsWithIds.put(R.id.tvPlate, 10);
        sViewsWithIds.put(R.id.tvComment, 11);
        sViewsWithIds.put(R.id.tvRate, 12);
        sViewsWithIds.put(R.id.rlPlate, 13);
        sViewsWithIds.put(R.id.tvAdd, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentCfgLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 15 is the highest slot number, 14 for tvAdd, plus one for the root at index
        // 0; the size must stay at least that large.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentCfgLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.garrivik.lib_common.view.DrawableTextView) bindings[7]
            , (com.garrivik.lib_common.view.DrawableTextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        // This cast must agree with the root element of the layout, because a different root type
        // would throw ClassCastException here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, because this class has no variables or observable fields to
                // claim other bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
