/*
 * Concrete binding for model_viewer_content_layout that resolves twenty-six id-bearing views, an
 * included top controller layout and the root ConstraintLayout, then links the nested binding to
 * this one. It declares no variables, but it observes the nested binding as local field 0. A
 * change there sets a dirty bit, and each rebind clears this binding's own flags and then runs the
 * nested binding's pending work. invalidateAll, hasPendingBindings and setLifecycleOwner all
 * forward to topCtl, so the two bindings are invalidated, checked and scoped together.
 */
package com.garrivik.business_home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_home.BR;
import com.garrivik.business_home.R;

public class ModelViewerContentLayoutBindingImpl extends ModelViewerContentLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twenty-eight slots: the root at 0, the included binding at 1 and the id-bearing views at
        // 2 to 27.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        // Declares that the view in slot 0 contains one include of
        // model_viewer_top_controll_layout; mapBindings creates that include's binding from its
        // subtree and stores it in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"model_viewer_top_controll_layout"},
            new int[] {1},
            new int[] {com.garrivik.business_home.R.layout.model_viewer_top_controll_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.glView, 2);
        sViewsWithIds.put(R.id.llBottom, 3);
        sViewsWithIds.put(R.id.llMaterial, 4);
        sViewsWithIds.put(R.id.ivMaterial, 5);
        sViewsWithIds.put(R.id.tvMaterial, 6);
        sViewsWithIds.put(R.id.llCtrl, 7);
        sViewsWithIds.put(R.id.llMove, 8);
        sViewsWithIds.put(R.id.ivMove, 9);
        sViewsWithIds.put(R.id.tvMove, 10);
        sViewsWithIds.put(R.id.llRotate, 11);
        sViewsWithIds.put(R.id.ivRotate, 12);
        sViewsWithIds.put(R.id.tvRotate, 13);
        sViewsWithIds.put(R.id.llScale, 14);
        sViewsWithIds.put(R.id.ivScale, 15);
        sViewsWithIds.put(R.id.tvScale, 16);
        sViewsWithIds.put(R.id.llParts, 17);
        sViewsWithIds.put(R.id.ivParts, 18);
        sViewsWithIds.put(R.id.tvParts, 19);
        sViewsWithIds.put(R.id.ivUndo, 20);
        sViewsWithIds.put(R.id.ivRedo, 21);
        sViewsWithIds.put(R.id.llSelectView, 22);
        sViewsWithIds.put(R.id.tvSelectAll, 23);
        sViewsWithIds.put(R.id.llSelectedCount, 24);
        sViewsWithIds.put(R.id.tvSelectedCount, 25);
        sViewsWithIds.put(R.id.ivDelete, 26);
        sViewsWithIds.put(R.id.tvReset, 27);
    }
    /**
     * Bit 0x1 records a change reported by topCtl and bit 0x2 records a full invalidation; -1 sets
     * all bits until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ModelViewerContentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ModelViewerContentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, reserving one observable slot that onFieldChange handles
        // as localFieldId 0 for topCtl.
        super(bindingComponent, root, 1
            , (android.opengl.GLSurfaceView) bindings[2]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[24]
            , (com.garrivik.business_home.databinding.ModelViewerTopControllLayoutBinding) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (com.garrivik.lib_common.view.DrawableTextView) bindings[27]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the container of topCtl, so a rebind request from topCtl is passed up
        // to this binding.
        setContainedBinding(this.topCtl);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with 0x2 only; the nested binding is invalidated
            // separately right after.
            mDirtyFlags = 0x2L;
        }
        topCtl.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here too, even when this binding's
        // own flags are clear.
        if (topCtl.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so the value is not stored and every id is reported as
        // handled.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The nested binding gets the same owner, so any lifecycle-aware observation inside it
        // follows the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        topCtl.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the topCtl slot; any other id is ignored and reported as no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTopCtl((com.garrivik.business_home.databinding.ModelViewerTopControllLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopCtl(com.garrivik.business_home.databinding.ModelViewerTopControllLayoutBinding TopCtl, int fieldId) {
        // Only a whole-binding change (BR._all) is tracked: it sets bit 0x1, and returning true
        // lets the base class schedule a rebind. Any other field id returns false and leaves the
        // flags alone.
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
            // Flags are cleared first under the lock; changes that arrive after this point set
            // bits again and cause another pass.
            mDirtyFlags = 0;
        }
        // Runs topCtl's pending bindings within this same pass, so the included views are updated
        // together with this binding.
        executeBindingsOn(topCtl);
    }
}
