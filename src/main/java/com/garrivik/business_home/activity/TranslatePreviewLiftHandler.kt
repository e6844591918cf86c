/*
 * Forwards the given safe lift in pixels unchanged to the activity.
 */
package com.garrivik.business_home.activity

/**
 * 平移浮窗预览区抬高 px：与旋转/缩放共用 [ModelViewerActivity.applyPreviewAreaLiftPx]。
 */
internal class TranslatePreviewLiftHandler(
    private val activity: ModelViewerActivity,
) : (Int) -> Unit {
    override fun invoke(safeLiftPx: Int) {
        activity.applyPreviewAreaLiftPx(safeLiftPx)
    }
}
