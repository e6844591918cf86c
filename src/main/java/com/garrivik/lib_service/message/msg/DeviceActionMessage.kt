/*
 * Turns a device_status action into a normalized device detail model, caches it and broadcasts it.
 * parse reads payload.action_type, and only for device_status does it deserialize payload.data
 * with Gson. It then shifts the current slot to 0-based, copies hasRightFilament into the
 * independent material info and clears "?" material names. Finally it updates DeviceStatusCache
 * and posts the model on EventBus. Any exception, such as a missing data field making get throw,
 * is logged and nothing is posted.
 */
package com.garrivik.lib_service.message.msg

import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_service.http.resp.SZDeviceDetailModel
import com.garrivik.lib_service.message.IMessage
import com.garrivik.lib_service.util.DeviceStatusCache
import com.google.gson.Gson

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class DeviceActionMessage : IMessage {
    override fun parse(jsonObject: JSONObject) {
        try {
            val payload = jsonObject.optJSONObject("payload")
            val actionType = payload?.optString("action_type") ?: ""
            if (actionType.length > 0) {
                if (actionType == "device_status") {
                    val data = payload?.get("data")
                    val deviceInfo = Gson().fromJson(data.toString(), SZDeviceDetailModel::class.java)
                    // The device reports 1-based slots; store them 0-based
                    val currentSlot = deviceInfo.matlStationInfo?.currentSlot ?: 1
                    // Example: a reported slot 3 is stored as 2; with no slot reported, the
                    // default 1 becomes 0.
                    deviceInfo?.matlStationInfo?.currentSlot = currentSlot - 1

                    deviceInfo?.indepMatlInfo?.filament = deviceInfo.hasRightFilament
                    deviceInfo.indepMatlInfo?.let {
                        // A "?" name on the independent material becomes null, whereas "?" slot
                        // names below become an empty string.
                        if (it.materialName == "?") {
                            it.materialName = null
                        }
                    }
                    deviceInfo.matlStationInfo?.slotInfos?.let {
                        for (material in it) {
                            if (material.materialName.equals("?")) {
                                material.materialName = ""
                            }
                        }
                    }
                    // The cache is written before the post, so a subscriber that reads
                    // DeviceStatusCache during delivery sees this state.
                    DeviceStatusCache.updateFromDetail(deviceInfo!!)
                    EventBus.getDefault().post(deviceInfo)
                }
            }
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }
}
