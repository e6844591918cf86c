/*
 * Fills in the filament cart binding. Static tables map the included title layout to slot 1 and 13
 * view ids to slots 2 through 14. The constructor resolves those slots once and hands them to the
 * abstract parent. Unlike a binding with no observed fields, it watches the title binding as local
 * field 0, so title changes flip a dirty bit and schedule a rebind. All refresh methods share
 * mDirtyFlags under this object's lock and forward to the title binding.
 */
package com.garrivik.business_home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_home.BR;

public class ActivityFilamentCartBindingImpl extends ActivityFilamentCartBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots: 0 is the root ConstraintLayout, 1 the title include, and 2 to 14 come
        // from the id table below.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"view_title"},
            new int[] {1},
            new int[] {com.garrivik.lib_common.R.layout.view_title});
        sViewsWithIds = new SparseIntArray();
        // The slot numbers here must match the indexes the constructor casts. For example,
        // refreshLayout is slot 2 and becomes the eighth view argument.
        sViewsWithIds.put(com.garrivik.business_home.R.id.refreshLayout, 2);
        sViewsWithIds.put(com.garrivik.business_home.R.id.recyclerView, 3);
        sViewsWithIds.put(com.garrivik.business_home.R.id.clBottom, 4);
        sViewsWithIds.put(com.garrivik.business_home.R.id.tvNote, 5);
        sViewsWithIds.put(com.garrivik.business_home.R.id.llTotalPrice, 6);
        sViewsWithIds.put(com.garrivik.business_home.R.id.totalPrice, 7);
        sViewsWithIds.put(com.garrivik.business_home.R.id.ivArrowPrice, 8);
        sViewsWithIds.put(com.garrivik.business_home.R.id.clStation, 9);
        sViewsWithIds.put(com.garrivik.business_home.R.id.ivStation, 10);
        sViewsWithIds.put(com.garrivik.business_home.R.id.tvStation, 11);
        sViewsWithIds.put(com.garrivik.business_home.R.id.ivArrow, 12);
        sViewsWithIds.put(com.garrivik.business_home.R.id.tvDesc, 13);
        sViewsWithIds.put(com.garrivik.business_home.R.id.tvBuy, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityFilamentCartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 15 passed here must equal the size used for the includes table, or slots would be
        // missing.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityFilamentCartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves observer slot 0 for the title binding; onFieldChange
        // switches on that same index.
        super(bindingComponent, root, 1
            ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            ,(android.widget.ImageView) bindings[12]
            ,(android.widget.ImageView) bindings[8]
            ,(android.widget.ImageView) bindings[10]
            ,(android.widget.LinearLayout) bindings[6]
            ,(androidx.recyclerview.widget.RecyclerView) bindings[3]
            ,(com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            ,(android.widget.TextView) bindings[7]
            ,(android.widget.TextView) bindings[14]
            ,(android.widget.TextView) bindings[13]
            ,(android.widget.TextView) bindings[5]
            ,(android.widget.TextView) bindings[11]
            ,(com.garrivik.lib_common.databinding.ViewTitleBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes viewTitle a contained child, so its executeBindings is driven from here and its
        // changes report through onFieldChange.
        setContainedBinding(this.viewTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1 (0x2L), the general invalidation bit. Bit 0 is reserved for
                // title changes and is set only in onChangeViewTitle.
                mDirtyFlags = 0x2L;
        }
        viewTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title binding counts as pending here too, even with no bits set
        // locally.
        if (viewTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id and stores nothing, since this binding keeps no variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title binding is given the same lifecycle owner as this binding.
        viewTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 is the title binding, the only observed field given the count of 1 passed to the
        // superclass; any other index returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewTitle((com.garrivik.lib_common.databinding.ViewTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewTitle(com.garrivik.lib_common.databinding.ViewTitleBinding ViewTitle, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0 and returns true to request a rebind; a
        // change to a single field of the title returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // OR-ing keeps bit 1 if it was already pending, so a title change cannot erase
                    // a full invalidation.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // All bits are dropped without being read, because no view here depends on them; a
            // change raised after this point sets new bits.
            mDirtyFlags = 0;
        }
        // Runs the title binding's own pending bindings as part of this pass.
        executeBindingsOn(viewTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
