/*
 * Collects device lists from a flow and chooses which device the one-key print screen shows and
 * what the bottom button reports. A null list hides the device and heat bed area. Otherwise only
 * devices with status "ready" or "idle" count as matches, and any matches go to showMatchedDevice.
 * With no match, the first device is used anyway: it is marked busy if it has an unfinished slice
 * task, a not-matching tip that opens the device filter is shown, and DEVICE_NOT_MATCH is emitted.
 * Both outer branches end with initPrintParam.
 */
package com.garrivik.business_home.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.http.resp.DeviceListModel
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.message.msg.SliceStatusUpdateMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class DeviceMatchCollector<T>(
    private val scope: CoroutineScope,
    private val activity: OneKeyPrintActivity,
) : FlowCollector<DeviceListModel?> {
    override suspend fun emit(value: DeviceListModel?) {
        if (value != null) {
            // 有设备
            activity.binding.clDeviceAndHeatBed.visibility = View.VISIBLE
            // For example, a list with statuses "busy" and "idle" yields one match, so the else
            // branch runs.
            val readyDevice = value.detail.filter { it.status == "ready" || it.status == "idle" }
            if (readyDevice.isEmpty()) {
                // 没有匹配到合适的设备，不弹框，底部按钮提示设备不匹配
                activity.nowDevice = value.detail.first()
                with(activity) {
                    // A device is marked busy only when it has a non-empty slice task id whose
                    // status is neither COMPLETED nor CANCELED. A COMPLETED task leaves the status
                    // as it was.
                    if (nowDevice.sliceTask?.sliceTaskId.isNullOrEmpty().not()
                        && nowDevice.sliceTask?.status != SliceStatusUpdateMessage.SliceStatus.COMPLETED.value
                        && nowDevice.sliceTask?.status != SliceStatusUpdateMessage.SliceStatus.CANCELED.value
                    ) {
                        nowDevice.status = "busy"
                    }
                }

                activity.binding.tvMaterialTips.visibility = View.GONE
                with(activity) {
                    binding.tvDeviceTips.visibility = View.VISIBLE
                    binding.tvDeviceTips.text = I18nTextFinder.findText(
                        BaseApplication.getInstance()!!,
                        "app_ready_print_device_sheet_status_not_tips"
                    )
                    binding.tvDeviceTips.setOnClickListener {
                        activity.showDeviceFilterPop()
                    }
                }

                // The emit is launched in the activity's lifecycle scope, so this collector does
                // not wait for it and the emit stops when that scope is cancelled.
                activity.lifecycleScope.launch {
                    activity.btnFlow.emit(BtnState.DEVICE_NOT_MATCH)
                }

                activity.showMaterialViews()
            } else {
                // 有匹配到的设备，是否提示用户由toastNeeded决定
                activity.showMatchedDevice(readyDevice, activity.toastNeeded)
            }
            // This runs only after nowDevice has been set or the matched devices have been handed
            // over.
            activity.initPrintParam()
        } else {
            // 没有任何设备
            activity.binding.clDeviceAndHeatBed.visibility = View.GONE
            activity.showMaterialViews()
            activity.initPrintParam()
        }
    }
}
