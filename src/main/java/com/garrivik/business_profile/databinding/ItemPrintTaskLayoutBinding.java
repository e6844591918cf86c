/*
 * Declares the typed view fields of the print task item layout and the static ways to get a
 * binding for it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.item_print_task_layout, and bind wraps a view of that layout that is already inflated.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent(). The six
 * final fields are set once, in the constructor, from views the subclass passes in.
 */
package com.garrivik.business_profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_profile.R;

public abstract class ItemPrintTaskLayoutBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView ivModel;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvDevice;
    @NonNull
    public final TextView tvFeedback;
    @NonNull
    public final TextView tvStatus;

    protected ItemPrintTaskLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.imageview.ShapeableImageView ivModel
        , TextView tvDate
        , TextView tvDesc
        , TextView tvDevice
        , TextView tvFeedback
        , TextView tvStatus
    ) {
        // _localFieldCount is the number of observable fields the subclass tracks;
        // ItemPrintTaskLayoutBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivModel = ivModel;
        this.tvDate = tvDate;
        this.tvDesc = tvDesc;
        this.tvDevice = tvDevice;
        this.tvFeedback = tvFeedback;
        this.tvStatus = tvStatus;
    }

    @NonNull
    public static ItemPrintTaskLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component. When attachToRoot is false, root is used only to
        // build the layout params of the new root view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPrintTaskLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal builds the binding registered for this layout id.
        return (ItemPrintTaskLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_print_task_layout, root, attachToRoot, component);
    }
    @NonNull
    public static ItemPrintTaskLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with the default component and no parent, so the view tree is not attached to
        // anything.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPrintTaskLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached root view without parent layout
        // params.
        return (ItemPrintTaskLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_print_task_layout, null, false, component);
    }
    public static ItemPrintTaskLayoutBinding bind(@NonNull View view) {
        // Forwards with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemPrintTaskLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for item_print_task_layout on the given view; the cast assumes that
        // view is the root of that layout.
        return (ItemPrintTaskLayoutBinding)bind(component, view, R.layout.item_print_task_layout);
    }
}
