/*
 * Finds 56 views of item_detail_status_layout, namely panels, icons, action rows, progress bars,
 * shaped images, a spacer, a video player and many text views, in one walk of the root's tree and
 * passes them in slot order to the parent binding. The constructor ends by setting the single
 * dirty bit and requesting a rebind. With no observed fields, rebinds leave every view as it is
 * and only reset mDirtyFlags, so any content the views show is set from outside this class.
 */
package com.garrivik.business_device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_device.R;

/**
 * Binding for item_detail_status_layout with no expressions; a rebind only clears the dirty flag.
 */
public class ItemDetailStatusLayoutBindingImpl extends ItemDetailStatusLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts, mapBindings gets null here and has no include entries to
        // resolve.
        sIncludes = null;
        // The ids are numbered 1 to 56 in name order, and each number is the index the private
        // constructor reads, e.g. R.id.stdPlayer is slot 27 and arrives as bindings[27] cast to
        // DeviceDetailVideoPlayer; a slot number here and its argument position there must change
        // together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clBusy, 1);
        sViewsWithIds.put(R.id.clCompleted, 2);
        sViewsWithIds.put(R.id.clFree, 3);
        sViewsWithIds.put(R.id.clOffline, 4);
        sViewsWithIds.put(R.id.clPrintError, 5);
        sViewsWithIds.put(R.id.clVideo, 6);
        sViewsWithIds.put(R.id.ivDeviceBusy, 7);
        sViewsWithIds.put(R.id.ivDeviceFree, 8);
        sViewsWithIds.put(R.id.ivDeviceOffline, 9);
        sViewsWithIds.put(R.id.ivPrintError, 10);
        sViewsWithIds.put(R.id.ivVideo, 11);
        sViewsWithIds.put(R.id.llCancel, 12);
        sViewsWithIds.put(R.id.llCancelPrinting, 13);
        sViewsWithIds.put(R.id.llCancelSlicing, 14);
        sViewsWithIds.put(R.id.llPausePrinting, 15);
        sViewsWithIds.put(R.id.llPrinting, 16);
        sViewsWithIds.put(R.id.llRetrySlicing, 17);
        sViewsWithIds.put(R.id.llSkipPrinting, 18);
        sViewsWithIds.put(R.id.llSlicing, 19);
        sViewsWithIds.put(R.id.pbCompleted, 20);
        sViewsWithIds.put(R.id.pbPrinting, 21);
        sViewsWithIds.put(R.id.pbSlicing, 22);
        sViewsWithIds.put(R.id.sivCompleted, 23);
        sViewsWithIds.put(R.id.sivPrinting, 24);
        sViewsWithIds.put(R.id.sivSlicing, 25);
        sViewsWithIds.put(R.id.spaceSlicing, 26);
        sViewsWithIds.put(R.id.stdPlayer, 27);
        sViewsWithIds.put(R.id.tvBusyDownload, 28);
        sViewsWithIds.put(R.id.tvCancelSlicing, 29);
        sViewsWithIds.put(R.id.tvCountSlicing, 30);
        sViewsWithIds.put(R.id.tvDescFree, 31);
        sViewsWithIds.put(R.id.tvDescOffline, 32);
        sViewsWithIds.put(R.id.tvFileNameCompleted, 33);
        sViewsWithIds.put(R.id.tvFileNamePrinting, 34);
        sViewsWithIds.put(R.id.tvFileNameSlicing, 35);
        sViewsWithIds.put(R.id.tvPrintCancel, 36);
        sViewsWithIds.put(R.id.tvPrintError, 37);
        sViewsWithIds.put(R.id.tvPrintPause, 38);
        sViewsWithIds.put(R.id.tvPrintSkip, 39);
        sViewsWithIds.put(R.id.tvProgressCompleted, 40);
        sViewsWithIds.put(R.id.tvProgressPrinting, 41);
        sViewsWithIds.put(R.id.tvProgressSlicing, 42);
        sViewsWithIds.put(R.id.tvQueueSlicing, 43);
        sViewsWithIds.put(R.id.tvRetrySlicing, 44);
        sViewsWithIds.put(R.id.tvSecondCompleted, 45);
        sViewsWithIds.put(R.id.tvSecondPrinting, 46);
        sViewsWithIds.put(R.id.tvSlicingStatus, 47);
        sViewsWithIds.put(R.id.tvStatusBusy, 48);
        sViewsWithIds.put(R.id.tvStatusFree, 49);
        sViewsWithIds.put(R.id.tvStatusOffline, 50);
        sViewsWithIds.put(R.id.tvTitleCompleted, 51);
        sViewsWithIds.put(R.id.tvTitlePrinting, 52);
        sViewsWithIds.put(R.id.tvTitleSlicing, 53);
        sViewsWithIds.put(R.id.tvWeightCompleted, 54);
        sViewsWithIds.put(R.id.tvWeightPrinting, 55);
        sViewsWithIds.put(R.id.tvWeightSlicing, 56);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemDetailStatusLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 57 is the root's slot 0 plus the 56 id slots, so bindings runs from index 0 to 56; the
        // count must be at least one more than the highest slot number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }
    private ItemDetailStatusLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow slot order 1 to 56 and each cast must match the view's class in the
        // layout, else ClassCastException; the row types differ, as slots 16 and 19 are plain
        // LinearLayout while the other ll slots are LinearLayoutCompat, and slots 29 and 44 are
        // DrawableTextView. A view absent from the layout leaves a null slot, and casting null
        // does not fail.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ProgressBar) bindings[20]
            , (android.widget.ProgressBar) bindings[21]
            , (android.widget.ProgressBar) bindings[22]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[23]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[24]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[25]
            , (android.widget.Space) bindings[26]
            , (com.garrivik.business_device.view.DeviceDetailVideoPlayer) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (com.garrivik.lib_common.view.DrawableTextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (com.garrivik.lib_common.view.DrawableTextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[56]
            );
        // The root is cast to ConstraintLayout, so the layout's top view must be one; its plain
        // tag is cleared after mapBindings has read it, and setRootTag then records this binding
        // on the root view.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Setting only bit 0x1, the one flag this binding keeps, replaces the all-ones start value, so
     * hasPendingBindings reports true until executeBindings runs; requestRebind is called after
     * the monitor is released and schedules that pass through the library.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the same monitor that invalidateAll and executeBindings write it under,
     * so a change made on another thread is seen here; any nonzero value counts as pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always false: with a local field count of 0 no observable is registered, so no field change
     * can make the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is bound, so clearing the flags is the whole pass; afterwards hasPendingBindings
     * returns false until invalidateAll is called again.
     */
    @Override
    protected void executeBindings() {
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
