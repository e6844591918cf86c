/*
 * On translate popup dismissal, drops the popup reference, sets hasJog only when no commit set
 * hasOffset, and clears popup history state.
 */
package com.garrivik.business_home.activity

internal class TranslateDismissHandler(
    private val activity: ModelViewerActivity,
) : () -> Unit {
    override fun invoke() {
        activity.activeTranslationPopup = null
        if (!activity.hasOffset) {
            activity.hasJog = true
        }
        activity.glView.queueEvent {
            activity.renderer.clearToolPopupSceneHistoryState()
        }
    }
}
