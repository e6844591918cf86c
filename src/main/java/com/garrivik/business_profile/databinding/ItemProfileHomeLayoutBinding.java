/*
 * Declares the typed view fields of the profile home item layout and the static ways to get a
 * binding for it. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.item_profile_home_layout, and bind wraps a view of that layout that is already
 * inflated. The forms without a component supply DataBindingUtil.getDefaultComponent(). The nine
 * final fields are set once, in the constructor. ItemProfileHomeLayoutBindingImpl passes the root
 * view as clContainer.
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

public abstract class ItemProfileHomeLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clContainer;
    @NonNull
    public final ShapeableImageView ivAvatar;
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
     * Takes the views in this fixed parameter order; a subclass must cast its mapped slots to
     * match. _localFieldCount is 0 from ItemProfileHomeLayoutBindingImpl.
     */
    protected ItemProfileHomeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clContainer, ShapeableImageView ivAvatar, ImageView ivPrivate, ShapeableImageView siv, DrawableTextView tvAdd, TextView tvAuthor, DrawableTextView tvDownload, DrawableTextView tvLike, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clContainer = clContainer;
        this.ivAvatar = ivAvatar;
        this.ivPrivate = ivPrivate;
        this.siv = siv;
        this.tvAdd = tvAdd;
        this.tvAuthor = tvAuthor;
        this.tvDownload = tvDownload;
        this.tvLike = tvLike;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemProfileHomeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component. With attachToRoot false, root only supplies layout
        // params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProfileHomeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal creates the binding registered for
        // item_profile_home_layout.
        return (ItemProfileHomeLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_profile_home_layout, root, attachToRoot, component);
    }
    @NonNull
    public static ItemProfileHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProfileHomeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the new root comes back detached and without
        // parent layout params.
        return (ItemProfileHomeLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_profile_home_layout, null, false, component);
    }
    public static ItemProfileHomeLayoutBinding bind(@NonNull View view) {
        // Forwards with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemProfileHomeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Finds or creates the binding for item_profile_home_layout on the given view; the cast
        // expects that view to be the root of that layout.
        return (ItemProfileHomeLayoutBinding)bind(component, view, R.layout.item_profile_home_layout);
    }
}
