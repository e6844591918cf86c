/*
 * Internal callback for the uploader's start step: on any result it first calls finishStart, then
 * forwards the code and message to the user's callback on the main thread.
 */
package com.brinomex.privates.push.oth.ma.api;

import com.brinomex.privates.push.oth.analytics.ReportUploader;

public class StartCallBack extends CallBack {
    public final StartTask startTask;

    public StartCallBack(StartTask startTask) {
        this.startTask = startTask;
    }

    @Override
    public void onCallBack(int code, String message) {
        ReportUploader.finishStart(MTMAApi.mContext);
        MTMAApi.callBackToUser(startTask.callBack, code, message);
    }
}
