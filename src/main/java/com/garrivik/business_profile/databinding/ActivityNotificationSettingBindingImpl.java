/*
 * Fills the parent's view fields from a 21-slot array built by mapBindings. In that array, slot 0
 * is the root LinearLayout, slot 1 holds the binding of the included view_title layout, and slots
 * 2 to 20 hold the views named in the id table. After assigning the fields, the constructor
 * registers the title binding as a child, tags the root and schedules a first bind. The layout has
 * no variables, so a rebind only clears a one-bit dirty flag and runs the title binding.
 * Invalidation, pending-work checks and the lifecycle owner are likewise forwarded to the title
 * binding.
 */
package com.garrivik.business_profile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_profile.R;

public class ActivityNotificationSettingBindingImpl extends ActivityNotificationSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 21 is the total slot count: root (0), included title (1) and 19 id'd views (2 to 20).
        // Adding a view with an id means raising this value and the count passed to mapBindings
        // together.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // The include is declared on slot 0, the root, and its binding is stored in slot 1, which
        // the private constructor reads as mboundView0.
        sIncludes.setIncludes(0, 
            new String[] {"view_title"},
            new int[] {1},
            new int[] {com.garrivik.lib_common.R.layout.view_title});
        // Each value is the slot the private constructor reads for that view. For example,
        // R.id.swPushNotification maps to 4, and bindings[4] is the argument that becomes the
        // swPushNotification field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clTop, 2);
        sViewsWithIds.put(R.id.tvPushNotification, 3);
        sViewsWithIds.put(R.id.swPushNotification, 4);
        sViewsWithIds.put(R.id.line0, 5);
        sViewsWithIds.put(R.id.rlDoNotDisturb, 6);
        sViewsWithIds.put(R.id.tvDoNotDisturb, 7);
        sViewsWithIds.put(R.id.swDoNotDisturb, 8);
        sViewsWithIds.put(R.id.clTime, 9);
        sViewsWithIds.put(R.id.tvStart, 10);
        sViewsWithIds.put(R.id.line1, 11);
        sViewsWithIds.put(R.id.tvEnd, 12);
        sViewsWithIds.put(R.id.clBottom, 13);
        sViewsWithIds.put(R.id.swSystemNotification, 14);
        sViewsWithIds.put(R.id.guideline0, 15);
        sViewsWithIds.put(R.id.line2, 16);
        sViewsWithIds.put(R.id.guideline1, 17);
        sViewsWithIds.put(R.id.line3, 18);
        sViewsWithIds.put(R.id.swPrintJob, 19);
        sViewsWithIds.put(R.id.swInteractiveNotification, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final com.garrivik.lib_common.databinding.ViewTitleBinding mboundView0;

    public ActivityNotificationSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the slot array, holding views and,
        // in slot 1, the included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityNotificationSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, because nothing in this layout is observed. Each index
        // must agree with the id table: clBottom reads bindings[13], matching R.id.clBottom mapped
        // to 13.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[18]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.Switch) bindings[8]
            , (android.widget.Switch) bindings[20]
            , (android.widget.Switch) bindings[19]
            , (android.widget.Switch) bindings[4]
            , (android.widget.Switch) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            );
        // Registers the title binding as a child of this one before it is stored and used below.
        setContainedBinding(((com.garrivik.lib_common.databinding.ViewTitleBinding) bindings[1]));
        this.mboundView0 = (com.garrivik.lib_common.databinding.ViewTitleBinding) bindings[1];
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // Removes the tag the mapping step read from the root; setRootTag then stores this binding
        // on the root view so a later lookup from that view returns it.
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Must come after mboundView0 is assigned, because invalidateAll calls into it and would
        // otherwise meet a null field.
        invalidateAll();
    }

    /**
     * Sets 0x1, the only dirty bit this binding uses, then marks the title binding dirty too so
     * both run on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding's own flag is non-zero or the included title still has
     * bindings to run; the flag is read under the same lock that writes it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Passes the owner down so the title binding observes data under the same lifecycle as this
     * one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flag under the lock before running the title binding, so an invalidate that
     * arrives during the run sets it again rather than being lost.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
