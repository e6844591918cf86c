/*
 * Binds the splash layout's views to fields, with no expressions to evaluate. The public
 * constructor has mapBindings walk the inflated tree into a four-slot array: slot 0 is the root
 * FrameLayout, and slots 1 to 3 come from the id table. The private constructor hands those views
 * to the superclass. The dirty flag is the only state: invalidateAll sets it and requests a
 * rebind, hasPendingBindings reads it, and executeBindings clears it.
 */
package com.garrivik.flashstudio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_splash with no expressions.
 */
public class ActivitySplashBindingImpl extends ActivitySplashBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id table for mapBindings: each view id gets its slot in the bindings array, e.g. tvSkip
        // lands in bindings[2].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garrivik.flashstudio.R.id.ivLaunch, 1);
        sViewsWithIds.put(com.garrivik.flashstudio.R.id.tvSkip, 2);
        sViewsWithIds.put(com.garrivik.flashstudio.R.id.tvDetail, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivitySplashBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count: the root plus the three ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views as ivLaunch, tvDetail (slot 3), tvSkip (slot 2), so not
        // in slot order. The 0 means no observed local fields, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's layout tag has done its job for mapBindings and is cleared before setRootTag
        // records this binding on the root.
        this.mboundView0.setTag(null);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate, so a rebind only marks the binding clean, and
            // hasPendingBindings answers false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
