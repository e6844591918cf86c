/*
 * Concrete binding for model_cfgs_files_layout with no bound variables. Construction walks the
 * inflated tree once, finds the nine id-bearing views plus the root, and hands them to the
 * abstract parent. The dirty-flag methods keep the usual rebind cycle running, but executeBindings
 * has no expressions to apply, so a rebind only clears the flags.
 */
package com.garrivik.business_home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_home.R;

public class ModelCfgsFilesLayoutBindingImpl extends ModelCfgsFilesLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is reserved for the root, so
        // these ids take slots 1 to 9 and mapBindings is sized 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clCfgFils, 1);
        sViewsWithIds.put(R.id.tvCfgFilsTitle, 2);
        sViewsWithIds.put(R.id.tvMore, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.tvLicTitle1, 5);
        sViewsWithIds.put(R.id.clLic, 6);
        sViewsWithIds.put(R.id.ivLic, 7);
        sViewsWithIds.put(R.id.tvLicDesc, 8);
        sViewsWithIds.put(R.id.ivRight, 9);
    }
    /**
     * Starts at -1 so every bit is set before the constructor finishes; invalidateAll then narrows
     * it to the single 0x1 bit.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ModelCfgsFilesLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings traverses root and returns an array of 10 entries indexed by the slots in
        // sViewsWithIds, which the private constructor casts to the declared view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ModelCfgsFilesLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (com.garrivik.lib_common.view.DrawableTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag before setRootTag stores this binding on it, which lets
        // DataBindingUtil.getBinding on the root return this object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value marks the binding dirty; requestRebind then schedules a call to
            // executeBindings.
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
            // No layout variables exist here, so nothing is stored and any id is reported as
            // handled.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the dirty state, because no view content comes from binding expressions.
            mDirtyFlags = 0;
        }
    }
}
