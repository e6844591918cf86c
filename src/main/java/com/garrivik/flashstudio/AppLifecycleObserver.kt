/*
 * Reports app-wide visibility changes to the tracking manager. Start, resume and stop of the
 * process lifecycle each send one event, while create, pause and destroy send none.
 * ProcessLifecycleOwner delays its stop dispatch, so a configuration change alone does not produce
 * a back event.
 */
package com.garrivik.flashstudio

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.track.TrackEventName

class AppLifecycleObserver : DefaultLifecycleObserver {
    private val TAG = "AppLifecycleObserver"

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        LogUtils.dTag(TAG, "onStart")
        SZTrackManager.getInstance().trackApp(TrackEventName.EVENT_NAME_START)
    }

    override fun onResume(owner: LifecycleOwner) {
        LogUtils.dTag(TAG, "onResume")
        SZTrackManager.getInstance().trackApp(TrackEventName.EVENT_NAME_FRONT)
    }

    /**
     * Fires once the last activity has stopped, not for each activity.
     */
    override fun onStop(owner: LifecycleOwner) {
        LogUtils.dTag(TAG, "onStop")
        SZTrackManager.getInstance().trackApp(TrackEventName.EVENT_NAME_BACK)
    }
}
