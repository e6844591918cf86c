/*
 * Holds a device's inner and outer loop switches and sends both states at once through
 * MessageSender. The toggles keep the switches exclusive: turning one on turns the other off, but
 * turning one off leaves the other unchanged.
 */
package com.garrivik.business_device.viewmodel

import com.garrivik.lib_common.base.BaseViewModel
import com.garrivik.lib_service.message.MessageSender

class DeviceDetailFilterVM(private val messageSender: MessageSender) : BaseViewModel() {

    var innerLoopStatus: Boolean = false //内循环的状态，默认不开启
    var outLoopStatus: Boolean = false //外循环的状态，默认不开启
    var deviceId: String = ""
    var accountID: String = ""


    fun updateInnerLoopFilterStatus() {
        innerLoopStatus = !innerLoopStatus
        //打开内循环 则关闭外循环
        if (innerLoopStatus) {
            outLoopStatus = false
        }
    }

    fun updateOutLoopFilterStatus() {
        outLoopStatus = !outLoopStatus
        //打开外循环 则关闭内循环
        if (outLoopStatus) {
            innerLoopStatus = false
        }
    }

    /**
     * 循环 api
     */
    fun loopApi() {
        // Example: after updateInnerLoopFilterStatus from both off, this gives internal open and
        // external close.
        val internalStatus = if (innerLoopStatus) "open" else "close"
        val externalStatus = if (outLoopStatus) "open" else "close"
        val loopStatus = mapOf<String, String>(
                "internal" to internalStatus,
                "external" to externalStatus
        )
        // deviceId and accountID are sent as currently set, empty unless assigned.
        messageSender.loopAction(deviceId, accountID, loopStatus)
    }
}
