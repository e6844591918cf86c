/*
 * Binds the SMS-login screen's views and one included title layout, with no variables or
 * expressions of its own. The static tables tell mapBindings where each view goes in an 11-slot
 * array: slot 0 is the root, slot 1 is the included view_title binding, and slots 2 to 10 hold the
 * nine views with ids. The constructor passes those slots to the superclass. Each rebind,
 * lifecycle and pending-state call is then also sent on to the included binding, so the title
 * keeps pace with this layout.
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
 * Binding for activity_sms_login with no expressions; it drives its included bindings.
 */
public class ActivitySmsLoginBindingImpl extends ActivitySmsLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots matches the count given to mapBindings. setIncludes attaches a view_title
        // layout to slot 0, the root, and its binding is stored in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"view_title"},
            new int[] {1},
            new int[] {com.garrivik.lib_common.R.layout.view_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garrivik.business_login.R.id.etPhone, 2);
        sViewsWithIds.put(com.garrivik.business_login.R.id.etSms, 3);
        sViewsWithIds.put(com.garrivik.business_login.R.id.tvSmsGet, 4);
        sViewsWithIds.put(com.garrivik.business_login.R.id.btnLoginRegister, 5);
        sViewsWithIds.put(com.garrivik.business_login.R.id.tvPwdLogin, 6);
        sViewsWithIds.put(com.garrivik.business_login.R.id.cbAgree, 7);
        sViewsWithIds.put(com.garrivik.business_login.R.id.tvAgreement, 8);
        sViewsWithIds.put(com.garrivik.business_login.R.id.llOther, 9);
        sViewsWithIds.put(com.garrivik.business_login.R.id.ivWechatLogin, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.garrivik.lib_common.databinding.ViewTitleBinding mboundView1;

    public ActivitySmsLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivitySmsLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero is the count of observed local fields, which is why onFieldChange never reports
        // a change. The casts follow the superclass parameter order, not slot order: for example,
        // the Button comes from slot 5 because btnLoginRegister was put at 5.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView1 = (com.garrivik.lib_common.databinding.ViewTitleBinding) bindings[1];
        setContainedBinding(this.mboundView1);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the all-ones start value to the single flag; either value is non-zero,
                // so a rebind is pending. The title binding is invalidated as well, so one
                // requestRebind covers both.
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
        if (this.mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags under the lock before the included binding runs, so an
            // invalidateAll that arrives meanwhile sets them again instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(this.mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
