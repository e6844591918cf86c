// Stand-in for the brinomex push SDK's MTCorePrivatesApi (vendor SDK not served): core switches; here only the debug log switch.
package com.brinomex.privates.core.api;

import android.content.Context;

import com.brinomex.privates.push.oth.analytics.Logger;

public final class MTCorePrivatesApi {

    private MTCorePrivatesApi() {
    }

    public static void configDebugMode(Context context, boolean enable) {
        Logger.setDebug(enable);
    }
}
