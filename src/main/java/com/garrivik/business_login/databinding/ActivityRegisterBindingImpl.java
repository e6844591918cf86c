/*
 * Concrete binding for the register layout: it maps the inflated tree into thirteen slots, casts
 * eleven of them into the parent's fields, and keeps the included title binding as a child that it
 * invalidates, checks, rebinds and gives the lifecycle owner. No expression is bound here, so each
 * pass only clears the single dirty flag and runs the title's bindings.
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
 * Binding for activity_register with no expressions; it drives its included bindings.
 */
public class ActivityRegisterBindingImpl extends ActivityRegisterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: 0 is the root LinearLayout, 1 the view_title include, and 2 to 12 the
        // eleven views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"view_title"},
            new int[] {1},
            new int[] {com.garrivik.lib_common.R.layout.view_title});
        // These slot numbers are the only link between ids and fields; for example
        // R.id.cbEyePwdAgain goes to 10, and the private constructor passes bindings[10] as
        // cbEyePwdAgain.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garrivik.business_login.R.id.etAccount, 2);
        sViewsWithIds.put(com.garrivik.business_login.R.id.ivAccountDelete, 3);
        sViewsWithIds.put(com.garrivik.business_login.R.id.etCode, 4);
        sViewsWithIds.put(com.garrivik.business_login.R.id.ivCodeDelete, 5);
        sViewsWithIds.put(com.garrivik.business_login.R.id.tvGetCode, 6);
        sViewsWithIds.put(com.garrivik.business_login.R.id.etPwd, 7);
        sViewsWithIds.put(com.garrivik.business_login.R.id.cbEyePwd, 8);
        sViewsWithIds.put(com.garrivik.business_login.R.id.etPwdAgain, 9);
        sViewsWithIds.put(com.garrivik.business_login.R.id.cbEyePwdAgain, 10);
        sViewsWithIds.put(com.garrivik.business_login.R.id.cbAgree, 11);
        sViewsWithIds.put(com.garrivik.business_login.R.id.btn, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.garrivik.lib_common.databinding.ViewTitleBinding mboundView1;

    public ActivityRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the 13-element array that the private
        // constructor consumes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three CheckBox casts come from slots 11, 8 and 10 in that order, matching cbAgree,
        // cbEyePwd and cbEyePwdAgain; a swapped slot would bind the wrong box with no cast error,
        // since all three are CheckBoxes.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView1 = (com.garrivik.lib_common.databinding.ViewTitleBinding) bindings[1];
        // Registering the title as contained makes this binding its container, so the title is
        // rebound during this binding's pass.
        setContainedBinding(this.mboundView1);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared here, and setRootTag then stores this binding on root
        // so later lookups on that view find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last because it dereferences mboundView1, which must already be assigned; it marks
        // the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag and stands for no expression; it just marks a pending
                // pass.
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
        // A dirty title alone is enough to report pending work.
        if (this.mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included title follows the same lifecycle owner.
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
        // Only the title has work; its pending bindings run immediately.
        executeBindingsOn(this.mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
