/*
 * Holds final, typed references for the prepare-print layout: a ConstraintLayout root, two
 * RecyclerViews, six TextViews, and two nested bindings for included item layouts. It also offers
 * static factories to create or attach the binding. All inflate overloads call
 * ViewDataBinding.inflateInternal with R.layout.activity_prepare_print, and both bind overloads
 * call the base bind with that id. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). Each field is assigned once by the constructor.
 */
package com.garrivik.business_profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_profile.R;

public abstract class ActivityPreparePrintBinding extends ViewDataBinding {

    /**
     * A binding object rather than a View; its views are reached through that binding's own
     * fields.
     */
    @NonNull
    public final ItemPrintHistoryLayoutBinding layoutHistory;

    /**
     * Like layoutHistory, this is the binding of an included layout, typed as
     * ItemDevicePrepareLayoutBinding.
     */
    @NonNull
    public final ItemDevicePrepareLayoutBinding layoutPrint;

    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView preRecyclerview;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvMaterial;

    @NonNull
    public final android.widget.TextView tvFileTitle;

    @NonNull
    public final android.widget.TextView tvMaterial;

    @NonNull
    public final android.widget.TextView tvMaterialTitle;

    @NonNull
    public final android.widget.TextView tvPreTitle;

    @NonNull
    public final android.widget.TextView tvPrintTitle;

    @NonNull
    public final android.widget.TextView tvSend;

    /**
     * Parameters arrive in a fixed order. The two RecyclerViews and six TextViews each share a
     * type, so a reordered call still compiles but binds fields to the wrong views, for example
     * swapping preRecyclerview and rvMaterial.
     */
    protected ActivityPreparePrintBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ItemPrintHistoryLayoutBinding layoutHistory
        , ItemDevicePrepareLayoutBinding layoutPrint, ConstraintLayout main
        , androidx.recyclerview.widget.RecyclerView preRecyclerview, androidx.recyclerview.widget.RecyclerView rvMaterial
        , TextView tvFileTitle, TextView tvMaterial, TextView tvMaterialTitle, TextView tvPreTitle
        , TextView tvPrintTitle, TextView tvSend) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutHistory = layoutHistory;
        this.layoutPrint = layoutPrint;
        this.main = main;
        this.preRecyclerview = preRecyclerview;
        this.rvMaterial = rvMaterial;
        this.tvFileTitle = tvFileTitle;
        this.tvMaterial = tvMaterial;
        this.tvMaterialTitle = tvMaterialTitle;
        this.tvPreTitle = tvPreTitle;
        this.tvPrintTitle = tvPrintTitle;
        this.tvSend = tvSend;
    }

    /**
     * root provides layout params; attachToRoot true also adds the inflated tree under root.
     */
    @NonNull
    public static ActivityPreparePrintBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPreparePrintBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityPreparePrintBinding>inflateInternal(inflater, R.layout.activity_prepare_print, root, attachToRoot, component);
    }

    /**
     * Inflates detached, with a null parent and no attachment.
     */
    @NonNull
    public static ActivityPreparePrintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPreparePrintBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityPreparePrintBinding>inflateInternal(inflater, R.layout.activity_prepare_print, null, false, component);
    }

    /**
     * Attaches to a view already inflated from activity_prepare_print; the cast below depends on
     * that.
     */
    public static ActivityPreparePrintBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPreparePrintBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (ActivityPreparePrintBinding)bind(component, view, R.layout.activity_prepare_print);
    }
}
