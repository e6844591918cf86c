/*
 * Declares the views of the activity_filament_cart layout as public final fields and offers static
 * factories that inflate or bind that layout. Every inflate overload ends in inflateInternal with
 * the same layout id. The bind overloads attach to a view that already exists. Overloads without a
 * component argument supply DataBindingUtil's default component. A concrete subclass locates the
 * views and passes them to the protected constructor in a fixed argument order.
 */
package com.garrivik.business_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract; instances come from the static inflate or bind methods, which return the concrete
 * binding for this layout.
 */
public abstract class ActivityFilamentCartBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clBottom;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clStation;

    @NonNull
    public final android.widget.ImageView ivArrow;

    @NonNull
    public final android.widget.ImageView ivArrowPrice;

    @NonNull
    public final android.widget.ImageView ivStation;

    @NonNull
    public final android.widget.LinearLayout llTotalPrice;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

    @NonNull
    public final android.widget.TextView totalPrice;

    @NonNull
    public final android.widget.TextView tvBuy;

    @NonNull
    public final android.widget.TextView tvDesc;

    @NonNull
    public final android.widget.TextView tvNote;

    @NonNull
    public final android.widget.TextView tvStation;

    /**
     * A nested binding for the shared title layout, not a View; the title's own views are reached
     * through its fields.
     */
    @NonNull
    public final com.garrivik.lib_common.databinding.ViewTitleBinding viewTitle;

    /**
     * _localFieldCount is the number of observed objects the subclass tracks. The view arguments
     * must arrive in this exact order, because the subclass casts each array slot to the type at
     * the same position.
     */
    protected ActivityFilamentCartBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clBottom
        , androidx.constraintlayout.widget.ConstraintLayout clStation
        , android.widget.ImageView ivArrow
        , android.widget.ImageView ivArrowPrice
        , android.widget.ImageView ivStation
        , android.widget.LinearLayout llTotalPrice
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , android.widget.TextView totalPrice
        , android.widget.TextView tvBuy
        , android.widget.TextView tvDesc
        , android.widget.TextView tvNote
        , android.widget.TextView tvStation
        , com.garrivik.lib_common.databinding.ViewTitleBinding viewTitle
    ) {
        // The superclass must be built first; the assignments below only store the references the
        // subclass resolved.
        super(_bindingComponent, _root, _localFieldCount);
        this.clBottom = clBottom;
        this.clStation = clStation;
        this.ivArrow = ivArrow;
        this.ivArrowPrice = ivArrowPrice;
        this.ivStation = ivStation;
        this.llTotalPrice = llTotalPrice;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.totalPrice = totalPrice;
        this.tvBuy = tvBuy;
        this.tvDesc = tvDesc;
        this.tvNote = tvNote;
        this.tvStation = tvStation;
        this.viewTitle = viewTitle;
    }

    /**
     * When attachToRoot is true, the inflated tree is added to root. When it is false, root can
     * still supply layout parameters.
     */
    @NonNull
    public static ActivityFilamentCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so this call behaves the same as the deprecated overload
        // given that component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityFilamentCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout by id and returns the binding created for it, cast
        // to this type by inference.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.garrivik.business_home.R.layout.activity_filament_cart, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityFilamentCartBinding inflate(@NonNull LayoutInflater inflater) {
        // Has no parent argument, so the result is detached and gets no layout parameters from a
        // parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityFilamentCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The explicit type argument pins the return type, because here the result is returned
        // without an assignment to infer it from.
        return androidx.databinding.ViewDataBinding.<ActivityFilamentCartBinding>inflateInternal(inflater, com.garrivik.business_home.R.layout.activity_filament_cart, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityFilamentCartBinding bind(@NonNull View view) {
        // Uses the default component, like the inflate overloads.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityFilamentCartBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an activity_filament_cart layout, since the lookup is made
        // by that layout id and then cast to this type.
        return (ActivityFilamentCartBinding)bind(bindingComponent, view, com.garrivik.business_home.R.layout.activity_filament_cart);
    }
}
