/*
 * Records the scale popup's changes into scene history on the GL view's queue.
 */
package com.garrivik.business_home.activity

internal class ScaleCommitHandler(
    private val activity: ModelViewerActivity,
) : () -> Unit {
    override fun invoke() {
        activity.glView.queueEvent {
            activity.renderer.commitToolPopupSceneHistory()
        }
    }
}
