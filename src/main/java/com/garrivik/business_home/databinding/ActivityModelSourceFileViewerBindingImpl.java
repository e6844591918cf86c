/*
 * Fills ActivityModelSourceFileViewerBinding from a three-slot view map: the root LinearLayout at
 * slot 0 holds a title include at slot 1 and the content include at slot 2. Only the content
 * include is observed (one local field), so a change in it sets bit 0x1, while the title include
 * is tracked only through its own pending state. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each cascade to both includes, title first.
 */
package com.garrivik.business_home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_home.BR;
import com.garrivik.lib_common.R;

public class ActivityModelSourceFileViewerBindingImpl extends ActivityModelSourceFileViewerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // view_title comes from lib_common's resources through the imported R, while the content
        // layout is named through this module's R.
        sIncludes.setIncludes(0, new String[] {"view_title", "source_file_viewer_content_layout"},
            new int[] {1, 2},
            new int[] {R.layout.view_title, com.garrivik.business_home.R.layout.source_file_viewer_content_layout});
        // No views are reached by id alone, so mapBindings gets no id table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.garrivik.lib_common.databinding.ViewTitleBinding mboundView01;

    public ActivityModelSourceFileViewerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityModelSourceFileViewerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: contentBinding, handled as case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.garrivik.business_home.databinding.SourceFileViewerContentLayoutBinding) bindings[2]
            );
        setContainedBinding(this.contentBinding);
        // The title include is contained but not registered as a local field, so its changes never
        // set a flag here.
        this.mboundView01 = (com.garrivik.lib_common.databinding.ViewTitleBinding) bindings[1];
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the catch-all bit 0x2 is set; the content bit is dropped because a full
                // rebind covers it.
                mDirtyFlags = 0x2L;
        }
        mboundView01.invalidateAll();
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (contentBinding.hasPendingBindings()) {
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
        mboundView01.setLifecycleOwner(lifecycleOwner);
        contentBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContentBinding((com.garrivik.business_home.databinding.SourceFileViewerContentLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentBinding(com.garrivik.business_home.databinding.SourceFileViewerContentLayoutBinding ContentBinding, int fieldId) {
        // Only a BR._all change of the include sets bit 0x1; any other field id returns false.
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
            // Cleared before the includes run, so changes arriving mid-pass are kept for the next
            // one.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView01);
        executeBindingsOn(contentBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contentBinding
        flag 1 (0x2L): null
    flag mapping end*/
}
