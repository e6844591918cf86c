/*
 * Resets the 3D scene by first recording a widget click event and then handing the reset to the GL
 * view.
 */
package com.garrivik.business_home.activity

import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.track.TrackEventName

/**
 * 重置场景：上报点击埋点后，通过 GL 线程调用 [ModelFileViewerActivity.renderer].resetSceneToBaseline()。
 */
class ResetViewAction(
    private val activity: ModelFileViewerActivity
) : () -> Unit {

    override fun invoke() {
        SZTrackManager.getInstance().trackWidget(
            TrackEventName.EVENT_NAME_WIDGET_CLICK,
            "3d_edit",
            null,
            null,
            "reset",
            null,
            null,
            null,
            true
        )
        // The reset goes through the GL view's event queue rather than running on the calling
        // thread, and it runs after the tracking call.
        activity.glView.queueEvent { activity.renderer.resetSceneToBaseline() }
    }
}
