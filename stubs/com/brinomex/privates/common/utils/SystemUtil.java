// Stand-in for the brinomex push SDK's SystemUtil (vendor SDK not served): whether the device has a network connection.
package com.brinomex.privates.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class SystemUtil {

    private SystemUtil() {
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetworkConnecting(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
