// Stand-in for gzuliyujiang WheelPicker's TimeWheelLayout (library not served): hour, minute and (in time mode 1) second wheels, built on Android's NumberPicker.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public class TimeWheelLayout extends LinearLayout {

    /** Hour and minute, 24-hour. */
    public static final int TIME_MODE_HOUR_MINUTE = 0;
    /** Hour, minute and second, 24-hour. */
    public static final int TIME_MODE_HOUR_MINUTE_SECOND = 1;

    private final NumberPicker hourWheel;
    private final NumberPicker minuteWheel;
    private final NumberPicker secondWheel;

    /**
     * Wheels here are Android NumberPickers rather than the library's own wheel views.
     */
    public TimeWheelLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        hourWheel = wheel(context, 23);
        minuteWheel = wheel(context, 59);
        secondWheel = wheel(context, 59);
        setTimeMode(TIME_MODE_HOUR_MINUTE_SECOND);
    }

    private NumberPicker wheel(Context context, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setFormatter(v -> v < 10 ? "0" + v : String.valueOf(v));
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    public void setTimeMode(int timeMode) {
        secondWheel.setVisibility(timeMode == TIME_MODE_HOUR_MINUTE_SECOND ? VISIBLE : GONE);
        if (timeMode != TIME_MODE_HOUR_MINUTE_SECOND) secondWheel.setValue(0);
    }

    public int getSelectedHour() {
        return hourWheel.getValue();
    }

    public int getSelectedMinute() {
        return minuteWheel.getValue();
    }

    public int getSelectedSecond() {
        return secondWheel.getVisibility() == VISIBLE ? secondWheel.getValue() : 0;
    }
}
