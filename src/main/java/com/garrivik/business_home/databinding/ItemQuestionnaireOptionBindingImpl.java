/*
 * Concrete binding for item_questionnaire_option that shows one option's text. setBean stores the
 * option, sets dirty bit 0 and schedules a pass, and executeBindings then copies getText() into
 * the TextView at slot 2. The three-slot array holds the root LinearLayout at 0, clOption looked
 * up by id at 1, and the text view at 2. Slot 2 has no id entry, so mapBindings finds it through
 * its tag.
 */
package com.garrivik.business_home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_home.R;

public class ItemQuestionnaireOptionBindingImpl extends ItemQuestionnaireOptionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only clOption is looked up by id. Slot 2 is filled from its tag during mapBindings.
        sViewsWithIds.put(R.id.clOption, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemQuestionnaireOptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count: the root, clOption, and the tagged text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemQuestionnaireOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        // Clearing the tag after mapping stops the view from being matched again as a bound view.
        this.mboundView2.setTag(null);
        setRootTag(root);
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

    public void setBean(@Nullable com.garrivik.lib_service.http.resp.SZQuestionnaireModel.SZQuestionItem.SZQuestionOption Bean) {
        // The field is written outside the lock and read later by executeBindings. OR-ing keeps
        // any other bits, though bit 0 is the only one used.
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Schedules the pass. Several setBean calls before it runs produce one setText with the
        // latest value.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so a setBean that arrives during the pass sets the
            // bit again and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the lock is released, so the value used is whatever setBean stored last.
        com.garrivik.lib_service.http.resp.SZQuestionnaireModel.SZQuestionItem.SZQuestionOption bean = mBean;
        if ((dirtyFlags & 0x1L) != 0) {
            // Example: setBean(option) whose text is "A" sets the flag to 1, so this line shows
            // "A". setBean(null) clears the view, because TextView shows null text as empty.
            this.mboundView2.setText(bean != null ? bean.getText() : null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
