/*
 * Declares the typed view fields of the profile home praise record item layout and the static ways
 * to get a binding for it. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.item_profile_home_praise_record_layout, and bind wraps a view of that layout that is
 * already inflated. The forms without a component pass DataBindingUtil.getDefaultComponent(). The
 * six final fields are set once, in the constructor, from views a subclass supplies in parameter
 * order.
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
import com.garrivik.lib_common.view.DrawableTextView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemProfileHomePraiseRecordLayoutBinding extends ViewDataBinding {

    /**
     * Has the same field name and type as the container in the other profile home item bindings,
     * where the Impl classes fill it with the root view.
     */
    @NonNull
    public final ConstraintLayout clContainer;
    @NonNull
    public final ShapeableImageView ivAvatar;
    @NonNull
    public final ShapeableImageView siv;
    @NonNull
    public final TextView tvAuthor;
    @NonNull
    public final DrawableTextView tvLike;
    @NonNull
    public final TextView tvTitle;

    /**
     * A subclass must pass its mapped views in exactly this order, because each argument is
     * assigned to the field of the same name.
     */
    protected ItemProfileHomePraiseRecordLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clContainer
        , com.google.android.material.imageview.ShapeableImageView ivAvatar
        , com.google.android.material.imageview.ShapeableImageView siv
        , android.widget.TextView tvAuthor
        , com.garrivik.lib_common.view.DrawableTextView tvLike
        , android.widget.TextView tvTitle
    ) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass will
        // track.
        super(_bindingComponent, _root, _localFieldCount);
        this.clContainer = clContainer;
        this.ivAvatar = ivAvatar;
        this.siv = siv;
        this.tvAuthor = tvAuthor;
        this.tvLike = tvLike;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemProfileHomePraiseRecordLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component. With attachToRoot false, root only supplies layout
        // params for the new root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProfileHomePraiseRecordLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal creates the binding registered for
        // item_profile_home_praise_record_layout.
        return (ItemProfileHomePraiseRecordLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_profile_home_praise_record_layout, root, attachToRoot, component);
    }
    @NonNull
    public static ItemProfileHomePraiseRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProfileHomePraiseRecordLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and attachToRoot false, so the returned root view is detached.
        return (ItemProfileHomePraiseRecordLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_profile_home_praise_record_layout, null, false, component);
    }
    public static ItemProfileHomePraiseRecordLayoutBinding bind(@NonNull View view) {
        // Forwards with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemProfileHomePraiseRecordLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for item_profile_home_praise_record_layout on the given view; the
        // cast expects that view to be the layout's root.
        return (ItemProfileHomePraiseRecordLayoutBinding)bind(component, view, R.layout.item_profile_home_praise_record_layout);
    }
}
