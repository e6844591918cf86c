/*
 * Binds the one-key-print screen's view tree to typed handles. A static table gives each view id a
 * slot in a 49-entry array, and `mapBindings` fills that array from the inflated root. The private
 * constructor then casts the slots into the superclass fields. The included title layout sits at
 * slot 1 and is registered as a contained binding, so invalidation, pending checks, the lifecycle
 * owner and binding execution are all passed on to it. No variables or observable fields are
 * bound. The only changing state is the dirty-flag word, which `invalidateAll` sets and
 * `executeBindings` clears.
 */
package com.garrivik.business_home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityOneKeyPrintBindingImpl extends ActivityOneKeyPrintBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The capacity of 49 must equal the array size passed to `mapBindings`: slot 0 is the
        // root, slot 1 the included title, and slots 2 to 48 the views listed by id below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(49);
        // Declares that the view in slot 0 (the root) contains one `view_title` include, whose
        // binding goes into slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"view_title"},
            new int[] {1},
            new int[] {com.garrivik.lib_common.R.layout.view_title});
        // Each put maps a resource id to an array slot. Slots must be unique and below 49. The
        // constructor reads these same indices, so moving a view to another slot means changing
        // its cast there too.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrivik.business_home.R.id.platesRecyclerView, 2);
        sViewsWithIds.put(com.garrivik.business_home.R.id.rlParts, 3);
        sViewsWithIds.put(com.garrivik.business_home.R.id.tvPartsSelected, 4);
        sViewsWithIds.put(com.garrivik.business_home.R.id.clDeviceAndHeatBed, 5);
        sViewsWithIds.put(com.garrivik.business_home.R.id.tv0, 6);
        sViewsWithIds.put(com.garrivik.business_home.R.id.hsvDeviceAndHeatBed, 7);
        sViewsWithIds.put(com.garrivik.business_home.R.id.rlDevice, 8);
        sViewsWithIds.put(com.garrivik.business_home.R.id.ivDevice, 9);
        sViewsWithIds.put(com.garrivik.business_home.R.id.tvDeviceStatus, 10);
        sViewsWithIds.put(com.garrivik.business_home.R.id.viewDevice, 11);
        sViewsWithIds.put(com.garrivik.business_home.R.id.tvDeviceName, 12);
        sViewsWithIds.put(com.garrivik.business_home.R.id.tvDeviceNozzleSize, 13);
        sViewsWithIds.put(com.garrivik.business_home.R.id.rlHeatBed, 14);
        sViewsWithIds.put(com.garrivik.business_home.R.id.ivHeatBed, 15);
        sViewsWithIds.put(com.garrivik.business_home.R.id.tvHeatBedName, 16);
        sViewsWithIds.put(com.garrivik.business_home.R.id.tvDeviceTips, 17);
        sViewsWithIds.put(com.garrivik.business_home.R.id.clMaterials, 18);
        sViewsWithIds.put(com.garrivik.business_home.R.id.tv1, 19);
        sViewsWithIds.put(com.garrivik.business_home.R.id.tvMaterialTips, 20);
        sViewsWithIds.put(com.garrivik.business_home.R.id.materialRecyclerView, 21);
        sViewsWithIds.put(com.garrivik.business_home.R.id.rlBrace, 22);
        sViewsWithIds.put(com.garrivik.business_home.R.id.tvBrace, 23);
        sViewsWithIds.put(com.garrivik.business_home.R.id.tvBraceTips, 24);
        // For example, `magicIndicator` lands in slot 25, and the constructor casts `bindings[25]`
        // to `MagicIndicator`.
        sViewsWithIds.put(com.garrivik.business_home.R.id.magicIndicator, 25);
        sViewsWithIds.put(com.garrivik.business_home.R.id.clModelViewer, 26);
        sViewsWithIds.put(com.garrivik.business_home.R.id.tvModelViewer, 27);
        sViewsWithIds.put(com.garrivik.business_home.R.id.cardGlView, 28);
        sViewsWithIds.put(com.garrivik.business_home.R.id.glView, 29);
        sViewsWithIds.put(com.garrivik.business_home.R.id.flModelStatus, 30);
        sViewsWithIds.put(com.garrivik.business_home.R.id.tvModelStatus, 31);
        sViewsWithIds.put(com.garrivik.business_home.R.id.tvModelDetail, 32);
        sViewsWithIds.put(com.garrivik.business_home.R.id.tvModelViewerDesc, 33);
        sViewsWithIds.put(com.garrivik.business_home.R.id.tvModelViewerTips, 34);
        sViewsWithIds.put(com.garrivik.business_home.R.id.llCfg, 35);
        sViewsWithIds.put(com.garrivik.business_home.R.id.tvTitle, 36);
        sViewsWithIds.put(com.garrivik.business_home.R.id.rvCfg, 37);
        sViewsWithIds.put(com.garrivik.business_home.R.id.rlAutoLeveling, 38);
        sViewsWithIds.put(com.garrivik.business_home.R.id.swAutoLeveling, 39);
        sViewsWithIds.put(com.garrivik.business_home.R.id.rlIFS, 40);
        sViewsWithIds.put(com.garrivik.business_home.R.id.swIFS, 41);
        sViewsWithIds.put(com.garrivik.business_home.R.id.rlFlow, 42);
        sViewsWithIds.put(com.garrivik.business_home.R.id.swFlow, 43);
        sViewsWithIds.put(com.garrivik.business_home.R.id.rlDelayVideo, 44);
        sViewsWithIds.put(com.garrivik.business_home.R.id.swDelayVideo, 45);
        sViewsWithIds.put(com.garrivik.business_home.R.id.rlInstanceSkip, 46);
        sViewsWithIds.put(com.garrivik.business_home.R.id.swSkip, 47);
        sViewsWithIds.put(com.garrivik.business_home.R.id.tvPrint, 48);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // include
    @NonNull
    private final com.garrivik.lib_common.databinding.ViewTitleBinding viewTitleBinding;

    /**
     * `mapBindings` walks `root` using the two static tables and returns the filled 49-slot array
     * that the private constructor consumes.
     */
    public ActivityOneKeyPrintBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 local fields because nothing is observed. The casts follow the superclass
     * constructor's parameter order, not slot order: the first view argument is slot 28
     * (`cardGlView`) and the last is slot 11.
     */
    private ActivityOneKeyPrintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.FrameLayout) bindings[30]
            , (android.opengl.GLSurfaceView) bindings[29]
            , (android.widget.HorizontalScrollView) bindings[7]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[9]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[35]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[37]
            , (android.widget.Switch) bindings[39]
            , (android.widget.Switch) bindings[45]
            , (android.widget.Switch) bindings[43]
            , (android.widget.Switch) bindings[41]
            , (android.widget.Switch) bindings[47]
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
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[33]
            , (com.garrivik.lib_common.view.DrawableTextView) bindings[34]
            , (com.garrivik.lib_common.view.DrawableTextView) bindings[4]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            );
        // Slot 0 holds the root `LinearLayout`, which is kept in a private field rather than
        // exposed. Its tag is reset to null.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The included title's binding comes from slot 1. `setContainedBinding` links it to this
        // binding as its parent.
        this.viewTitleBinding = (com.garrivik.lib_common.databinding.ViewTitleBinding) bindings[1];
        setContainedBinding(this.viewTitleBinding);
        // Stores this binding on the root view so that a later lookup from the view can find it.
        setRootTag(root);
        // Marks everything dirty so the first binding pass is scheduled right after construction.
        invalidateAll();
    }

    /**
     * Overwrites the flags with the single 0x1 flag instead of OR-ing into them. It also
     * invalidates the title binding, because that binding tracks its own dirty state separately.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        viewTitleBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding's flags are non-zero or the included title still has
     * pending bindings. The flag is read under the same lock used by `invalidateAll` and
     * `executeBindings`.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (viewTitleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * No variables are declared, so both arguments are ignored and the result is always true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Passes the owner on to the title binding so that its lifecycle-aware observers follow the
     * same owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        viewTitleBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * There are no observed local fields, so every change notification is reported as not dirtying
     * this binding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags under the lock before running the title's bindings. Anything invalidated
     * during execution sets a fresh flag and is picked up by a later pass.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(viewTitleBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
