/*
 * Passes the rotate popup's requested lift in pixels to the activity's preview area.
 */
package com.garrivik.business_home.activity

class RotatePopupLiftCallback(
    private val activity: ModelFileViewerActivity
) : (Int) -> Unit {

    override fun invoke(liftPx: Int) {
        activity.applyPreviewAreaLiftPx(liftPx)
    }
}
