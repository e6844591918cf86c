/*
 * Declares the typed view fields of the profile home model list item layout and the static ways to
 * get a binding for it. The fields are the same as in ItemProfileHomeLayoutBinding, with ivMore
 * added. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.item_profile_home_model_list_layout, and bind wraps a view of that layout that is
 * already inflated. The overloads without a component pass DataBindingUtil.getDefaultComponent().
 * The ten final fields are set once, in the constructor. ItemProfileHomeModelListLayoutBindingImpl
 * passes the root as clContainer.
 */
package com.garrivik.business_profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_profile.R;
import com.garrivik.lib_common.view.DrawableTextView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemProfileHomeModelListLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clContainer;
    @NonNull
    public final ShapeableImageView ivAvatar;
    /**
     * The only field not also declared in ItemProfileHomeLayoutBinding.
     */
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final ImageView ivPrivate;
    @NonNull
    public final ShapeableImageView siv;
    @NonNull
    public final DrawableTextView tvAdd;
    @NonNull
    public final TextView tvAuthor;
    @NonNull
    public final DrawableTextView tvDownload;
    @NonNull
    public final DrawableTextView tvLike;
    @NonNull
    public final TextView tvTitle;

    /**
     * Parameter order is fixed, with ivMore third. The subclass passes slot 9 there, so the slot
     * order and the argument order differ.
     */
    protected ItemProfileHomeModelListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clContainer
        , com.google.android.material.imageview.ShapeableImageView ivAvatar
        , android.widget.ImageView ivMore
        , android.widget.ImageView ivPrivate
        , com.google.android.material.imageview.ShapeableImageView siv
        , com.garrivik.lib_common.view.DrawableTextView tvAdd
        , android.widget.TextView tvAuthor
        , com.garrivik.lib_common.view.DrawableTextView tvDownload
        , com.garrivik.lib_common.view.DrawableTextView tvLike
        , android.widget.TextView tvTitle
    ) {
        // _localFieldCount is 0 from ItemProfileHomeModelListLayoutBindingImpl, so no observable
        // fields are registered.
        super(_bindingComponent, _root, _localFieldCount);
        this.clContainer = clContainer;
        this.ivAvatar = ivAvatar;
        this.ivMore = ivMore;
        this.ivPrivate = ivPrivate;
        this.siv = siv;
        this.tvAdd = tvAdd;
        this.tvAuthor = tvAuthor;
        this.tvDownload = tvDownload;
        this.tvLike = tvLike;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemProfileHomeModelListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component. When attachToRoot is false, root only provides
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProfileHomeModelListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal builds the binding registered for this layout id.
        return (ItemProfileHomeModelListLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_profile_home_model_list_layout, root, attachToRoot, component);
    }
    @NonNull
    public static ItemProfileHomeModelListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProfileHomeModelListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached root view.
        return (ItemProfileHomeModelListLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_profile_home_model_list_layout, null, false, component);
    }
    public static ItemProfileHomeModelListLayoutBinding bind(@NonNull View view) {
        // Forwards with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemProfileHomeModelListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Gets the binding for item_profile_home_model_list_layout on the view; the cast expects
        // the view to be that layout's root.
        return (ItemProfileHomeModelListLayoutBinding)bind(component, view, R.layout.item_profile_home_model_list_layout);
    }
}
