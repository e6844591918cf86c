/*
 * Concrete binding for item_model_search_divider_layout. The public constructor makes a single
 * mapBindings pass over the inflated tree, filling a sixteen-slot array with the root LinearLayout
 * and the fifteen id-bearing views. The private constructor casts each slot to its declared type
 * and passes them to the parent in slot order. The layout has no variables or observable fields,
 * so executeBindings has nothing to evaluate and only resets mDirtyFlags. invalidateAll marks the
 * binding dirty and schedules a rebind, and hasPendingBindings stays true until that pass has run.
 */
package com.garrivik.business_home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_home.R;

public class ItemModelSearchDividerLayoutBindingImpl extends ItemModelSearchDividerLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Values are positions in the mapBindings array, with slot 0 reserved for the root. For
        // example, clContainer maps to 10, so bindings[10] is cast to ConstraintLayout and becomes
        // the tenth view argument. Fifteen ids plus the root give the array size of 16 used below.
        sViewsWithIds.put(R.id.cb, 1);
        sViewsWithIds.put(R.id.tvLikeCount, 2);
        sViewsWithIds.put(R.id.llAction, 3);
        sViewsWithIds.put(R.id.flMoreRecommend, 4);
        sViewsWithIds.put(R.id.flNoMoreRecommend, 5);
        sViewsWithIds.put(R.id.flWarn, 6);
        sViewsWithIds.put(R.id.tvTitle, 7);
        sViewsWithIds.put(R.id.dttRecommend, 8);
        sViewsWithIds.put(R.id.dttWarn, 9);
        sViewsWithIds.put(R.id.clContainer, 10);
        sViewsWithIds.put(R.id.siv, 11);
        sViewsWithIds.put(R.id.tvDesc, 12);
        sViewsWithIds.put(R.id.tvAuthor, 13);
        sViewsWithIds.put(R.id.ivAvatar, 14);
        sViewsWithIds.put(R.id.dttMore, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemModelSearchDividerLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ItemModelSearchDividerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must agree with the view type the layout declares for that id. If the resource
        // changes a view's type without the matching change here, construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (com.garrivik.lib_common.view.DrawableTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.garrivik.lib_common.view.DrawableTextView) bindings[8]
            , (com.garrivik.lib_common.view.DrawableTextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (com.garrivik.lib_common.view.DrawableTextView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag the layout set on its root. setRootTag then records this binding
        // on root so it can be retrieved from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use. All reads and writes after construction are
                // synchronized on this, so the pending state seen by hasPendingBindings matches
                // the last request or clear.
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
            // Every id is reported as handled and nothing is kept, since this class declares no
            // variable fields.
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
        // Returns false because no observable fields are registered, as the parent received a
        // local field count of 0.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
