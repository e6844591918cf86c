/*
 * Fills in the image search binding by locating views only: there are no includes, no variables
 * and no observed fields. The id table assigns slots 1 through 20. The constructor fills a 21-slot
 * array once, passes the views to the abstract parent and schedules an initial rebind. After that,
 * the dirty flag is the only state, and a rebind just clears it.
 */
package com.garrivik.business_home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityImageSearchBindingImpl extends ActivityImageSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has only the id table to go on.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots start at 1 because slot 0 is the root ConstraintLayout. The constructor reads each
        // of these slots by the same number, for example previewView from slot 2.
        sViewsWithIds.put(com.garrivik.business_home.R.id.guidelineAlbumCollapsedTop, 1);
        sViewsWithIds.put(com.garrivik.business_home.R.id.previewView, 2);
        sViewsWithIds.put(com.garrivik.business_home.R.id.llSearching, 3);
        sViewsWithIds.put(com.garrivik.business_home.R.id.tvSearching, 4);
        sViewsWithIds.put(com.garrivik.business_home.R.id.cameraPermissionPlaceholder, 5);
        sViewsWithIds.put(com.garrivik.business_home.R.id.ivCameraPlaceholderIcon, 6);
        sViewsWithIds.put(com.garrivik.business_home.R.id.tvCameraPermissionTitle, 7);
        sViewsWithIds.put(com.garrivik.business_home.R.id.tvCameraPermissionSubtitle, 8);
        sViewsWithIds.put(com.garrivik.business_home.R.id.btnCameraPermission, 9);
        sViewsWithIds.put(com.garrivik.business_home.R.id.tvHint, 10);
        sViewsWithIds.put(com.garrivik.business_home.R.id.focusFrame, 11);
        sViewsWithIds.put(com.garrivik.business_home.R.id.flShutter, 12);
        sViewsWithIds.put(com.garrivik.business_home.R.id.viewShutterInner, 13);
        sViewsWithIds.put(com.garrivik.business_home.R.id.ivCapturedPhoto, 14);
        sViewsWithIds.put(com.garrivik.business_home.R.id.albumPanel, 15);
        sViewsWithIds.put(com.garrivik.business_home.R.id.albumPermissionPlaceholder, 16);
        sViewsWithIds.put(com.garrivik.business_home.R.id.ivAlbumPlaceholderIcon, 17);
        sViewsWithIds.put(com.garrivik.business_home.R.id.tvAlbumPermissionSubtitle, 18);
        sViewsWithIds.put(com.garrivik.business_home.R.id.btnAlbum, 19);
        sViewsWithIds.put(com.garrivik.business_home.R.id.ivBack, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityImageSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-one slots: the root at 0 plus the 20 ids above. The count must cover the highest
        // slot, 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityImageSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed; onFieldChange therefore always
        // returns false.
        super(bindingComponent, root, 0
            ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            ,(android.widget.TextView) bindings[19]
            ,(android.widget.TextView) bindings[9]
            ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            ,(android.widget.FrameLayout) bindings[12]
            ,(android.widget.ImageView) bindings[11]
            ,(androidx.constraintlayout.widget.Guideline) bindings[1]
            ,(android.widget.ImageView) bindings[17]
            ,(android.widget.ImageView) bindings[20]
            ,(android.widget.ImageView) bindings[6]
            ,(android.widget.ImageView) bindings[14]
            ,(android.widget.LinearLayout) bindings[3]
            ,(androidx.camera.view.PreviewView) bindings[2]
            ,(android.widget.TextView) bindings[18]
            ,(android.widget.TextView) bindings[8]
            ,(android.widget.TextView) bindings[7]
            ,(android.widget.TextView) bindings[10]
            ,(android.widget.TextView) bindings[4]
            ,(android.view.View) bindings[13]
            );
        // The root view has no id entry, so it is stored here from slot 0.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout marker on the root; setRootTag then stores this binding there, so it
        // can later be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass after all fields are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the single bit defined here; it replaces any earlier value.
                mDirtyFlags = 0x1L;
        }
        // With no child bindings, only this binding's own rebind is requested.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the local flag can be pending, because there is no contained binding to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and keeps nothing, since the binding holds no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed objects exist, so every notification is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a rebind does here; no view values are set.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
