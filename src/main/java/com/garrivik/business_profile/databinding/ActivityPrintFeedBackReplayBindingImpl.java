/*
 * Concrete binding for the activity_print_feed_back_replay layout. It locates the root and 18 ID'd
 * views, holds the title include as its one observed local field, and binds no values of its own.
 * mapBindings fills 20 slots from the include and ID tables, and the private constructor casts
 * them into the parent's fields. The dirty mask, guarded by synchronizing on this, uses bit 0x1
 * for a title change and 0x2 for a full invalidate. Each pass clears the mask and then runs the
 * title binding.
 */
package com.garrivik.business_profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_profile.BR;
import com.garrivik.business_profile.R;

public class ActivityPrintFeedBackReplayBindingImpl extends ActivityPrintFeedBackReplayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root ConstraintLayout, hosts view_title in slot 1. The size 20 must match
        // the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, 
            new String[] {"view_title"},
            new int[] {1},
            new int[] {com.garrivik.lib_common.R.layout.view_title});
        // IDs map to slots 2 to 19, and each must match the index cast for its field in the
        // private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clCard, 2);
        sViewsWithIds.put(R.id.tvPrintTitle, 3);
        sViewsWithIds.put(R.id.ivModel, 4);
        sViewsWithIds.put(R.id.tvDevTitle, 5);
        sViewsWithIds.put(R.id.tvDevice, 6);
        sViewsWithIds.put(R.id.tvTime, 7);
        sViewsWithIds.put(R.id.tvDate, 8);
        sViewsWithIds.put(R.id.tvStatus, 9);
        sViewsWithIds.put(R.id.clFeedback, 10);
        sViewsWithIds.put(R.id.tvFeedTitle, 11);
        sViewsWithIds.put(R.id.ivStatus, 12);
        sViewsWithIds.put(R.id.tvFeedStatus, 13);
        sViewsWithIds.put(R.id.tvFeedDate, 14);
        sViewsWithIds.put(R.id.tvFeedContent, 15);
        sViewsWithIds.put(R.id.rvPic, 16);
        sViewsWithIds.put(R.id.clReplay, 17);
        sViewsWithIds.put(R.id.tvReplayTitle, 18);
        sViewsWithIds.put(R.id.webview, 19);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPrintFeedBackReplayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityPrintFeedBackReplayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, which is the only case onFieldChange handles.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (com.garrivik.lib_common.databinding.ViewTitleBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (com.garrivik.lib_common.view.DrawableTextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (com.garrivik.lib_common.view.DrawableTextView) bindings[7]
            , (android.webkit.WebView) bindings[19]
            );
        // Registering the include lets its changes reach onFieldChange and ties it to this
        // binding's lifecycle owner.
        setContainedBinding(this.layoutTitle);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidate bit, overwriting any pending title bit. The title
                // binding is then invalidated so its own views rebind too.
                mDirtyFlags = 0x2L;
        }
        layoutTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if this mask is nonzero or if the title binding has pending work of its
        // own.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so any lifecycle-aware observing it does follows this
        // screen.
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any localFieldId other than 0 is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTitle((com.garrivik.lib_common.databinding.ViewTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTitle(com.garrivik.lib_common.databinding.ViewTitleBinding LayoutTitle, int fieldId) {
        // Only BR._all counts: a whole-title change moves the mask from 0 to 0x1 and returns true
        // to request a rebind. A single-property change returns false.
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
            // Cleared before the title runs, so a change raised during that pass keeps its bit
            // instead of being lost.
            mDirtyFlags = 0;
        }
        // The only work of the pass; this level sets nothing on its own views.
        executeBindingsOn(layoutTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
