/*
 * Holds final, typed references to the views of the others-collection detail layout: a text input,
 * a MultiImageView, a ShapeableImageView, a SmartRefreshLayout, a RecyclerView and five TextViews.
 * It also offers static factories to create or attach the binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_others_collection_detail. Both bind
 * overloads end in the base bind with the same id, and overloads lacking a component use
 * DataBindingUtil.getDefaultComponent(). The constructor assigns each field exactly once from
 * views that a concrete subclass has already located in the tree.
 */
package com.garrivik.business_profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivik.business_profile.R;
import com.garrivik.lib_common.view.MultiImageView;
import com.google.android.material.imageview.ShapeableImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityOthersCollectionDetailBinding extends ViewDataBinding {

    @NonNull
    public final EditText et;

    @NonNull
    public final MultiImageView miv;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ShapeableImageView siv;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvDes;

    @NonNull
    public final TextView tvFollow;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNickname;

    /**
     * Arguments arrive in this fixed order from the subclass. The five TextView parameters share a
     * type, so reordering them compiles but silently swaps which label each field points to, for
     * example tvName and tvNickname.
     */
    protected ActivityOthersCollectionDetailBinding(Object _bindingComponent, View _root,
        int _localFieldCount, EditText et, MultiImageView miv, RecyclerView recyclerView
        , SmartRefreshLayout refreshLayout, ShapeableImageView siv, TextView tvCount, TextView tvDes
        , TextView tvFollow, TextView tvName, TextView tvNickname) {
        super(_bindingComponent, _root, _localFieldCount);
        this.et = et;
        this.miv = miv;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.siv = siv;
        this.tvCount = tvCount;
        this.tvDes = tvDes;
        this.tvFollow = tvFollow;
        this.tvName = tvName;
        this.tvNickname = tvNickname;
    }

    /**
     * root supplies layout params for the inflated root; with attachToRoot true the hierarchy is
     * also added under root.
     */
    @NonNull
    public static ActivityOthersCollectionDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Explicit-component variant: the component is passed through to inflateInternal together with
     * the fixed layout id.
     */
    @NonNull
    @Deprecated
    public static ActivityOthersCollectionDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityOthersCollectionDetailBinding>inflateInternal(inflater, R.layout.activity_others_collection_detail, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, leaving the caller to place the returned root
     * view.
     */
    @NonNull
    public static ActivityOthersCollectionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityOthersCollectionDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityOthersCollectionDetailBinding>inflateInternal(inflater, R.layout.activity_others_collection_detail, null, false, component);
    }

    /**
     * Wraps a view already inflated from activity_others_collection_detail; the cast in the
     * overload below fails for a view from any other layout.
     */
    public static ActivityOthersCollectionDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOthersCollectionDetailBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (ActivityOthersCollectionDetailBinding)bind(component, view, R.layout.activity_others_collection_detail);
    }
}
