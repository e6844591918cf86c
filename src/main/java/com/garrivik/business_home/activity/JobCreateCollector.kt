/*
 * Reacts to each print-job creation response, and always hides the loading indicator first. A
 * queued status logs a success event with the elapsed time, saves the first plate's thumbnail
 * under the slice task id, opens device detail, keeps the main activity on the stack and posts a
 * switch to home tab 1. A failed status shows a queue-full toast and logs a failure event. A null
 * response shows an error alert. Any other status only hides the loading indicator.
 */
package com.garrivik.business_home.activity

import androidx.core.bundle.bundleOf
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.ActivityStack
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.event.HomeTabEvent
import com.garrivik.lib_service.http.resp.JobCreateRsp
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.message.msg.SliceStatusUpdateMessage
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.router.BusinessRoute
import com.garrivik.track.TrackEventName
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import org.greenrobot.eventbus.EventBus

internal class JobCreateCollector(
    private val activity: ModelFilePrintActivity,
    private val scope: CoroutineScope,
    private val start: Long,
) : FlowCollector<JobCreateRsp?> {

    override suspend fun emit(rsp: JobCreateRsp?) {
        activity.hideLoading()
        if (rsp != null) {
            when (rsp.status) {
                SliceStatusUpdateMessage.SliceStatus.QUEUE.value -> {
                    SZTrackManager.getInstance().trackMessage(
                        TrackEventName.EVENT_NAME_JOB_SEND_MSG,
                        "preprint", "", "", "send_success",
                        mapOf(
                            "spend" to "${System.currentTimeMillis() - start}",
                            "error_msg" to ""
                        ),
                        immediately = true,
                    )
                    activity.plateAdapter.data.firstOrNull()?.let {
                        // A null imagePath becomes File(""), and the thumbnail restore is still
                        // called rather than skipped.
                        val modelThumbFile = File(it.imagePath ?: "")
                        activity.deviceVm.restoreModelFilePlateThumb(
                            activity, rsp.sliceTaskId, modelThumbFile
                        )
                    }
                    BusinessRoute.routeWithBundle(
                        "/device/deviceDetail",
                        bundleOf(
                            "sliceTaskId" to rsp.sliceTaskId,
                            "result" to activity.nowDevice
                        )
                    )
                    ActivityStack.retainActivity("com.garrivik.business_login.activity.MainActivity")
                    EventBus.getDefault().post(HomeTabEvent(1))
                }
                SliceStatusUpdateMessage.SliceStatus.FAILED.value -> {
                    ToastUtil.show(
                        I18nTextFinder.findText(
                            BaseApplication.getInstance()!!,
                            "app_ready_print_queued_somuch_toast"
                        ).replace(
                            "{number}", rsp.maxQueueSize
                        )
                    )
                    SZTrackManager.getInstance().trackMessage(
                        TrackEventName.EVENT_NAME_JOB_SEND_MSG,
                        "preprint", "", "", "send_fail",
                        mapOf(
                            "spend" to "${System.currentTimeMillis() - start}",
                            "error_msg" to ""
                        ),
                        immediately = true,
                    )
                }
            }
        } else {
            activity.showErrorAlert()
        }
    }
}
