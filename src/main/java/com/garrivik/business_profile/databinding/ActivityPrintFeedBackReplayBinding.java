/*
 * Declares typed access to the activity_print_feed_back_replay layout, covering 18 views and one
 * included title binding. It also provides static entry points that inflate or attach that layout.
 * The constructor stores each argument once in a final field, and the subclass in this document
 * supplies them from the slots found by mapBindings. inflate builds a new tree, bind wraps an
 * existing one, and both hand the same layout id to the library.
 */
package com.garrivik.business_profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_profile.R;

/**
 * Abstract; the concrete subclass fills these fields and handles rebinding of the title include.
 */
public abstract class ActivityPrintFeedBackReplayBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clCard;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clFeedback;
    /**
     * clReplay is a LinearLayout, unlike clCard and clFeedback, which are ConstraintLayouts.
     * Casting it to ConstraintLayout would fail.
     */
    @NonNull
    public final android.widget.LinearLayout clReplay;
    @NonNull
    public final android.widget.ImageView ivModel;
    @NonNull
    public final android.widget.ImageView ivStatus;
    /**
     * A nested binding rather than a View, so its views are reached through its own fields. The
     * subclass registers it as contained so it rebinds with this screen.
     */
    @NonNull
    public final com.garrivik.lib_common.databinding.ViewTitleBinding layoutTitle;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvPic;
    @NonNull
    public final android.widget.TextView tvDate;
    @NonNull
    public final android.widget.TextView tvDevTitle;
    @NonNull
    public final com.garrivik.lib_common.view.DrawableTextView tvDevice;
    @NonNull
    public final android.widget.TextView tvFeedContent;
    @NonNull
    public final android.widget.TextView tvFeedDate;
    @NonNull
    public final android.widget.TextView tvFeedStatus;
    @NonNull
    public final android.widget.TextView tvFeedTitle;
    @NonNull
    public final android.widget.TextView tvPrintTitle;
    @NonNull
    public final android.widget.TextView tvReplayTitle;
    @NonNull
    public final android.widget.TextView tvStatus;
    @NonNull
    public final com.garrivik.lib_common.view.DrawableTextView tvTime;
    @NonNull
    public final android.webkit.WebView webview;
    /**
     * Parameters are in alphabetical field order. A subclass must pass the title binding sixth and
     * every view in its named position, since many share the TextView type.
     */
    protected ActivityPrintFeedBackReplayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clCard, androidx.constraintlayout.widget.ConstraintLayout clFeedback
        , android.widget.LinearLayout clReplay, android.widget.ImageView ivModel
        , android.widget.ImageView ivStatus, com.garrivik.lib_common.databinding.ViewTitleBinding layoutTitle
        , androidx.recyclerview.widget.RecyclerView rvPic, android.widget.TextView tvDate
        , android.widget.TextView tvDevTitle, com.garrivik.lib_common.view.DrawableTextView tvDevice
        , android.widget.TextView tvFeedContent, android.widget.TextView tvFeedDate
        , android.widget.TextView tvFeedStatus, android.widget.TextView tvFeedTitle
        , android.widget.TextView tvPrintTitle, android.widget.TextView tvReplayTitle
        , android.widget.TextView tvStatus, com.garrivik.lib_common.view.DrawableTextView tvTime
        , android.webkit.WebView webview
    ) {
        // The subclass passes 1 here, reserving local field 0 for layoutTitle.
        super(_bindingComponent, _root, _localFieldCount);
        this.clCard = clCard;
        this.clFeedback = clFeedback;
        this.clReplay = clReplay;
        this.ivModel = ivModel;
        this.ivStatus = ivStatus;
        this.layoutTitle = layoutTitle;
        this.rvPic = rvPic;
        this.tvDate = tvDate;
        this.tvDevTitle = tvDevTitle;
        this.tvDevice = tvDevice;
        this.tvFeedContent = tvFeedContent;
        this.tvFeedDate = tvFeedDate;
        this.tvFeedStatus = tvFeedStatus;
        this.tvFeedTitle = tvFeedTitle;
        this.tvPrintTitle = tvPrintTitle;
        this.tvReplayTitle = tvReplayTitle;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
        this.webview = webview;
    }

    @NonNull
    public static ActivityPrintFeedBackReplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot true, the tree is added to root; otherwise
        // root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPrintFeedBackReplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityPrintFeedBackReplayBinding>inflateInternal(inflater, R.layout.activity_print_feed_back_replay, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPrintFeedBackReplayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPrintFeedBackReplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the caller attaches the returned root itself.
        return ViewDataBinding.<ActivityPrintFeedBackReplayBinding>inflateInternal(inflater, R.layout.activity_print_feed_back_replay, null, false, component);
    }

    /**
     * Wraps a view tree already inflated from this layout instead of inflating a new one.
     */
    public static ActivityPrintFeedBackReplayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPrintFeedBackReplayBinding bind(@NonNull View view, @Nullable Object component) {
        // The library chooses the binding class from the layout id given here. The cast relies on
        // the view having come from this layout.
        return (ActivityPrintFeedBackReplayBinding)bind(component, view, R.layout.activity_print_feed_back_replay);
    }
}
