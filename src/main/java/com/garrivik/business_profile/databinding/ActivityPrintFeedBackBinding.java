/*
 * Declares typed holders for the views of the print feedback layout, along with the static entry
 * points that inflate or attach that layout. Each public field is final and set once by the
 * constructor, from views the subclass pulls out of the inflated tree. The inflate overloads build
 * a new tree from activity_print_feed_back, while bind wraps a tree that already exists. Every
 * overload ends in the library's inflateInternal or bind, using that same layout id.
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
 * Abstract; the concrete subclass in this document supplies the views and the rebind logic.
 */
public abstract class ActivityPrintFeedBackBinding extends ViewDataBinding {
    /**
     * Fields are declared in alphabetical order and the constructor takes them in that same order.
     * A subclass must pass each view in its named position, because the types alone cannot tell
     * the many TextViews apart.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clCard;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clFeedback;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clSatisfied;
    @NonNull
    public final android.widget.EditText et;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivModel;
    @NonNull
    public final android.widget.LinearLayout llEdit;
    @NonNull
    public final android.widget.LinearLayout llNotSatisfied;
    @NonNull
    public final android.widget.LinearLayout llSatisfied;
    @NonNull
    public final android.widget.LinearLayout llTop;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvPic;
    @NonNull
    public final android.widget.TextView tvDate;
    @NonNull
    public final android.widget.TextView tvDevTitle;
    /**
     * Four fields use the lib_common DrawableTextView type: tvDevice, tvNotSatisfied, tvSatisfied
     * and tvTime. The layout must declare those IDs with that class, or the subclass's cast fails.
     */
    @NonNull
    public final com.garrivik.lib_common.view.DrawableTextView tvDevice;
    @NonNull
    public final android.widget.TextView tvFeedTitle;
    @NonNull
    public final com.garrivik.lib_common.view.DrawableTextView tvNotSatisfied;
    @NonNull
    public final android.widget.TextView tvNum;
    @NonNull
    public final android.widget.TextView tvPicTitle;
    @NonNull
    public final android.widget.TextView tvSatisTitle;
    @NonNull
    public final com.garrivik.lib_common.view.DrawableTextView tvSatisfied;
    @NonNull
    public final android.widget.TextView tvStatus;
    @NonNull
    public final android.widget.TextView tvSubTitle;
    @NonNull
    public final android.widget.TextView tvSubmit;
    @NonNull
    public final com.garrivik.lib_common.view.DrawableTextView tvTime;
    @NonNull
    public final android.widget.TextView tvTitle;
    /**
     * _localFieldCount sets how many observable local fields ViewDataBinding tracks for change
     * callbacks. The subclass here passes 0, so no field ever reaches onFieldChange.
     */
    protected ActivityPrintFeedBackBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clCard, androidx.constraintlayout.widget.ConstraintLayout clFeedback
        , androidx.constraintlayout.widget.ConstraintLayout clSatisfied, android.widget.EditText et
        , android.widget.ImageView ivBack, android.widget.ImageView ivModel, android.widget.LinearLayout llEdit
        , android.widget.LinearLayout llNotSatisfied, android.widget.LinearLayout llSatisfied
        , android.widget.LinearLayout llTop, androidx.recyclerview.widget.RecyclerView rvPic
        , android.widget.TextView tvDate, android.widget.TextView tvDevTitle
        , com.garrivik.lib_common.view.DrawableTextView tvDevice, android.widget.TextView tvFeedTitle
        , com.garrivik.lib_common.view.DrawableTextView tvNotSatisfied, android.widget.TextView tvNum
        , android.widget.TextView tvPicTitle, android.widget.TextView tvSatisTitle
        , com.garrivik.lib_common.view.DrawableTextView tvSatisfied, android.widget.TextView tvStatus
        , android.widget.TextView tvSubTitle, android.widget.TextView tvSubmit
        , com.garrivik.lib_common.view.DrawableTextView tvTime, android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clCard = clCard;
        this.clFeedback = clFeedback;
        this.clSatisfied = clSatisfied;
        this.et = et;
        this.ivBack = ivBack;
        this.ivModel = ivModel;
        this.llEdit = llEdit;
        this.llNotSatisfied = llNotSatisfied;
        this.llSatisfied = llSatisfied;
        this.llTop = llTop;
        this.rvPic = rvPic;
        this.tvDate = tvDate;
        this.tvDevTitle = tvDevTitle;
        this.tvDevice = tvDevice;
        this.tvFeedTitle = tvFeedTitle;
        this.tvNotSatisfied = tvNotSatisfied;
        this.tvNum = tvNum;
        this.tvPicTitle = tvPicTitle;
        this.tvSatisTitle = tvSatisTitle;
        this.tvSatisfied = tvSatisfied;
        this.tvStatus = tvStatus;
        this.tvSubTitle = tvSubTitle;
        this.tvSubmit = tvSubmit;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    /**
     * Uses DataBindingUtil's process-wide default component. With attachToRoot true, the new tree
     * is added to root; with false, root only supplies layout parameters.
     */
    @NonNull
    public static ActivityPrintFeedBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPrintFeedBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both this overload and the two-argument variant name the layout id directly, so a
        // renamed layout resource must be changed in both.
        return ViewDataBinding.<ActivityPrintFeedBackBinding>inflateInternal(inflater, R.layout.activity_print_feed_back, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPrintFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component; it behaves like the four-argument form with no
        // parent and no attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPrintFeedBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the layout's root layout_ attributes have nothing to
        // resolve against until the caller attaches the view.
        return ViewDataBinding.<ActivityPrintFeedBackBinding>inflateInternal(inflater, R.layout.activity_print_feed_back, null, false, component);
    }

    /**
     * Wraps a view tree already inflated from activity_print_feed_back instead of inflating a new
     * one.
     */
    public static ActivityPrintFeedBackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPrintFeedBackBinding bind(@NonNull View view, @Nullable Object component) {
        // The library picks the binding class from the layout id given here. The cast therefore
        // relies on the view having come from this layout.
        return (ActivityPrintFeedBackBinding)bind(component, view, R.layout.activity_print_feed_back);
    }
}
