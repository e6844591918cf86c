/*
 * Handles the Next action in the model viewer. It checks whether any placed part lies outside the
 * printable bed and records a tracking event. Then, through the main handler, it either restores
 * the last model state directly or first shows a warning dialog.
 */
package com.garrivik.business_home.activity

import com.garrivik.business_home.stl.SourceFilePlateLayout
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ktx.context
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.AlertViewUtil
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.track.TrackEventName

class NextActionRunnable(private val activity: ModelFileViewerActivity) : Runnable {
    override fun run() {
        // The bed check runs before the post, so only the resulting boolean is carried into the
        // main-handler block.
        val renderer = activity.renderer
        // 检查是否有部件超出可打印区域
        val outOfBed = renderer.buildAllInstancesExportSnapshot()?.let { snap ->
            SourceFilePlateLayout.hasAnyPartOutOfPrintableBed(snap)
        } ?: false
        // 模型预览页点击Next
        SZTrackManager.instance.trackAction(
            TrackEventName.EVENT_NEXT,
            pageId = "3d_edit",
            objectId = activity.modelId,
            reqId = SZUtil.getCurReqId()
        )

        // 在主线程显示以下内容
        activity.mainHandler.post {
            // A null export snapshot counts as no part out of bed, so restoration goes ahead
            // without a prompt.
            if (outOfBed) {
                // Only the sure action restores the model state; the cancel action does nothing
                // and leaves the scene as it is.
                val alertView = AlertViewUtil.createAlertView(
                    activity.context,
                    content = I18nTextFinder.findText(BaseApplication.instance!!, "app_3dpreview_page_model_outside_popup_title"),
                    cancelText = I18nTextFinder.findText(BaseApplication.instance!!, "app_3dpreview_page_model_outside_popup_print"),
                    sureText = I18nTextFinder.findText(BaseApplication.instance!!, "app_3dpreview_page_model_outside_popup_cancel"),
                    sureAction = { activity.restoreLastModelState() },
                    cancelAction = { }
                )

                alertView.show()
            } else {
                activity.restoreLastModelState()
            }
        }
    }
}
