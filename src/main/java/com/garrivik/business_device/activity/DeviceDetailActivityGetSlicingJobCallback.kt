package com.garrivik.business_device.activity

import androidx.lifecycle.lifecycleScope
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.http.resp.OrcJobStatus
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.message.msg.SliceStatusUpdateMessage
import kotlinx.coroutines.launch

internal class DeviceDetailActivityGetSlicingJobCallback(
    private val activity: DeviceDetailActivity
) : (OrcJobStatus?) -> Unit {

    override fun invoke(task: OrcJobStatus?) {
        // A null status is ignored and leaves all state unchanged.
        val sliceTask = task ?: return

        val status = task.status
        // Queued and slicing jobs keep polling with getSlicingJob and stop the timeout.
        if (status == SliceStatusUpdateMessage.SliceStatus.QUEUE.getValue()) {
            activity.isCloudSlicing = true
            activity.sliceTimeoutJob?.cancel()
            activity.getSlicingJob(task.sliceTaskId)
        } else if (status == SliceStatusUpdateMessage.SliceStatus.SLICING.getValue()) {
            activity.isCloudSlicing = true
            activity.sliceTimeoutJob?.cancel()
            activity.getSlicingJob(task.sliceTaskId)
        } else if (status == SliceStatusUpdateMessage.SliceStatus.COMPLETED.getValue()) {
            activity.sliceTimeoutJob?.cancel()
            // A completed slice keeps polling until printTaskStatus is 1. Then cloud slicing ends
            // and the feedback pop is shown.
            if (task.printTaskStatus != 1) {
                activity.isCloudSlicing = true
                activity.getSlicingJob(task.sliceTaskId)
            } else {
                activity.isCloudSlicing = false
                activity.lifecycleScope.launch {
                    activity.profileService.showFeedbackPop(activity, "cloud_print")
                }
            }
        } else if (status == SliceStatusUpdateMessage.SliceStatus.FAILED.getValue()) {
            // A failed slice stays marked as cloud slicing but is not polled again.
            activity.isCloudSlicing = true
            activity.sliceTimeoutJob?.cancel()
        } else if (status == SliceStatusUpdateMessage.SliceStatus.CANCELED.getValue()) {
            activity.isCloudSlicing = false
            activity.sliceTimeoutJob?.cancel()
        } else {
            // An unknown status clears the flag and leaves the timeout running.
            activity.isCloudSlicing = false
        }

        // For completed slices, printTaskStatus 0 or 2 forces the flag back to true. Status 2 also
        // stops the timeout.
        if (task.status == SliceStatusUpdateMessage.SliceStatus.COMPLETED.getValue()) {
            if (task.printTaskStatus == 0) {
                activity.isCloudSlicing = true
            }
            if (task.printTaskStatus == 2) {
                activity.isCloudSlicing = true
                activity.sliceTimeoutJob?.cancel()
            }
        }

        val deviceModel = activity.detailViewModel.singleDeviceDetailLv.getValue()
            ?.detail ?: return

        val message = SliceStatusUpdateMessage()
        message.setSliceTaskId(sliceTask.sliceTaskId)
        // printTaskStatus 2 is reported as FAILED whatever the slice status says.
        message.setStatus(
            if (task.printTaskStatus == 2) {
                SliceStatusUpdateMessage.SliceStatus.FAILED.getValue()
            } else {
                sliceTask.status
            }
        )

        // A missing queue or progress block shows as 0 waiting, 0 percent, not real progress.
        message.setWaitingCount(sliceTask.queueInfo?.waitingCount ?: 0)
        message.setProgressPercentage(sliceTask.sliceProgress?.percentage ?: 0)
        message.setRealProgress(sliceTask.sliceProgress?.isRealProgress ?: false)
        deviceModel.setSliceMessage(message)

        // A "cloud_slicing" status is never reset here. Otherwise the flag picks cloud_slicing or
        // the last device status.
        if (deviceModel.status != "cloud_slicing") {
            if (activity.isCloudSlicing) {
                deviceModel.status = "cloud_slicing"
            } else {
                deviceModel.status = activity.lastDevStatus
            }
        }

        activity.lifecycleScope.launch {
            val plateThumb = activity.detailViewModel.getModelFilePlateThumb(
                deviceModel.sliceMessage?.sliceTaskId ?: ""
            )

            val fileMeta = activity.detailAdapter?.detailModel?.sliceTask?.fileMeta
            if (fileMeta == null) {
                val newFileMeta = OrcJobStatus.FileMeta(
                    I18nTextFinder.findText(
                        BaseApplication.getInstance()!!,
                        "messageTitle9"
                    ),
                    plateThumb?.path ?: "",
                    0.0f
                )

                // built but not used further
                OrcJobStatus(
                    deviceModel.sliceMessage?.sliceTaskId ?: "",
                    deviceModel.sliceMessage?.status ?: "",
                    OrcJobStatus.QueueInfo(deviceModel.sliceMessage?.waitingCount ?: 0),
                    OrcJobStatus.SliceProgress(
                        deviceModel.sliceMessage?.progressPercentage ?: 0,
                        deviceModel.sliceMessage?.isRealProgress ?: false
                    ),
                    0,
                    newFileMeta
                )
            } else {
                val thumbnailPath = fileMeta.thumbnailPath
                // Only an empty path is replaced, not a null one. The file name is rewritten with
                // it.
                if (thumbnailPath != null && thumbnailPath.isEmpty()) {
                    fileMeta.thumbnailPath = plateThumb?.path ?: ""
                    fileMeta.fileName = I18nTextFinder.findText(
                        BaseApplication.getInstance()!!,
                        "messageTitle9"
                    )
                }
            }

            // The device info is published only after the thumbnail lookup finishes.
            activity.detailViewModel.updateDeviceInfo(deviceModel)
        }
    }
}
