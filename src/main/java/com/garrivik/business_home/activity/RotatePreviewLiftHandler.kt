/*
 * Passes the rotate popup's lift in pixels straight to the activity's preview-area lift.
 */
package com.garrivik.business_home.activity

/**
 * 抬高逻辑与 [TranslatePreviewLiftHandler] 一致。
 */
internal class RotatePreviewLiftHandler(
    private val activity: ModelViewerActivity,
) : (Int) -> Unit {
    override fun invoke(safeLiftPx: Int) {
        activity.applyPreviewAreaLiftPx(safeLiftPx)
    }
}
