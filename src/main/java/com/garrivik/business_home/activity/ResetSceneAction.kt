/*
 * Logs the reset click, then asks the renderer to restore the scene baseline.
 */
package com.garrivik.business_home.activity

import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.track.TrackEventName

internal class ResetSceneAction(
    private val activity: ModelViewerActivity,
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
            true,
        )
        // Queued on the GL view, so the reset runs after any work already waiting on that queue.
        activity.glView.queueEvent {
            activity.renderer.resetSceneToBaseline()
        }
    }
}
