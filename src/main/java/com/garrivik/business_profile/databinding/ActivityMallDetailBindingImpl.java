/*
 * Binds R.layout.activity_mall_detail, which has no includes and no observed fields: a root
 * ConstraintLayout plus 31 views located by id. The public constructor maps the tree into a
 * 32-slot array. The private constructor hands 31 typed slots to the parent in its parameter order
 * and keeps slot 0 as rootLayout. mDirtyFlags is the only state: invalidateAll sets its single
 * bit, hasPendingBindings reports it, and executeBindings clears it without writing to any view.
 */
package com.garrivik.business_profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityMallDetailBindingImpl extends ActivityMallDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts, mapBindings gets null and fills slots only from the root and
        // the id table.
        sIncludes = null;
        // Ids fill slots 1 to 31, and the private constructor reads each slot back by these exact
        // numbers; for example, btnBuyNow comes from 31.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrivik.business_profile.R.id.scrollView, 1);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.flMedia, 2);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.banner, 3);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvIndicator, 4);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.videoPlayer, 5);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.llTabs, 6);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvTabImage, 7);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.llProductInfo, 8);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvTitle, 9);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvPrice, 10);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvOldPrice, 11);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.clPoints, 12);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.ivScoreCoin, 13);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.pointsCenter, 14);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.ivArrowRight, 15);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.pointsCenterLine, 16);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.pointsCenterTip, 17);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.llDesc, 18);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.flDesc, 19);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.webView, 20);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.llShowMore, 21);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvShowMore, 22);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvProductDetails, 23);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.llMaterials, 24);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.fl_title, 25);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.ivBack, 26);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.ivShopCart, 27);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.ivBackToTop, 28);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.llBottomBar, 29);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.btnAddToCart, 30);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.btnBuyNow, 31);
    }
    /**
     * Slot 0 has no id entry and no parent field, so the root container is held here.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityMallDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is slot 0 for the root plus the 31 id slots, so the highest index read is 31.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityMallDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields are observed, matching the empty switch in onFieldChange. Arguments
        // follow the parent's order, not slot order: banner reads slot 3 and btnAddToCart slot 30.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[3]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer) bindings[5]
            , (com.garrivik.business_profile.view.WrapWebView) bindings[20]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so later lookups from that view return it.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and maps to no field. There are no child bindings to
                // invalidate before requesting a rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no includes, the answer depends only on this object's flags: nonzero after
            // invalidateAll, 0 after executeBindings.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every local field id falls through and returns false, so no change ever marks this
        // binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass. No view is written, so a rebind leaves every
            // view as the caller last set it.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
