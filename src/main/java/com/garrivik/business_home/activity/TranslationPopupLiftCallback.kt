/*
 * Forwards the translate popup's requested lift in pixels to the preview area.
 */
package com.garrivik.business_home.activity

class TranslationPopupLiftCallback(
    private val activity: ModelFileViewerActivity
) : (Int) -> Unit {

    override fun invoke(liftPx: Int) {
        activity.applyPreviewAreaLiftPx(liftPx)
    }
}
