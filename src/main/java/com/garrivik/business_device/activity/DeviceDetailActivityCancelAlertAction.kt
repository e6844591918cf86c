package com.garrivik.business_device.activity

import androidx.lifecycle.lifecycleScope
import com.garrivik.lib_service.message.msg.SliceStatusUpdateMessage
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.track.TrackEventName
import kotlinx.coroutines.launch

/**
 * A slice cancel goes through homeVM.cancelJob and returns early. Any other cancel clears the
 * local slicing state and sends the device "cancel" action.
 */
internal class DeviceDetailActivityCancelAlertAction(
    private val isSlice: Boolean,
    private val activity: DeviceDetailActivity
) : () -> Unit {

    override fun invoke() {
        if (isSlice) {
            activity.showLoading()
            val taskId = activity.sliceTaskId
            // Set once the cancel callback owns the loading indicator, so it is not hidden twice.
            var hidden = false

            if (taskId != null) {
                val status = activity.detailViewModel.singleDeviceDetailLv.getValue()
                    ?.detail?.sliceMessage?.status

                // The tracked label is "cancel_queue" only while the slice status is QUEUE.
                SZTrackManager.getInstance().trackWidget(
                    TrackEventName.EVENT_NAME_WIDGET_CLICK,
                    "device_monitor",
                    "",
                    "",
                    if (status == SliceStatusUpdateMessage.SliceStatus.QUEUE.getValue()) {
                        "cancel_queue"
                    } else {
                        "cancel_slice"
                    },
                    mapOf("id" to taskId),
                    null,
                    null,
                    true
                )

                // loading is hidden by the callback once the job is cancelled
                activity.homeVM.cancelJob(activity, taskId) { ignoreIt ->
                    if (ignoreIt) {
                        // Loading is hidden and the screen closed only when the callback reports
                        // true. A false result leaves the loading shown.
                        activity.lifecycleScope.launch {
                            activity.hideLoading()
                            activity.finish()
                        }
                    }
                }
                hidden = true
            }

            // Without a task id nothing else would hide the loading, so it is hidden here.
            if (!hidden) {
                activity.hideLoading()
            }
            return
        }

        SZTrackManager.getInstance().trackWidget(
            TrackEventName.EVENT_NAME_WIDGET_CLICK,
            "device_monitor",
            "",
            "",
            "cancel_print",
            mapOf("id" to activity.model.deviceID),
            null,
            null,
            true
        )

        activity.isCloudSlicing = false
        // An empty string is not null, so a later slice cancel still takes the cancelJob branch.
        activity.sliceTaskId = ""
        activity.sliceTimeoutJob?.cancel()
        activity.detailViewModel.deviceAction("cancel")
    }
}
