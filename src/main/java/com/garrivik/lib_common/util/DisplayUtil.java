/*
 * Converts between dp and pixels and reads the status bar height and full screen size. Each method
 * reads resources or the window service from BaseApplication.getInstance().
 */
package com.garrivik.lib_common.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.garrivik.lib_common.base.BaseApplication;

public class DisplayUtil {
    public static int px2dp(float pxValue) {
        final float scale = BaseApplication.getInstance().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest integer: 45px at
        // density 2.0 gives 22.5 + 0.5 = 23.0, so the result is 23.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int dp2px(float dpValue) {
        final float scale = BaseApplication.getInstance().getResources().getDisplayMetrics().density;
        // Same rounding: 10dp at density 1.5 gives 15.0 + 0.5 = 15.5, which the cast truncates to
        // 15.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getStatusBarHeight() {
        // Looks up the platform's status_bar_height dimen by name. An id of 0 means it was not
        // found, and the method then returns 0.
        int resourceId = BaseApplication.getInstance().getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = BaseApplication.getInstance().getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public static int getScreenWidthPx() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) BaseApplication.getInstance().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        return screenWidth;
    }

    public static int getScreenHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) BaseApplication.getInstance().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }
}
