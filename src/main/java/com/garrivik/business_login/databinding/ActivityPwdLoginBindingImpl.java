/*
 * Concrete binding for the password-login layout: it maps the inflated tree into fourteen slots,
 * casts twelve of them into the parent's fields, and keeps the included title binding as a child
 * that it invalidates, checks, rebinds and gives the lifecycle owner. The layout binds no
 * expressions of its own, so each pass only clears the single dirty flag and runs the title.
 */
package com.garrivik.business_login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

/**
 * Binding for activity_pwd_login with no expressions; it drives its included bindings.
 */
public class ActivityPwdLoginBindingImpl extends ActivityPwdLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots: 0 is the root, 1 the view_title include, and 2 to 13 the twelve views
        // found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"view_title"},
            new int[] {1},
            new int[] {com.garrivik.lib_common.R.layout.view_title});
        // Each entry pairs an id with its slot; for example R.id.btnLogin maps to 8, and the
        // private constructor casts bindings[8] to Button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garrivik.business_login.R.id.tvSecTitle, 2);
        sViewsWithIds.put(com.garrivik.business_login.R.id.etPhone, 3);
        sViewsWithIds.put(com.garrivik.business_login.R.id.ivDelete, 4);
        sViewsWithIds.put(com.garrivik.business_login.R.id.etPwd, 5);
        sViewsWithIds.put(com.garrivik.business_login.R.id.cbEye, 6);
        sViewsWithIds.put(com.garrivik.business_login.R.id.tvForgetPwd, 7);
        sViewsWithIds.put(com.garrivik.business_login.R.id.btnLogin, 8);
        sViewsWithIds.put(com.garrivik.business_login.R.id.tvPwdLogin, 9);
        sViewsWithIds.put(com.garrivik.business_login.R.id.cbAgree, 10);
        sViewsWithIds.put(com.garrivik.business_login.R.id.tvAgreement, 11);
        sViewsWithIds.put(com.garrivik.business_login.R.id.llOther, 12);
        sViewsWithIds.put(com.garrivik.business_login.R.id.recyclerView, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.garrivik.lib_common.databinding.ViewTitleBinding mboundView1;

    public ActivityPwdLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array by walking root; every id listed above must exist in the
        // layout, or its slot stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityPwdLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, so slot numbers jump around:
        // cbAgree comes from slot 10 while cbEye comes from slot 6.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView1 = (com.garrivik.lib_common.databinding.ViewTitleBinding) bindings[1];
        // Adopting the title binding makes this binding its container, so the title is rebound
        // during this binding's pass.
        setContainedBinding(this.mboundView1);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after mboundView1 is assigned because it dereferences it; it sets flag 0 and
        // schedules the first pass, which draws the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 stands for no expression; it only marks that a pass is due.
                mDirtyFlags = 0x1L;
        }
        this.mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title keeps this binding reported as pending even when its own flag
        // is clear.
        if (this.mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included title follows the same lifecycle owner as this screen.
        this.mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so field changes never dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The title's bindings run immediately; this layout has none of its own.
        executeBindingsOn(this.mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
