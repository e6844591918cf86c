/*
 * Sets hasOffset, then records the translate popup's changes into scene history on the GL queue.
 */
package com.garrivik.business_home.activity

internal class TranslateCommitHandler(
    private val activity: ModelViewerActivity,
) : () -> Unit {
    override fun invoke() {
        activity.hasOffset = true
        activity.glView.queueEvent {
            activity.renderer.commitToolPopupSceneHistory()
        }
    }
}
