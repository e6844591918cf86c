/*
 * Resolves the banner model-detail item's root LinearLayout and its nine id-tagged children in one
 * walk of the view tree, then passes them to the parent constructor. sViewsWithIds decides which
 * array slot each view lands in. The private constructor casts every slot to the type of the
 * matching parent parameter. With no variables or observed fields, the dirty flag only marks a
 * pending rebind from construction until executeBindings clears it.
 */
package com.garrivik.business_home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_home.R;

public class ItemBannerModelDetailBindingImpl extends ItemBannerModelDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Child ids take slots 1 to 9 and the root takes slot 0, which is why mapBindings below is
        // asked for 10 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.tvIndicator, 2);
        sViewsWithIds.put(R.id.tvAiSimilar, 3);
        sViewsWithIds.put(R.id.tvName, 4);
        sViewsWithIds.put(R.id.ivAi, 5);
        sViewsWithIds.put(R.id.tvAiIcon, 6);
        sViewsWithIds.put(R.id.tvDownloadCount, 7);
        sViewsWithIds.put(R.id.tv3d, 8);
        sViewsWithIds.put(R.id.tvCategory, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemBannerModelDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemBannerModelDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, ivAi is
        // registered at slot 5, so bindings[5] is cast to LinearLayout and passed second, right
        // after the Banner from slot 1. The 0 means no fields are observed.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (com.garrivik.lib_common.view.DrawableTextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (com.garrivik.lib_common.view.DrawableTextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root is kept only in this private field. Its tag is cleared before setRootTag stores
        // this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts in the pending state, so hasPendingBindings is true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
