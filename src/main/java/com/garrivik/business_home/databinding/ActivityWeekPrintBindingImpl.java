/*
 * Concrete binding for activity_week_print. A static table maps each view id to a slot in the
 * array that mapBindings fills by walking the inflated tree once, and the private constructor
 * casts each slot to the type the parent class expects. Slot 0 is the root LinearLayout, and slot
 * 6 holds the binding of the included home_empty_view. That included binding is linked as a
 * contained binding, so invalidateAll, hasPendingBindings and executeBindings all forward to it.
 * No variables are stored and no observables are handled, so a binding pass only clears the dirty
 * flag and runs the included layout's pass.
 */
package com.garrivik.business_home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_home.R;

public class ActivityWeekPrintBindingImpl extends ActivityWeekPrintBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 20 matches the slot count given to mapBindings: the root at 0, id'd views at
        // 1–5 and 7–19, and the include at 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // The include is keyed by the index of its parent view, 0 (the root). Its tag name, slot
        // and layout id arrays must line up by position, so "home_empty_view" lands in slot 6 as a
        // HomeEmptyViewBinding.
        sIncludes.setIncludes(0,
            new String[] {"home_empty_view"},
            new int[] {6},
            new int[] {R.layout.home_empty_view});
        // Each id maps to the slot its view fills. For example, R.id.tvPeriod maps to 11, so
        // bindings[11] is cast to TextView and becomes tvPeriod in the constructor below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.llPeriod, 3);
        sViewsWithIds.put(R.id.ivCollect, 4);
        sViewsWithIds.put(R.id.ivShare, 5);
        sViewsWithIds.put(R.id.flTitle, 7);
        sViewsWithIds.put(R.id.titlePlaceholder, 8);
        sViewsWithIds.put(R.id.scrollView, 9);
        sViewsWithIds.put(R.id.clHeader, 10);
        sViewsWithIds.put(R.id.tvPeriod, 11);
        sViewsWithIds.put(R.id.tvSchedule, 12);
        sViewsWithIds.put(R.id.tvFinish, 13);
        sViewsWithIds.put(R.id.llCountdown, 14);
        sViewsWithIds.put(R.id.tvCountdownDay, 15);
        sViewsWithIds.put(R.id.tvCountdownDayTip, 16);
        sViewsWithIds.put(R.id.tvCountdownHour, 17);
        sViewsWithIds.put(R.id.tvCountdownHourTip, 18);
        sViewsWithIds.put(R.id.btnBack, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityWeekPrintBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Chaining through this(...) lets the 20-element array be built from root before super
        // runs, because the parent constructor needs the views as arguments.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityWeekPrintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.garrivik.business_home.databinding.HomeEmptyViewBinding) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.view.View) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            );
        // The root slot is kept here because the parent class exposes no field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Links emptyLayout back to this binding as its container, so it is driven by this
        // binding's passes.
        setContainedBinding(this.emptyLayout);
        // Clears the marker tag that mapping read from the root; setRootTag then records this
        // binding on the root view so bind() can find it again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass, so the include is bound once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value. From here on the flag only ever holds 1
                // (pending) or 0 (bound).
                mDirtyFlags = 0x1L;
        }
        // The included binding keeps its own dirty state, so it has to be invalidated separately.
        emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when either this binding or the included one still has unbound
        // changes.
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the pass runs, so an invalidateAll that
            // arrives during the pass sets them again and triggers another pass.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending pass as part of this one.
        executeBindingsOn(emptyLayout);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are ever registered, so no change notification is acted on.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
