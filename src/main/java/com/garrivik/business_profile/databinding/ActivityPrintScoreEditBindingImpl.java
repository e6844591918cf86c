/*
 * Builds the print-score-edit binding around an included view_title layout. The static tables
 * reserve slot 0 for the root and slot 1 for the title, and give slots 2 to 14 to the thirteen
 * views with ids. The private constructor casts these slots into the parent's fields and registers
 * the title as a contained binding. After that, every refresh step runs on this binding and then
 * on layoutTitle. A synchronized dirty-flag word keeps bit 0x1 for title changes and bit 0x2 for a
 * full invalidation.
 */
package com.garrivik.business_profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrivik.business_profile.BR;

/**
 * This layout declares no variables; it only keeps its included bindings in step with this one.
 */
public class ActivityPrintScoreEditBindingImpl extends ActivityPrintScoreEditBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots: the root, the included title and thirteen views with ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        // The include sits within the root at slot 0, and its view_title tag resolves to slot 1
        // and lib_common's view_title layout.
        sIncludes.setIncludes(0, 
            new String[] {"view_title"},
            new int[] {1},
            new int[] {com.garrivik.lib_common.R.layout.view_title});
        // Slot numbers 2 to 14 follow the order of the parent constructor's view parameters, with
        // the title left out.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrivik.business_profile.R.id.cfgRecyclerview, 2);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.clPrintHistory, 3);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.ivBg, 4);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.ratingBar, 5);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.recyclerView, 6);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.refreshLayout, 7);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvAddComment, 8);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvComment, 9);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvCount, 10);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvEdit, 11);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvName, 12);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvRatingTitle, 13);
        sViewsWithIds.put(com.garrivik.business_profile.R.id.tvTitle, 14);
    }

    public ActivityPrintScoreEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Returns the 15-entry array indexed as sIncludes and sViewsWithIds define.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityPrintScoreEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the title binding as field 0. Note that layoutTitle, the fourth
        // argument, reads slot 1 and not slot 5, because the include was numbered before the views
        // with ids.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.garrivik.lib_common.databinding.ViewTitleBinding) bindings[1]
            , (com.willy.ratingbar.ScaleRatingBar) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        // Registers this binding as the title's container, so rebinds requested by the title go
        // through this binding.
        setContainedBinding(this.layoutTitle);
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidation bit 0x2, above the title's field bit 0x1.
                mDirtyFlags = 0x2L;
        }
        // Extends the invalidation to the included title's own views.
        layoutTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The title can have pending work while this binding's flags are zero, so it is checked
        // separately.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // the layout declares no variables
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included title on the same lifecycle owner as this binding.
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Accepts only whole-object changes (BR._all) on field 0, the title binding; any other id
        // or field returns false.
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == BR._all) {
            synchronized(this) {
                    // For localFieldId 0 this sets bit 0x1, which is enough for hasPendingBindings
                    // to report true.
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The title's pending bindings run after this binding's flags are cleared.
        executeBindingsOn(layoutTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
