/*
 * Concrete binding for the print feedback layout. It locates 25 ID'd views plus the root and binds
 * no data to any of them. The static ID table feeds mapBindings, and the private constructor casts
 * the resulting slots into the parent's fields. With no variables, includes or observed fields, a
 * binding pass only clears the single invalidate bit. hasPendingBindings is therefore true from
 * construction or invalidateAll until the next executeBindings.
 */
package com.garrivik.business_profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_profile.R;

public class ActivityPrintFeedBackBindingImpl extends ActivityPrintFeedBackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no includes.
        sIncludes = null;
        // Slots 1 to 25 come from IDs, and slot 0 is reserved for the root. The 26 given to
        // mapBindings must stay one more than the highest slot here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llTop, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.clCard, 4);
        sViewsWithIds.put(R.id.ivModel, 5);
        sViewsWithIds.put(R.id.tvDevTitle, 6);
        sViewsWithIds.put(R.id.tvSubTitle, 7);
        sViewsWithIds.put(R.id.tvDevice, 8);
        sViewsWithIds.put(R.id.tvTime, 9);
        sViewsWithIds.put(R.id.tvDate, 10);
        sViewsWithIds.put(R.id.tvStatus, 11);
        sViewsWithIds.put(R.id.clSatisfied, 12);
        sViewsWithIds.put(R.id.tvSatisTitle, 13);
        sViewsWithIds.put(R.id.llNotSatisfied, 14);
        sViewsWithIds.put(R.id.tvNotSatisfied, 15);
        sViewsWithIds.put(R.id.llSatisfied, 16);
        sViewsWithIds.put(R.id.tvSatisfied, 17);
        sViewsWithIds.put(R.id.clFeedback, 18);
        sViewsWithIds.put(R.id.tvFeedTitle, 19);
        sViewsWithIds.put(R.id.llEdit, 20);
        sViewsWithIds.put(R.id.et, 21);
        sViewsWithIds.put(R.id.tvNum, 22);
        sViewsWithIds.put(R.id.tvPicTitle, 23);
        sViewsWithIds.put(R.id.rvPic, 24);
        sViewsWithIds.put(R.id.tvSubmit, 25);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPrintFeedBackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityPrintFeedBackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which matches onFieldChange always
        // returning false. Arguments follow the parent's alphabetical parameter order, so slot 4
        // (clCard) comes first and slot 3 (tvTitle) comes last.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.EditText) bindings[21]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (com.garrivik.lib_common.view.DrawableTextView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (com.garrivik.lib_common.view.DrawableTextView) bindings[15]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[13]
            , (com.garrivik.lib_common.view.DrawableTextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[25]
            , (com.garrivik.lib_common.view.DrawableTextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Example: the mask starts as all ones and invalidateAll sets it to 0x1 and requests a
        // rebind. executeBindings then sets it to 0, after which hasPendingBindings returns false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0 exists, so 0x1 is the full-invalidate state. There are no nested
                // bindings to invalidate.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports true for every variableId.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is no observed object, so every change report is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the mask is the whole pass; there are no expressions or includes to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
