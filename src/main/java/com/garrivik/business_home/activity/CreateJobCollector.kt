/*
 * Handles each job-creation response that the createJob flow emits. Loading is hidden first on
 * every emission, and a null response shows an error alert and stops. A queued status records
 * send_success with the elapsed milliseconds. It then opens the device detail page with the slice
 * task id and current device, keeps MainActivity on the activity stack and posts HomeTabEvent(1).
 * A failed status shows a localized queue-full toast and records send_fail, and any other status
 * does nothing.
 */
package com.garrivik.business_home.activity

import androidx.core.os.bundleOf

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

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

import org.greenrobot.eventbus.EventBus

internal class CreateJobCollector(
    private val activity: OneKeyPrintActivity,
    @Suppress("UNUSED_PARAMETER") private val scope: CoroutineScope,
    private val start: Long,
) : FlowCollector<JobCreateRsp?> {
    override suspend fun emit(value: JobCreateRsp?) {
        // Loading is hidden before the null check, so every emitted value, including null, clears
        // the indicator.
        activity.hideLoading()
        val rsp = value ?: run {
            activity.showErrorAlert()
            return
        }
        // The status is compared with the raw value of each SliceStatus entry, not with the enum
        // itself.
        when (rsp.status) {
            SliceStatusUpdateMessage.SliceStatus.QUEUE.value -> {
                // The spend value is wall-clock milliseconds since start. For example, a start of
                // 1000 and a current time of 3500 give "2500". The error_msg value is always empty
                // here.
                SZTrackManager.getInstance().trackMessage(
                    TrackEventName.EVENT_NAME_JOB_SEND_MSG,
                    "preprint",
                    "",
                    "",
                    "send_success",
                    mapOf(
                        "spend" to (System.currentTimeMillis() - start).toString(),
                        "error_msg" to "",
                    ),
                    null,
                    null,
                    true,
                )
                BusinessRoute.routeWithBundle(
                    "/device/deviceDetail",
                    bundleOf(
                        "sliceTaskId" to rsp.sliceTaskId,
                        "result" to activity.nowDevice,
                    ),
                )
                ActivityStack.retainActivity("com.garrivik.business_login.activity.MainActivity")
                EventBus.getDefault().post(HomeTabEvent(1))
            }

            SliceStatusUpdateMessage.SliceStatus.FAILED.value -> {
                // The {number} placeholder in the localized text is filled with rsp.maxQueueSize
                // from the response.
                ToastUtil.show(
                    I18nTextFinder.findText(
                        BaseApplication.getInstance()!!,
                        "app_ready_print_queued_somuch_toast",
                    ).replace("{number}", rsp.maxQueueSize),
                )
                SZTrackManager.getInstance().trackMessage(
                    TrackEventName.EVENT_NAME_JOB_SEND_MSG,
                    "preprint",
                    "",
                    "",
                    "send_fail",
                    mapOf(
                        "spend" to (System.currentTimeMillis() - start).toString(),
                        "error_msg" to "",
                    ),
                    null,
                    null,
                    true,
                )
            }

            else -> Unit
        }
    }
}
