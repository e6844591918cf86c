/*
 * Builds JSON command maps for printers and for the signed-in user's own topic, and hands them off
 * for delivery. Most methods wrap a "cmd" name and optional "args" in a map and pass it to
 * MessageHandle.sendDeviceCmd along with the device id and group topic. kickoff, printCloudJob,
 * slicerLogout and syncUserInfoToOrca instead serialize the map with Gson and call the injected
 * IMessageProcessor.sendMessage with a number and a topic. Optional success and failure callbacks
 * are passed on unchanged. No state outlives a call.
 */
package com.garrivik.lib_service.message

import com.garrivik.lib_common.net.config.TokenData
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_service.http.resp.MqttConfigModel
import com.garrivik.lib_service.message.handle.MessageHandle
import com.google.gson.Gson
import java.util.UUID

/**
 * The injected processor is used only for logout and for the four direct sends. Every device
 * command goes through the MessageHandle name instead.
 */
class MessageSender(private val messageProcessor: IMessageProcessor) {


    /**
     * Delegates straight to the processor and builds no payload.
     */
    fun logout() {
        messageProcessor.logout()
    }

    fun unbindDevice(deviceId: String, gTopic: String) {
        // Carries only the command name, with no "args" entry.
        val map = mapOf("cmd" to "deviceUnregister_cmd")
        MessageHandle.sendDeviceCmd(
            deviceId, gTopic, "deviceUnregister_cmd", map
        )
    }


    fun syncUnbindDevice(deviceId: String, gTopic: String) {
        // The map has no "cmd" key: it is a "pub" event whose nested payload names the device. It
        // is still routed through sendDeviceCmd, with the event type as the command name.
        val map = mapOf("action" to "pub",
            "eventType" to "app_slicer_sync",
            "payload" to mapOf("action" to "del",
                "deviceID" to deviceId))
        MessageHandle.sendDeviceCmd(
            deviceId, gTopic, "app_slicer_sync", map
        )
    }


    /**
     * 踢下线
     *
     * @param uTopic
     */
    fun kickoff(uTopic: String) {
        // Gson returns null for a null or empty string, so with no stored token the elvis return
        // skips the send entirely.
        val tokenJson = SpUtil.getString("kUserCenterAccessTokenData")
        val tokenData = Gson().fromJson(tokenJson, TokenData::class.java) ?: return

        // With a stored uuid of "abc", the payload carries clientId "android_abc" and the current
        // epoch milliseconds as time.
        val map = mapOf(
            "eventType" to "kickoff",
            "payload" to mapOf(
                "clientType" to "android",
                "clientId" to "android" + "_" + tokenData.uuid,
                "time" to System.currentTimeMillis()
            )
        )
        // Goes to the user topic given by the caller rather than a device topic, so there is no
        // device id and no callbacks.
        messageProcessor.sendMessage(Gson().toJson(map), 1, uTopic)


    }

    fun clearStatusAction(deviceId: String, gTopic: String) {
        // The action is fixed, so unlike plateControl the caller supplies nothing but the target.
        val map = mapOf(
            "cmd" to "stateCtrl_cmd", "args" to mapOf("action" to "setClearPlatform")
        )
        MessageHandle.sendDeviceCmd(
            deviceId, gTopic, "stateCtrl_cmd", map
        )
    }

    fun getDeviceInfo(deviceId: String, gTopic: String) {
        val map = mapOf("cmd" to "deviceUpdateDetail_cmd")
        MessageHandle.sendDeviceCmd(deviceId, gTopic, "deviceUpdateDetail_cmd", map)


    }

    fun plateControl(deviceId: String, gTopic: String, value: String) {
        // The caller's string is placed verbatim under args.action, with no check against allowed
        // values.
        val map = mapOf(
            "cmd" to "plateDetectControl_cmd", "args" to mapOf("action" to value)
        )
        MessageHandle.sendDeviceCmd(
            deviceId, gTopic, "plateDetectControl_cmd", map
        )
    }


    fun radarControl(deviceId: String, gTopic: String, value: String) {
        val map = mapOf(
            "cmd" to "firstLayerDetectControl_cmd", "args" to mapOf("action" to value)
        )
        MessageHandle.sendDeviceCmd(
            deviceId, gTopic, "firstLayerDetectControl_cmd", map
        )
    }

    fun jobControl(deviceId: String, gTopic: String, data: Map<String, String>) {
        // The caller's map becomes "args" as is, so its keys must already match what the device
        // expects.
        val map = mapOf("cmd" to "jobCtl_cmd", "args" to data)

        MessageHandle.sendDeviceCmd(
            deviceId, gTopic, "jobCtl_cmd", map
        )
    }


    fun temperatureAction(deviceId: String, gTopic: String, data: Map<String, Int>) {
        // Shares the command name with temperatureActions. Here each value is a single Int, e.g.
        // {"a": 200}.
        val map = mapOf("cmd" to "temperatureCtl_cmd", "args" to data)
        MessageHandle.sendDeviceCmd(
            deviceId, gTopic, "temperatureCtl_cmd", map
        )
    }

    fun temperatureActions(
        deviceId: String, gTopic: String, data: Map<String, IntArray>
    ) {
        // Gson writes each IntArray as a JSON array, so {"a": [200, 60]} is sent under the same
        // command as the single-value form.
        val map = mapOf("cmd" to "temperatureCtl_cmd", "args" to data)
        MessageHandle.sendDeviceCmd(
            deviceId, gTopic, "temperatureCtl_cmd", map
        )

    }

    fun deviceInfoAction(
        deviceId: String, gTopic: String, data: Map<String, Any>
    ) {
        // Values are typed Any, so whatever Gson makes of each value reaches the device unchecked.
        val map = mapOf("cmd" to "printerCtl_cmd", "args" to data)

        MessageHandle.sendDeviceCmd(
            deviceId, gTopic, "printerCtl_cmd", map
        )
    }

    fun lightAction(
        deviceId: String, gTopic: String, lightValue: String
    ) {
        val map = mapOf(
            "cmd" to "lightControl_cmd", "args" to mapOf("status" to lightValue)
        )

        MessageHandle.sendDeviceCmd(
            deviceId, gTopic, "lightControl_cmd", map
        )
    }

    fun fanAction(
        deviceId: String, gTopic: String, value: String
    ) {
        val map = mapOf(
            "cmd" to "clearFan_cmd", "args" to mapOf("status" to value)
        )

        MessageHandle.sendDeviceCmd(
            deviceId, gTopic, "clearFan_cmd", map
        )
    }

    fun loopAction(
        deviceId: String, gTopic: String, data: Map<String, String>
    ) {
        val map = mapOf("cmd" to "circulateCtl_cmd", "args" to data)
        MessageHandle.sendDeviceCmd(
            deviceId, gTopic, "circulateCtl_cmd", map
        )

    }

    fun setMaterials(
        deviceId: String,
        gTopic: String,
        slot: Int,
        materialType: String,
        rgb: String,
        success: (() -> Unit)?,
        failure: (() -> Unit)?
    ) {
        // Callers pass a zero-based slot that is sent one-based, e.g. slot 0 becomes 1. The colour
        // is upper-cased, so "ff00aa" becomes "FF00AA".
        val map = mapOf(
            "cmd" to "msConfig_cmd", "args" to mapOf(
                "slot" to slot + 1, "mt" to materialType, "rgb" to rgb.uppercase()
            )
        )
        MessageHandle.sendDeviceCmd(
            deviceId, gTopic, "msConfig_cmd", map, success = success, failure = failure
        )

    }


    fun setIpdMs(deviceId: String, gTopic: String, materialType: String, rgb: String) {
        // Has no slot, and upper-cases rgb the same way setMaterials does.
        val map = mapOf(
            "cmd" to "ipdMsConfig_cmd", "args" to mapOf("mt" to materialType, "rgb" to rgb.uppercase())
        )
        MessageHandle.sendDeviceCmd(deviceId, gTopic, "ipdMsConfig_cmd", map)

    }


    fun materialsStationAction(
        deviceId: String, gTopic: String, slot: Int, action: Int
    ) {
        // Applies the same zero-to-one-based slot shift as setMaterials, so both commands address
        // the same slot for the same index.
        val map = mapOf(
            "cmd" to "ms_cmd", "args" to mapOf(
                "action" to action, "slot" to slot + 1
            )
        )

        MessageHandle.sendDeviceCmd(deviceId, gTopic, "ms_cmd", map)
    }

    fun ipdMsAction(
        deviceId: String, gTopic: String, action: Int
    ) {
        val map = mapOf(
            "cmd" to "ipdMs_cmd", "args" to mapOf(
                "action" to action
            )
        )
        MessageHandle.sendDeviceCmd(deviceId, gTopic, "ipdMs_cmd", map)

    }


    fun changeDeviceName(
        deviceId: String,
        gTopic: String,
        deviceName: String,
        success: (() -> Unit)? = null,
        failure: (() -> Unit)? = null
    ) {
        val map = mapOf(
            "cmd" to "reName_cmd", "args" to mapOf("name" to deviceName)
        )
        MessageHandle.sendDeviceCmd(deviceId, gTopic, "reName_cmd", map, success = success, failure = failure)
    }

    fun deviceLeveling(
        deviceId: String,
        gTopic: String,
        leveling: Boolean,
        vibration: Boolean,
        success: (() -> Unit)? = null,
        failure: (() -> Unit)? = null
    ) {

        // Each Boolean becomes the string "open" or "close" rather than a JSON boolean.
        val map = mapOf(
            "cmd" to "calibration_cmd",
            "args" to mapOf("levelingDetection" to (if (leveling) "open" else "close"),
                "vibrationCompensation" to (if (vibration) "open" else "close"))
        )

        MessageHandle.sendDeviceCmd(deviceId, gTopic, "calibration_cmd", map, success = success, failure = failure)
    }


    fun deviceTimedClose(
        deviceId: String,
        gTopic: String,
        automaticShutdown: String,
        time: Int,
        success: (() -> Unit)? = null,
        failure: (() -> Unit)? = null
    ) {

        // automaticShutdown is passed through as a string, while the delay is sent as an Int under
        // shutdownAfterTime.
        val map = mapOf(
            "cmd" to "delayClose_cmd",
            "args" to mapOf("automaticShutdown" to automaticShutdown, "shutdownAfterTime" to time)
        )
        MessageHandle.sendDeviceCmd(deviceId, gTopic, "delayClose_cmd", map, success = success, failure = failure)
    }

    fun printCloudJob(
        args: Map<String, Any?>,
        jobInfo: List<List<String?>>,
        topics: String,
        isC5: Boolean? = false,
        success: (() -> Unit)? = null,
        failure: (() -> Unit)? = null
    ) {
        // Built as a mutable map so the optional jobRouter key can be added after creation.
        // jobInfo and args are embedded unchanged.
        val map: MutableMap<String, Any> = mutableMapOf(
            "cmd" to "newJob_cmd", "jobInfo" to jobInfo, "args" to args
        )
        // isC5 is nullable, and the check is for exactly false. The default false adds jobRouter,
        // while true or null leave it out.
        if (isC5 == false) {
            map["jobRouter"] = 1
        }
        // Sent straight to the caller's topics string with no device id, bypassing MessageHandle.
        messageProcessor.sendMessage(
            Gson().toJson(map), 2, topics, success, failure
        )
    }


    fun slicerLogout(success: (() -> Unit)? = null, failure: (() -> Unit)? = null) {
        val map = mapOf(
            "action" to "pub",
            "eventType" to "app_slicer_sync",
            "payload" to mapOf("action" to "userUnregister_cmd")
        )
        // The user topic comes from the stored MQTT config. If that cannot be read, failure is
        // invoked and the method returns before anything is sent.
        val mqttData =
            Gson().fromJson(SpUtil.getString("kMqttData"), MqttConfigModel::class.java)
                ?: run {
                    failure?.invoke()
                    return
                }
        messageProcessor.sendMessage(
            Gson().toJson(map), 1, mqttData.uTopic, success, failure
        )
    }

    fun deviceLogout(devices: List<Pair<String, String>>, calback: (() -> Unit)? = null) {
        // One map instance is shared by every device's send.
        val map = mapOf("cmd" to "deviceUnregister_cmd")
        // An empty list completes at once, so callers always get their callback.
        if (devices.isEmpty()) {
            calback?.invoke()
        } else {
            // the callback runs once every device has answered, successfully or not
            var num = 0
            // All sends start back to back. The captured counter is shared by every device's
            // success and failure lambdas. With three devices, the callback fires on the third
            // response, whatever mix of outcomes.
            devices.forEach {
                MessageHandle.sendDeviceCmd(
                    it.first, it.second, "deviceUnregister_cmd", map, success = {
                        num += 1
                        if (num == devices.size) {
                            calback?.invoke()
                        }
                    }, failure = {
                        num += 1
                        if (num == devices.size) {
                            calback?.invoke()
                        }
                    })
            }
        }
    }


    fun updateUserInfo(
        devices: List<Pair<String, String>>,
        map: Map<String, String>,
    ) {
        // Without callbacks, the caller cannot tell whether any device received the profile. An
        // empty list sends nothing.
        val map2 = mapOf("cmd" to "userProfile_cmd", "args" to map)
        devices.forEach {
            MessageHandle.sendDeviceCmd(
                it.first, it.second, "userProfile_cmd", map2
            )
        }
    }

    fun syncUserInfoToOrca(
        data: Map<String, String>,
    ) {
        val map = mapOf(
            "action" to "pub", "eventType" to "app_slicer_sync", "payload" to mapOf(
                "action" to "updateUserProfile", "args" to data
            )
        )
        // Unlike slicerLogout, a missing MQTT config here just returns, and the caller is not
        // told.
        val mqttData: MqttConfigModel =
            Gson().fromJson(SpUtil.getString("kMqttData"), MqttConfigModel::class.java)
                ?: return

        messageProcessor.sendMessage(
            Gson().toJson(map), 1, mqttData.uTopic
        )
    }


    fun videoStreamAction(deviceId: String, gTopic: String, data: Map<String, String>) {
        // The caller's string map becomes args unchanged.
        val map1 = mapOf("cmd" to "streamCtrl_cmd", "args" to data)
        MessageHandle.sendDeviceCmd(
            deviceId, gTopic, "streamCtrl_cmd", map1
        )
    }

    fun uploadLogAction(
        deviceId: String,
        gTopic: String,
        callback: (() -> Unit)? = null,
        failCallback: (() -> Unit)? = null
    ) {
        // The args action is fixed. The outcome reaches the caller only through the two optional
        // callbacks.
        val map1 = mapOf("cmd" to "upload_log_cmd", "args" to mapOf("action" to "uploadLogCmd"))
        MessageHandle.sendDeviceCmd(
            deviceId, gTopic, "upload_log_cmd", map1, success = callback, failure = failCallback
        )
    }

    fun updateLocation(
        deviceId: String,
        gTopic: String,
        location: String,
        callback: (() -> Unit)? = null,
        failCallback: (() -> Unit)? = null
    ) {
        // The caller's location string is sent as is, with the callbacks renamed to success and
        // failure for sendDeviceCmd.
        val map = mapOf("cmd" to "reLocation_cmd", "args" to mapOf("location" to location))
        MessageHandle.sendDeviceCmd(
            deviceId, gTopic, "reLocation_cmd", map, success = callback, failure = failCallback
        )
    }

    fun instanceSkip(
        deviceId: String,
        gTopic: String,
        objectIds: List<String>,
        callback: (() -> Unit)? = null,
        failCallback: (() -> Unit)? = null
    ) {

        // A fresh upper-cased UUID is made for each call. This is the only command here that sets
        // msgId and ackRequired in its payload.
        val uuid = UUID.randomUUID().toString().uppercase()
        // objectIds are sent as a JSON array under args.objects, and an empty list still sends the
        // command.
        val map = mapOf(
            "cmd" to "excludeObjects_cmd", "msgId" to uuid, "ackRequired" to true,
            "args" to mapOf("objects" to objectIds)
        )
        MessageHandle.sendDeviceCmd(
            deviceId, gTopic, "excludeObjects_cmd", map, success = callback, failure = failCallback
        )
    }

}
