/*
 * Concrete binding for item_recommend_collection_layout. The public constructor lets mapBindings
 * walk the inflated tree once and fill a 25-slot array, with the root LinearLayout at slot 0 and
 * the 24 id-mapped views at slots 1 to 24, then passes those slots to the parent constructor in
 * order. No variable or observable field is bound, so after construction the only state is the
 * dirty flag. invalidateAll sets it to 1 and executeBindings clears it without touching any view.
 */
package com.garrivik.business_home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_home.R;

public class ItemRecommendCollectionLayoutBindingImpl extends ItemRecommendCollectionLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot. Adding a view needs a new entry here, a larger count in
        // the constructor, and a matching cast and parameter.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvLikeCount, 1);
        sViewsWithIds.put(R.id.llAction, 2);
        sViewsWithIds.put(R.id.flMoreRecommend, 3);
        sViewsWithIds.put(R.id.flNoMoreRecommend, 4);
        sViewsWithIds.put(R.id.flWarn, 5);
        sViewsWithIds.put(R.id.clContainer, 6);
        sViewsWithIds.put(R.id.siv, 7);
        sViewsWithIds.put(R.id.tvTitle, 8);
        sViewsWithIds.put(R.id.cb, 9);
        sViewsWithIds.put(R.id.tvDesc, 10);
        sViewsWithIds.put(R.id.tvAuthor, 11);
        sViewsWithIds.put(R.id.ivAvatar, 12);
        sViewsWithIds.put(R.id.dttMore, 13);
        sViewsWithIds.put(R.id.miv, 14);
        sViewsWithIds.put(R.id.tvModels, 15);
        sViewsWithIds.put(R.id.tvTip1, 16);
        sViewsWithIds.put(R.id.tvGoPrint, 17);
        sViewsWithIds.put(R.id.tvFinish, 18);
        sViewsWithIds.put(R.id.ivWeekPrintBg, 19);
        sViewsWithIds.put(R.id.llCountdown, 20);
        sViewsWithIds.put(R.id.tvCountdownDay, 21);
        sViewsWithIds.put(R.id.tvCountdownDayTip, 22);
        sViewsWithIds.put(R.id.tvCountdownHour, 23);
        sViewsWithIds.put(R.id.tvCountdownHourTip, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemRecommendCollectionLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the array length: 24 ids plus the root at slot 0. It must be at least the highest
        // slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ItemRecommendCollectionLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class declared in the layout for that id, otherwise
        // construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (com.garrivik.lib_common.view.DrawableTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (com.garrivik.lib_common.view.DrawableTextView) bindings[13]
            , (com.garrivik.lib_common.view.MultiImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the binding library used to find this root while mapping.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so bind on the same root returns this object
        // instead of building a second one.
        setRootTag(root);
        // Marks the binding dirty and schedules a pass. hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written only under the instance lock, so invalidateAll,
        // hasPendingBindings and executeBindings see a consistent value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings. Calls made before it runs are merged, because the flag is
        // simply set to 1 again.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial all-ones, counts as pending.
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
        // Clears the flag. No view is updated, because nothing is bound.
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
