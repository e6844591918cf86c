/*
 * Background start sequence queued by MTMAApi.start. It checks connectivity, starts session
 * tracking, prepares the uploader, then starts with the optional identity. The result goes through
 * a StartCallBack wrapping this task.
 */
package com.brinomex.privates.push.oth.ma.api;

import com.brinomex.privates.common.utils.SystemUtil;
import com.brinomex.privates.push.oth.analytics.Logger;
import com.brinomex.privates.push.oth.analytics.ReportUploader;
import com.brinomex.privates.push.oth.analytics.SessionTracker;

public class StartTask implements Runnable {

    public final CallBack callBack;
    public final UserIdentity identity;

    public StartTask(MTMAApi api, CallBack callBack, UserIdentity identity) {
        this.callBack = callBack;

        this.identity = identity;
    }

    @Override
    public void run() {

        // Without a network, start ends here with CODE_UNKNOWN on the main thread, and no tracking
        // or uploader step runs.
        if (!SystemUtil.isNetworkConnecting(MTMAApi.mContext)) {
            Logger.d("MTMAApi", "can't network 1");
            MTMAApi.callBackToUser(callBack, CallBack.CODE_UNKNOWN, "can't network");
            return;
        }

        SessionTracker.startTracking(MTMAApi.mContext);
        ReportUploader.prepareStart(MTMAApi.mContext);
        StartCallBack startCallBack = new StartCallBack(this);
        ReportUploader.startWithIdentity(MTMAApi.mContext, identity, startCallBack);
    }
}
