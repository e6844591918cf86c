/*
 * Wires the views of a 15-slot view map into ActivityModelSearchResultBinding and coordinates
 * three included filter-arrow bindings. The static tables tell mapBindings where each view lands
 * in the array, and the constructor hands those slots to the superclass, links the includes and
 * queues a first rebind. Dirty tracking covers only the three includes plus one catch-all bit, all
 * read and written under the instance lock. Executing bindings clears that state and runs each
 * include's own bindings in turn.
 */
package com.garrivik.business_home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_home.BR;
import com.garrivik.business_home.R;

public class ActivityModelSearchResultBindingImpl extends ActivityModelSearchResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Fifteen slots cover every tracked view and include: cl at 0, the container holding the
        // includes at 1, the three view_filter_arrow includes at 2 to 4, and the views reached by
        // id at 5 to 14.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // Registers three includes of the same layout as children of slot 1, placed at slots 2, 3
        // and 4; the three parallel arrays must keep the same length and order.
        sIncludes.setIncludes(1, new String[] {"view_filter_arrow", "view_filter_arrow", "view_filter_arrow"},
            new int[] {2, 3, 4},
            new int[] {R.layout.view_filter_arrow, R.layout.view_filter_arrow, R.layout.view_filter_arrow});
        // Views found by id alone map to the slot the constructor casts below, e.g.
        // R.id.searchView goes to 7 and is cast to SearchView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main, 5);
        sViewsWithIds.put(R.id.appbar, 6);
        sViewsWithIds.put(R.id.searchView, 7);
        sViewsWithIds.put(R.id.magicIndicator, 8);
        sViewsWithIds.put(R.id.clFilter, 9);
        sViewsWithIds.put(R.id.tvOnePrint, 10);
        sViewsWithIds.put(R.id.ivNew, 11);
        sViewsWithIds.put(R.id.tvNew, 12);
        sViewsWithIds.put(R.id.multiStatusView, 13);
        sViewsWithIds.put(R.id.ivReport, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ActivityModelSearchResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an Object[15] from the view tree using both tables, and the private
        // constructor unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityModelSearchResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching the three include cases in
        // onFieldChange; each bindings[n] cast must agree with the slot given in the static block,
        // or a ClassCastException follows.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[5]
            , (com.garrivik.business_home.view.MultiStatusView) bindings[13]
            , (com.garrivik.business_home.view.SearchView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (com.garrivik.lib_common.view.DrawableTextView) bindings[10]
            , (com.garrivik.business_home.databinding.ViewFilterArrowBinding) bindings[4]
            , (com.garrivik.business_home.databinding.ViewFilterArrowBinding) bindings[2]
            , (com.garrivik.business_home.databinding.ViewFilterArrowBinding) bindings[3]
            );
        // Clears the binding tags on the two container views once they have been mapped.
        this.cl.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links each include to this binding so their rebind requests run through this one.
        setContainedBinding(this.vFilter);
        setContainedBinding(this.vRelated);
        setContainedBinding(this.vTime);
        // Tags the root with this binding so a later bind on the root view can find it, then
        // queues the first full rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: only flag 3, the full-rebind bit, stays set, which already
        // covers whatever flags 0 to 2 held.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        vRelated.invalidateAll();
        vTime.invalidateAll();
        vFilter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags first, then each include; returns true as soon as any of them has pending
        // work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (vRelated.hasPendingBindings()) {
            return true;
        }
        if (vTime.hasPendingBindings()) {
            return true;
        }
        if (vFilter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing the value, so setVariable changes nothing here.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner on so the includes observe under the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        vRelated.setLifecycleOwner(lifecycleOwner);
        vTime.setLifecycleOwner(lifecycleOwner);
        vFilter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0, 1 and 2 match flag bits 0x1, 0x2 and 0x4 in the mapping below; any other
        // id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVFilter((com.garrivik.business_home.databinding.ViewFilterArrowBinding) object, fieldId);
            case 1 :
                return onChangeVRelated((com.garrivik.business_home.databinding.ViewFilterArrowBinding) object, fieldId);
            case 2 :
                return onChangeVTime((com.garrivik.business_home.databinding.ViewFilterArrowBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVFilter(com.garrivik.business_home.databinding.ViewFilterArrowBinding VFilter, int fieldId) {
        // Only a change of the whole include (BR._all) marks it dirty: an _all change here sets
        // 0x1, while a specific field id returns false and leaves the flags as they were.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVRelated(com.garrivik.business_home.databinding.ViewFilterArrowBinding VRelated, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVTime(com.garrivik.business_home.databinding.ViewFilterArrowBinding VTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the includes run, so a change reported while they execute
            // sets a fresh bit for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(vRelated);
        executeBindingsOn(vTime);
        executeBindingsOn(vFilter);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vFilter
        flag 1 (0x2L): vRelated
        flag 2 (0x4L): vTime
        flag 3 (0x8L): null
    flag mapping end*/
}
