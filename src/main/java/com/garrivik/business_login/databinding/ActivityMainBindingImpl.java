/*
 * Concrete binding for the main screen: it maps the inflated tree into four slots, fills the
 * parent's fields, and treats the included drawer binding as a child that it invalidates, checks
 * and rebinds together with itself. No expression is bound here, so each pass only clears the
 * single dirty flag and runs the drawer's bindings.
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
 * Binding for activity_main with no expressions; it drives its included bindings.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the DrawerLayout root, 1 the layout_main_drawer include, 2 the tab
        // strip and 3 the pager.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_main_drawer"},
            new int[] {1},
            new int[] {com.garrivik.business_login.R.layout.layout_main_drawer});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garrivik.business_login.R.id.tlMain, 2);
        sViewsWithIds.put(com.garrivik.business_login.R.id.vp2Main, 3);
    }
    // views
    @NonNull
    private final androidx.drawerlayout.widget.DrawerLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 feeds both the public drawerLayout field and mboundView0, so the two name the
        // same view.
        super(bindingComponent, root, 0
            , (com.garrivik.business_login.databinding.LayoutMainDrawerBinding) bindings[1]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        // The child is read from drawBinding, which the super call above has just set, so this
        // must come after it.
        setContainedBinding(this.drawBinding);
        this.mboundView0 = (androidx.drawerlayout.widget.DrawerLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidating the drawer as well means a full refresh reaches the drawer's views, not
        // only this layout's flag.
        this.drawBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty drawer binding alone is enough to report pending work.
        if (this.drawBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.drawBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // With no expressions of its own, the pass amounts to running the drawer binding now.
        executeBindingsOn(this.drawBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
