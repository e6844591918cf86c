/*
 * Declares the views of the activity_instance_skip layout and static factories to inflate or bind
 * it. The inflate overloads end in inflateInternal with that layout id, and the bind overloads
 * attach to an existing view. Overloads without a component use DataBindingUtil's default. A
 * concrete subclass resolves the six views and passes them to the protected constructor in the
 * order declared.
 */
package com.garrivik.business_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract; obtain an instance through inflate or bind.
 */
public abstract class ActivityInstanceSkipBinding extends ViewDataBinding {

    /**
     * A custom view type from this module; the binding only holds the reference.
     */
    @NonNull
    public final com.garrivik.business_home.view.GCodeView gView;

    @NonNull
    public final com.garrivik.lib_common.view.DrawableTextView tv0;

    @NonNull
    public final com.garrivik.lib_common.view.DrawableTextView tv1;

    @NonNull
    public final com.garrivik.lib_common.view.DrawableTextView tv2;

    @NonNull
    public final android.widget.TextView tvCancel;

    @NonNull
    public final android.widget.TextView tvSkip;

    /**
     * The arguments must arrive in this order, because the concrete binding passes each resolved
     * view by position.
     */
    protected ActivityInstanceSkipBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.garrivik.business_home.view.GCodeView gView
        , com.garrivik.lib_common.view.DrawableTextView tv0
        , com.garrivik.lib_common.view.DrawableTextView tv1
        , com.garrivik.lib_common.view.DrawableTextView tv2
        , android.widget.TextView tvCancel
        , android.widget.TextView tvSkip
    ) {
        // The superclass is constructed first; the fields below just store the resolved views.
        super(_bindingComponent, _root, _localFieldCount);
        this.gView = gView;
        this.tv0 = tv0;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tvCancel = tvCancel;
        this.tvSkip = tvSkip;
    }

    /**
     * When attachToRoot is true, the tree is added to root. When it is false, root can still
     * provide layout parameters.
     */
    @NonNull
    public static ActivityInstanceSkipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityInstanceSkipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates activity_instance_skip and returns the binding for it, with the cast taken from
        // the return type.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.garrivik.business_home.R.layout.activity_instance_skip, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityInstanceSkipBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the returned tree is detached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityInstanceSkipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The explicit type argument fixes the return type of this direct return.
        return androidx.databinding.ViewDataBinding.<ActivityInstanceSkipBinding>inflateInternal(inflater, com.garrivik.business_home.R.layout.activity_instance_skip, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityInstanceSkipBinding bind(@NonNull View view) {
        // Uses the default component, matching the inflate overloads.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityInstanceSkipBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an activity_instance_skip layout, since lookup is by that
        // layout id followed by a cast.
        return (ActivityInstanceSkipBinding)bind(bindingComponent, view, com.garrivik.business_home.R.layout.activity_instance_skip);
    }
}
