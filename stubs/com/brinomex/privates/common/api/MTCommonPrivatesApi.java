// Stand-in for the brinomex push SDK's MTCommonPrivatesApi (vendor SDK not served): messages to the SDK's main process, which does not exist here (no push server), so a message is only logged.
package com.brinomex.privates.common.api;

import android.content.Context;
import android.os.Bundle;

import com.brinomex.privates.push.oth.analytics.Logger;

public final class MTCommonPrivatesApi {

    private MTCommonPrivatesApi() {
    }

    public static void sendMessageToMainProcess(Context context, int what, Bundle bundle) {
        Logger.i("MTCommonPrivatesApi", "sendMessageToMainProcess what=" + what + " " + bundle);
    }
}
