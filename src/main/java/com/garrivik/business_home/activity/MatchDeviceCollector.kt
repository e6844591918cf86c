/*
 * Collects device-list results for the print screen and shows the outcome on
 * ModelFilePrintActivity. A null model hides the device and heat-bed block. Otherwise the model's
 * statuses are merged into DeviceStatusCache, and ready or idle devices are passed to
 * showMatchedDevice. If there are none, the first device becomes current and the screen shows a
 * not-matched tip and button state. Every path ends with initPrintParam.
 */
package com.garrivik.business_home.activity

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.http.resp.DeviceListModel
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.message.msg.SliceStatusUpdateMessage
import com.garrivik.lib_service.util.DeviceStatusCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class MatchDeviceCollector<T>(
    private val scope: CoroutineScope,
    private val activity: ModelFilePrintActivity
) : FlowCollector<DeviceListModel?> {

    override suspend fun emit(model: DeviceListModel?) {
        if (model != null) {
            activity.binding.clDeviceAndHeatBed.visibility = View.VISIBLE
            DeviceStatusCache.mergeFromApi(model.detail)
            // Only devices reporting "ready" or "idle" count as matches; any other status string,
            // including null, is left out.
            val ready =
                model.detail.filter { it.status == "ready" || it.status == "idle" }
            if (ready.isEmpty()) {
                activity.nowDevice = model.detail.first()
                // A device counts as busy when it has a non-empty slice task id and the task's
                // status is neither completed nor canceled. For example, an id with a running
                // status gives busy, while the same id with a completed status does not.
                val isBusy = !TextUtils.isEmpty(activity.nowDevice.sliceTask?.sliceTaskId)
                        && activity.nowDevice.sliceTask?.status != SliceStatusUpdateMessage.SliceStatus.COMPLETED.value
                        && activity.nowDevice.sliceTask?.status != SliceStatusUpdateMessage.SliceStatus.CANCELED.value
                if (isBusy) {
                    activity.nowDevice.status = "busy"
                    // This runs after mergeFromApi, so the local "busy" value replaces whatever
                    // the API merge put in the cache for this device.
                    DeviceStatusCache.put(activity.nowDevice.deviceID, activity.nowDevice.status)
                }
                activity.binding.tvMaterialTips.visibility = View.GONE
                activity.binding.tvDeviceTips.visibility = View.VISIBLE
                activity.binding.tvDeviceTips.text =
                    I18nTextFinder.findText(
                        BaseApplication.getInstance()!!,
                        "app_ready_print_device_sheet_status_not_tips"
                    )
                activity.binding.tvDeviceTips.setOnClickListener {
                    activity.showDeviceFilterPop()
                }
                // 设备不匹配
                activity.lifecycleScope.launch {
                    // The emit runs in its own coroutine on the activity's lifecycle scope, so
                    // this collector moves on without waiting for btnFlow's subscribers.
                    activity.btnFlow.emit(BtnState.DEVICE_NOT_MATCH)
                }
                activity.showMaterialViews()
            } else {
                // With at least one match, toast and selection handling is left to the activity,
                // using its toastNeeded flag.
                activity.showMatchedDevice(ready, activity.toastNeeded)
            }
            activity.initPrintParam()
        } else {
            // No model means there is no device to show, but material views and print parameters
            // are still set up.
            activity.binding.clDeviceAndHeatBed.visibility = View.GONE
            activity.showMaterialViews()
            activity.initPrintParam()
        }
    }
}
