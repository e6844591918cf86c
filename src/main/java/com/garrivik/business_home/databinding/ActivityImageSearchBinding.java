/*
 * Declares the views of the activity_image_search layout as public final fields, along with static
 * factories to inflate or bind that layout. The inflate overloads all end in inflateInternal with
 * the same layout id. The bind overloads attach to an existing view. Overloads without a component
 * fall back to DataBindingUtil's default component. The concrete subclass finds the twenty views
 * by id and passes them to the protected constructor in the declared argument order. The layout
 * has no include, so every field is a plain view and none is a nested binding.
 */
package com.garrivik.business_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract; obtain an instance only through inflate or bind, which return the concrete binding for
 * this layout.
 */
public abstract class ActivityImageSearchBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout albumPanel;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout albumPermissionPlaceholder;

    @NonNull
    public final android.widget.TextView btnAlbum;

    @NonNull
    public final android.widget.TextView btnCameraPermission;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cameraPermissionPlaceholder;

    @NonNull
    public final android.widget.FrameLayout flShutter;

    @NonNull
    public final android.widget.ImageView focusFrame;

    /**
     * A ConstraintLayout Guideline is a positioning helper that other views are constrained to; it
     * draws nothing itself.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineAlbumCollapsedTop;

    @NonNull
    public final android.widget.ImageView ivAlbumPlaceholderIcon;

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.ImageView ivCameraPlaceholderIcon;

    @NonNull
    public final android.widget.ImageView ivCapturedPhoto;

    @NonNull
    public final android.widget.LinearLayout llSearching;

    /**
     * The CameraX preview surface view from androidx.camera.view.
     */
    @NonNull
    public final androidx.camera.view.PreviewView previewView;

    @NonNull
    public final android.widget.TextView tvAlbumPermissionSubtitle;

    @NonNull
    public final android.widget.TextView tvCameraPermissionSubtitle;

    @NonNull
    public final android.widget.TextView tvCameraPermissionTitle;

    @NonNull
    public final android.widget.TextView tvHint;

    @NonNull
    public final android.widget.TextView tvSearching;

    /**
     * Typed as a plain View, so only base View methods are available without a cast.
     */
    @NonNull
    public final android.view.View viewShutterInner;

    /**
     * Argument order is alphabetical by field name and must match the casts in the subclass. The
     * local field count tells the superclass how many observed objects to track.
     */
    protected ActivityImageSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout albumPanel
        , androidx.constraintlayout.widget.ConstraintLayout albumPermissionPlaceholder
        , android.widget.TextView btnAlbum
        , android.widget.TextView btnCameraPermission
        , androidx.constraintlayout.widget.ConstraintLayout cameraPermissionPlaceholder
        , android.widget.FrameLayout flShutter
        , android.widget.ImageView focusFrame
        , androidx.constraintlayout.widget.Guideline guidelineAlbumCollapsedTop
        , android.widget.ImageView ivAlbumPlaceholderIcon
        , android.widget.ImageView ivBack
        , android.widget.ImageView ivCameraPlaceholderIcon
        , android.widget.ImageView ivCapturedPhoto
        , android.widget.LinearLayout llSearching
        , androidx.camera.view.PreviewView previewView
        , android.widget.TextView tvAlbumPermissionSubtitle
        , android.widget.TextView tvCameraPermissionSubtitle
        , android.widget.TextView tvCameraPermissionTitle
        , android.widget.TextView tvHint
        , android.widget.TextView tvSearching
        , android.view.View viewShutterInner
    ) {
        // The superclass is built first; the assignments below only keep the references resolved
        // by the subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.albumPanel = albumPanel;
        this.albumPermissionPlaceholder = albumPermissionPlaceholder;
        this.btnAlbum = btnAlbum;
        this.btnCameraPermission = btnCameraPermission;
        this.cameraPermissionPlaceholder = cameraPermissionPlaceholder;
        this.flShutter = flShutter;
        this.focusFrame = focusFrame;
        this.guidelineAlbumCollapsedTop = guidelineAlbumCollapsedTop;
        this.ivAlbumPlaceholderIcon = ivAlbumPlaceholderIcon;
        this.ivBack = ivBack;
        this.ivCameraPlaceholderIcon = ivCameraPlaceholderIcon;
        this.ivCapturedPhoto = ivCapturedPhoto;
        this.llSearching = llSearching;
        this.previewView = previewView;
        this.tvAlbumPermissionSubtitle = tvAlbumPermissionSubtitle;
        this.tvCameraPermissionSubtitle = tvCameraPermissionSubtitle;
        this.tvCameraPermissionTitle = tvCameraPermissionTitle;
        this.tvHint = tvHint;
        this.tvSearching = tvSearching;
        this.viewShutterInner = viewShutterInner;
    }

    /**
     * When attachToRoot is true, the new tree is added to root. When it is false, root may still
     * supply layout parameters.
     */
    @NonNull
    public static ActivityImageSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so the result is the same as the deprecated overload called
        // with that component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityImageSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates activity_image_search and returns the binding created for it, with the cast
        // inferred from the return type.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.garrivik.business_home.R.layout.activity_image_search, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityImageSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the inflated tree is returned detached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityImageSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The explicit type argument fixes the return type of inflateInternal for this direct
        // return.
        return androidx.databinding.ViewDataBinding.<ActivityImageSearchBinding>inflateInternal(inflater, com.garrivik.business_home.R.layout.activity_image_search, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityImageSearchBinding bind(@NonNull View view) {
        // Uses the default component, like the inflate overloads.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityImageSearchBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an activity_image_search layout, because the binding is
        // looked up by that layout id and then cast.
        return (ActivityImageSearchBinding)bind(bindingComponent, view, com.garrivik.business_home.R.layout.activity_image_search);
    }
}
