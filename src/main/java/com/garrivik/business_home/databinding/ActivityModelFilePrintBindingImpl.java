/*
 * Sets up the binding for the model file print screen. A static table tells mapBindings which of
 * 48 slots each tagged view or included title binding goes into. The constructor then hands those
 * slots to the superclass as typed views. There are no layout variables or observed fields, so
 * each rebind only forwards to the included title binding. The dirty-flag field is the one piece
 * of mutable state; invalidateAll, hasPendingBindings and executeBindings all touch it under this
 * object's monitor.
 */
package com.garrivik.business_home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_home.R;

public class ActivityModelFilePrintBindingImpl extends ActivityModelFilePrintBinding {

    /**
     * Describes the single include: the root view at slot 0 holds a view_title layout whose
     * binding goes into slot 1. The 48 is the total slot count and must match the size passed to
     * mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; ids fill slots 2 to 47. Slot 0 (the
     * root) and slot 1 (the include) never appear in this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(48);
        sIncludes.setIncludes(0, 
            new String[] {"view_title"},
            new int[] {1},
            new int[] {com.garrivik.lib_common.R.layout.view_title});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number here is read back by the constructor. For example, glView is put at 28
        // and later cast from bindings[28] to GLSurfaceView. Renumbering one side without the
        // other hands the superclass the wrong view or throws a ClassCastException.
        sViewsWithIds.put(R.id.platesRecyclerView, 2);
        sViewsWithIds.put(R.id.rlParts, 3);
        sViewsWithIds.put(R.id.tvPartsSelected, 4);
        sViewsWithIds.put(R.id.clDeviceAndHeatBed, 5);
        sViewsWithIds.put(R.id.tv0, 6);
        sViewsWithIds.put(R.id.hsvDeviceAndHeatBed, 7);
        sViewsWithIds.put(R.id.rlDevice, 8);
        sViewsWithIds.put(R.id.ivDevice, 9);
        sViewsWithIds.put(R.id.tvDeviceStatus, 10);
        sViewsWithIds.put(R.id.viewDevice, 11);
        sViewsWithIds.put(R.id.tvDeviceName, 12);
        sViewsWithIds.put(R.id.tvDeviceNozzleSize, 13);
        sViewsWithIds.put(R.id.rlHeatBed, 14);
        sViewsWithIds.put(R.id.ivHeatBed, 15);
        sViewsWithIds.put(R.id.tvHeatBedName, 16);
        sViewsWithIds.put(R.id.tvDeviceTips, 17);
        sViewsWithIds.put(R.id.clMaterials, 18);
        sViewsWithIds.put(R.id.tv1, 19);
        sViewsWithIds.put(R.id.tvMaterialTips, 20);
        sViewsWithIds.put(R.id.materialRecyclerView, 21);
        sViewsWithIds.put(R.id.rlBrace, 22);
        sViewsWithIds.put(R.id.tvBrace, 23);
        sViewsWithIds.put(R.id.tvBraceTips, 24);
        sViewsWithIds.put(R.id.magicIndicator, 25);
        sViewsWithIds.put(R.id.clModelViewer, 26);
        sViewsWithIds.put(R.id.tvModelViewer, 27);
        sViewsWithIds.put(R.id.glView, 28);
        sViewsWithIds.put(R.id.flModelStatus, 29);
        sViewsWithIds.put(R.id.tvModelStatus, 30);
        sViewsWithIds.put(R.id.tvModelDetail, 31);
        sViewsWithIds.put(R.id.tvModelViewerDesc, 32);
        sViewsWithIds.put(R.id.tvModelViewerTips, 33);
        sViewsWithIds.put(R.id.llCfg, 34);
        sViewsWithIds.put(R.id.tvTitle, 35);
        sViewsWithIds.put(R.id.rvCfg, 36);
        sViewsWithIds.put(R.id.rlAutoLeveling, 37);
        sViewsWithIds.put(R.id.swAutoLeveling, 38);
        sViewsWithIds.put(R.id.rlIFS, 39);
        sViewsWithIds.put(R.id.swIFS, 40);
        sViewsWithIds.put(R.id.rlFlow, 41);
        sViewsWithIds.put(R.id.swFlow, 42);
        sViewsWithIds.put(R.id.rlDelayVideo, 43);
        sViewsWithIds.put(R.id.swDelayVideo, 44);
        sViewsWithIds.put(R.id.rlInstanceSkip, 45);
        sViewsWithIds.put(R.id.swSkip, 46);
        sViewsWithIds.put(R.id.tvPrint, 47);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Binding of the included title layout, taken from slot 1. Every invalidate, pending check,
     * lifecycle change and rebind of this class is forwarded to it.
     */
    @Nullable
    private final com.garrivik.lib_common.databinding.ViewTitleBinding mboundView01;

    /**
     * Public entry point: mapBindings walks root and fills a 48-entry array using the two tables
     * above, and the private constructor unpacks it.
     */
    public ActivityModelFilePrintBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    private ActivityModelFilePrintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 0 observed local fields, then passes each slot cast to the view type it holds.
        // The arguments are positional, so each index and cast must line up with the superclass
        // parameter it feeds.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.FrameLayout) bindings[29]
            , (android.opengl.GLSurfaceView) bindings[28]
            , (android.widget.HorizontalScrollView) bindings[7]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[9]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[34]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[43]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[36]
            , (android.widget.Switch) bindings[38]
            , (android.widget.Switch) bindings[44]
            , (android.widget.Switch) bindings[42]
            , (android.widget.Switch) bindings[40]
            , (android.widget.Switch) bindings[46]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (com.garrivik.lib_common.view.DrawableTextView) bindings[24]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (com.garrivik.lib_common.view.DrawableTextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (com.garrivik.lib_common.view.DrawableTextView) bindings[20]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[32]
            , (com.garrivik.lib_common.view.DrawableTextView) bindings[33]
            , (com.garrivik.lib_common.view.DrawableTextView) bindings[4]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag the layout placed on the root for mapping; the binding itself is
        // attached by setRootTag below.
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.garrivik.lib_common.databinding.ViewTitleBinding) bindings[1];
        // Registers the title binding as a child so this binding's lifecycle and rebind passes
        // reach it.
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        // Marks the binding dirty and schedules the first bind, so the views are populated without
        // any caller action.
        invalidateAll();
    }

    /**
     * Sets the flag and invalidates the title binding before requesting a rebind, so both are
     * dirty when the scheduled pass runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x1 is the only flag this class uses.
                mDirtyFlags = 0x1L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true when this binding's own flags are nonzero, otherwise when the title binding
     * still has work. Only the flag check runs under the monitor.
     */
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
        return false;
    }

    /**
     * Forwards the owner to the title binding so both observe with the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * No observed fields were declared (count 0 above), so a field change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Stores nothing and reports success for every variableId and value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Clears the flags before running the title binding's pending work. An invalidation that
     * arrives during the pass therefore leaves the flags set for another pass.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
