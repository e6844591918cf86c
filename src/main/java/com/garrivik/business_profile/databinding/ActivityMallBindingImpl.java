/*
 * Binds R.layout.activity_mall: a root ConstraintLayout, a FrameLayout holding the mall_empty_view
 * include, and fifteen views found by id, among them a Banner, a MagicIndicator and a ViewPager2.
 * The constructor maps the tree into an 18-slot array, passes the typed slots to the parent, keeps
 * the two containers privately, and registers the include as its only observed child.
 * invalidateAll and onFieldChange set bits in mDirtyFlags, hasPendingBindings reads them with the
 * include's state, and executeBindings clears them and runs the include's bindings.
 */
package com.garrivik.business_profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrivik.business_profile.BR;

public class ActivityMallBindingImpl extends ActivityMallBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include sits inside slot 1 and is stored in slot 2, so id-mapped views start at 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1, 
            new String[] {"mall_empty_view"},
            new int[] {2},
            new int[] {com.garrivik.business_profile.R.layout.mall_empty_view});
        // Ids map to slots 3 to 17, and 17 is the last index below the size 18.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrivik.business_profile.R.id.fl_title, 3);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.ivBack, 4);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.rlStation, 5);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.ivStation, 6);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvStation, 7);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.ivArrow, 8);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.ivOrder, 9);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.ivCart, 10);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.coordinatorLayout, 11);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.appBarLayout, 12);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.collapsingToolbarLayout, 13);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.banner, 14);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.magicIndicator, 15);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.viewPager2, 16);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.ivBackToTop, 17);
    }
    /**
     * Slots 0 and 1 have no entry in sViewsWithIds and no field in the parent, so the two
     * containers are kept here.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.FrameLayout frameLayout;

    public ActivityMallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityMallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: number 0, emptyView. Arguments follow the parent's
        // parameter order, not slot order; for example, appBarLayout comes from slot 12 and
        // ivBackToTop from slot 17.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[12]
            , (com.youth.banner.Banner) bindings[14]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[13]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[11]
            , (com.garrivik.business_profile.databinding.MallEmptyViewBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (androidx.viewpager2.widget.ViewPager2) bindings[16]
            );
        // Routes the include's invalidations to onFieldChange as local field 0.
        setContainedBinding(this.emptyView);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[1];
        this.frameLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 maps to no field. The assignment discards an earlier 0x1 from the include.
                mDirtyFlags = 0x2L;
        }
        emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A set bit, such as 0x1 after the include reported BR._all, counts as pending even if
            // the include has nothing left.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyView.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyView((com.garrivik.business_profile.databinding.MallEmptyViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyView(com.garrivik.business_profile.databinding.MallEmptyViewBinding EmptyView, int fieldId) {
        // Only BR._all marks the include dirty. Any other field id returns false without changing
        // the flags.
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
            // The bits are cleared without being read, so executeBindingsOn runs for the include
            // on every pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(emptyView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emptyView
        flag 1 (0x2L): null
    flag mapping end*/
}
