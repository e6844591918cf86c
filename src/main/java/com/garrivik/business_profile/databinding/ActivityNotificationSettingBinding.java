/*
 * Holds final, typed references to the views of the notification-setting layout: five switches,
 * their labels, start and end time labels, divider lines and two guidelines. It also offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_notification_setting, and both bind overloads end in the base bind with the
 * same layout id. Overloads without a component argument fill it with
 * DataBindingUtil.getDefaultComponent(). The fields are set once by the constructor, which the
 * concrete subclass calls after it has located each view.
 */
package com.garrivik.business_profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_profile.R;

public abstract class ActivityNotificationSettingBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clBottom;

    @NonNull
    public final ConstraintLayout clTime;

    @NonNull
    public final LinearLayout clTop;

    @NonNull
    public final Guideline guideline0;

    @NonNull
    public final Guideline guideline1;

    @NonNull
    public final View line0;

    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final View line3;

    @NonNull
    public final RelativeLayout rlDoNotDisturb;

    @NonNull
    public final Switch swDoNotDisturb;

    @NonNull
    public final Switch swInteractiveNotification;

    @NonNull
    public final Switch swPrintJob;

    @NonNull
    public final Switch swPushNotification;

    @NonNull
    public final Switch swSystemNotification;

    @NonNull
    public final TextView tvDoNotDisturb;

    @NonNull
    public final TextView tvEnd;

    @NonNull
    public final TextView tvPushNotification;

    @NonNull
    public final TextView tvStart;

    /**
     * Receives views the subclass has already located, in this fixed parameter order;
     * _localFieldCount is passed to the base class as the number of observable fields it tracks.
     * The five Switch parameters share a type, so swapping two of them still compiles but attaches
     * the wrong switch to a field, for example swPrintJob receiving the push-notification switch.
     */
    protected ActivityNotificationSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clBottom, ConstraintLayout clTime, LinearLayout clTop
        , Guideline guideline0, Guideline guideline1, View line0, View line1, View line2
        , View line3, RelativeLayout rlDoNotDisturb, Switch swDoNotDisturb, Switch swInteractiveNotification
        , Switch swPrintJob, Switch swPushNotification, Switch swSystemNotification, TextView tvDoNotDisturb, TextView tvEnd
        , TextView tvPushNotification, TextView tvStart) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clBottom = clBottom;
        this.clTime = clTime;
        this.clTop = clTop;
        this.guideline0 = guideline0;
        this.guideline1 = guideline1;
        this.line0 = line0;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.rlDoNotDisturb = rlDoNotDisturb;
        this.swDoNotDisturb = swDoNotDisturb;
        this.swInteractiveNotification = swInteractiveNotification;
        this.swPrintJob = swPrintJob;
        this.swPushNotification = swPushNotification;
        this.swSystemNotification = swSystemNotification;
        this.tvDoNotDisturb = tvDoNotDisturb;
        this.tvEnd = tvEnd;
        this.tvPushNotification = tvPushNotification;
        this.tvStart = tvStart;
    }

    /**
     * Use when a parent is available: root supplies layout params for the inflated root, and when
     * attachToRoot is true the hierarchy is also added to root.
     */
    @NonNull
    public static ActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the overload above but with an explicit component, which inflateInternal receives
     * along with the fixed layout id.
     */
    @NonNull
    @Deprecated
    public static ActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityNotificationSettingBinding>inflateInternal(inflater, R.layout.activity_notification_setting, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the inflated tree is left detached for the caller to add or pass
     * to setContentView.
     */
    @NonNull
    public static ActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null root and attachToRoot false, so layout params in the XML root are not resolved
     * against any parent.
     */
    @NonNull
    @Deprecated
    public static ActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityNotificationSettingBinding>inflateInternal(inflater, R.layout.activity_notification_setting, null, false, component);
    }

    /**
     * Wraps an existing view tree instead of inflating; the cast in the overload below only holds
     * if the view was inflated from activity_notification_setting.
     */
    public static ActivityNotificationSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityNotificationSettingBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (ActivityNotificationSettingBinding)bind(component, view, R.layout.activity_notification_setting);
    }
}
