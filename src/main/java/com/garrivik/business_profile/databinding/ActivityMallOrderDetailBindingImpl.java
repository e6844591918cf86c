/*
 * Concrete binding for activity_mall_order_detail. It maps the inflated tree once into a 32-slot
 * array, assigns each slot to a field of the parent and tracks one nested binding, the title bar.
 * The constructor registers viewTitle, clears the binding tags on llBreakdown and the root, stores
 * itself on the root and ends with invalidateAll. That call schedules the first executeBindings.
 * With no layout variables, each binding pass clears mDirtyFlags and rebinds only viewTitle. Every
 * method that accesses mDirtyFlags does so inside synchronized(this).
 */
package com.garrivik.business_profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrivik.business_profile.BR;

public class ActivityMallOrderDetailBindingImpl extends ActivityMallOrderDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot layout: 0 is the root, 1 is llBreakdown, 2 to 6 are the breakdown rows, 7 is the
        // title include, and 8 to 31 are the views located by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(32);
        // view_title is included directly under the root (slot 0) and lands in slot 7.
        sIncludes.setIncludes(0, 
            new String[] {"view_title"},
            new int[] {7},
            new int[] {com.garrivik.lib_common.R.layout.view_title});
        sViewsWithIds = new android.util.SparseIntArray();
        // The rows take slots 2 to 6 in layout order: subtotal, discount, shipping, taxes and
        // refunded. That order differs from the alphabetical constructor order, for example
        // rowDiscount is slot 3 but the 16th argument.
        sViewsWithIds.put(com.garrivik.business_profile.R.id.rowSubtotal, 2);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.rowDiscount, 3);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.rowShipping, 4);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.rowTaxes, 5);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.rowRefunded, 6);
        // From here on, every view found by id takes the next slot, in layout order, from 8 to 31.
        sViewsWithIds.put(com.garrivik.business_profile.R.id.scrollView, 8);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.llOrderInfo, 9);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.llOrderNo, 10);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvOrderNo, 11);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.ivCopyOrderNo, 12);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.fulfillmentStatus, 13);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.financialStatus, 14);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvOrderDate, 15);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvOrderCancel, 16);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.llProducts, 17);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.llTotalHeader, 18);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvTotal, 19);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.ivExpand, 20);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.flBillingAddress, 21);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvBillingName, 22);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvBillingLine1, 23);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvBillingLine2, 24);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvShippingName, 25);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvShippingLine1, 26);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvShippingLine2, 27);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.bottomBar, 28);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.llSupport, 29);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.btnCancelOrder, 30);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.btnPkgTrack, 31);
    }

    public ActivityMallOrderDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 must equal the slot count given to IncludedLayouts, or slots 7 to 31 would be read
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityMallOrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count; viewTitle is slot 0, which matches case 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[14]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[19]
            , (com.garrivik.lib_common.databinding.ViewTitleBinding) bindings[7]
            );
        // Clears the binding tags left by layout processing on the two tagged views, which leaves
        // View tags free for app code.
        this.llBreakdown.setTag(null);
        this.main.setTag(null);
        // Registers viewTitle as a child, so its invalidations reach onFieldChange and its
        // bindings run within this pass.
        setContainedBinding(this.viewTitle);
        // Stores this binding on the root, so DataBindingUtil.getBinding(root) returns it.
        setRootTag(root);
        // Must come last, because it calls viewTitle.invalidateAll and so needs every field
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. Plain assignment drops the child bit 0x1, because
                // viewTitle is invalidated directly below.
                mDirtyFlags = 0x2L;
        }
        viewTitle.invalidateAll();
        // Schedules executeBindings for a later pass instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit of its own, or pending work in viewTitle, counts as a pending
            // rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (viewTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // the layout declares no variables
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and stores nothing, so every call reports success.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the title bar the same lifecycle owner, so anything it observes follows this
        // screen's lifecycle.
        viewTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 exists; any other localFieldId falls through, returns false and
                // causes no rebind.
                return onChangeViewTitle((com.garrivik.lib_common.databinding.ViewTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewTitle(com.garrivik.lib_common.databinding.ViewTitleBinding ViewTitle, int fieldId) {
        // A whole-object change of the title binding sets bit 0x1; returning true lets the base
        // class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are reset before rebinding the child, so a change raised during that call
            // marks the binding dirty again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(viewTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
