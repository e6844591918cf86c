/*
 * Turns a raw JSON message string into a typed message object and has that object parse itself.
 * parse reads eventType first and maps it through create. Only when eventType is missing or empty
 * does it fall back to the cmd field and createByCmd. Unknown values of either field yield null,
 * so the message is only logged and then dropped. The created object is not returned or stored, so
 * whatever it does must happen inside its own parse call.
 */
package com.garrivik.lib_service.message

import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_service.message.msg.BindDeviceSyncMessage
import com.garrivik.lib_service.message.msg.DeviceActionMessage
import com.garrivik.lib_service.message.msg.JobDownloadMessage
import com.garrivik.lib_service.message.msg.JobUnzipMessage
import com.garrivik.lib_service.message.msg.MandatoryUpdateNoticeMessage
import com.garrivik.lib_service.message.msg.NeedUpgradingNoticeMessage
import com.garrivik.lib_service.message.msg.NotificationMessage
import com.garrivik.lib_service.message.msg.OfflineMessage
import com.garrivik.lib_service.message.msg.OnlineMessage
import com.garrivik.lib_service.message.msg.PopupMessage
import com.garrivik.lib_service.message.msg.PrintResultMessage
import com.garrivik.lib_service.message.msg.PrivateSoftwareUpdateMessage
import com.garrivik.lib_service.message.msg.PushMessage
import com.garrivik.lib_service.message.msg.SitMessage
import com.garrivik.lib_service.message.msg.SliceResultMessage
import com.garrivik.lib_service.message.msg.SliceStatusUpdateMessage
import com.garrivik.lib_service.message.msg.SystemNoticeMessage
import com.garrivik.lib_service.message.msg.ToastMessage
import com.garrivik.lib_service.message.msg.UnbindDeviceSyncMessage
import com.garrivik.lib_service.message.msg.UploadLogCmdMessage
import org.json.JSONObject

object MessageFactory {

    fun parse(message: String) {
        LogUtils.dTag("parseMessage", message)
        // A malformed string makes the JSONObject constructor throw JSONException, which this
        // method does not catch, so it reaches the caller.
        val root = JSONObject(message)
        // A missing key returns the given default, so absence and an empty value take the same
        // path.
        var eventType = root.optString("eventType", "")
        if (eventType.isNotEmpty()) {
            LogUtils.d(eventType)
            // Inside apply the receiver is the IMessage, so parse(root) calls the message's own
            // parse with the whole root object rather than recursing into this factory.
            create(eventType)?.apply {
                parse(root)
            }
        } else {
            // A message carrying both fields is routed by eventType alone; cmd is read only in
            // this branch.
            val cmd = root.optString("cmd", "")
            if (cmd.isNotEmpty()) {
                LogUtils.d("cmd: $cmd")
                createByCmd(cmd)?.apply {
                    parse(root)
                }
            }
        }
    }

    /**
     * Each known event type gets a fresh instance per call. Matching is exact and case-sensitive,
     * so "toast" gives a ToastMessage while "Toast" gives null.
     */
    private fun create(eventType: String): IMessage? {
        return when (eventType) {
            "slice_status_update" -> {
                SliceStatusUpdateMessage()
            }
            "offline_message" -> {
                OfflineMessage()
            }
            "private_software_update_message" -> {
                PrivateSoftwareUpdateMessage()
            }
            "system_notice_message" -> {
                SystemNoticeMessage()
            }
            "job_download" -> {
                JobDownloadMessage()
            }
            "device_action" -> {
                DeviceActionMessage()
            }
            "mandatory_update_notice" -> {
                MandatoryUpdateNoticeMessage()
            }
            "bind_device_sync" -> {
                BindDeviceSyncMessage()
            }
            "online_message" -> {
                OnlineMessage()
            }
            "sit" -> {
                SitMessage()
            }
            "push" -> {
                PushMessage()
            }
            "popup" -> {
                PopupMessage()
            }
            "toast" -> {
                ToastMessage()
            }
            "print_result" -> {
                PrintResultMessage()
            }
            "slice_result" -> {
                SliceResultMessage()
            }
            "notification_message" -> {
                NotificationMessage()
            }
            "need_upgrading_notice" -> {
                NeedUpgradingNoticeMessage()
            }
            "job_unzip" -> {
                JobUnzipMessage()
            }
            "unbind_device_sync" -> {
                UnbindDeviceSyncMessage()
            }
            else -> {
                // Unrecognized event types return null, so parse skips them.
                null
            }
        }
    }

    /**
     * Only "upload_log_cmd" is recognized; every other cmd falls through to the null return.
     */
    private fun createByCmd(cmd: String): IMessage? {
        LogUtils.dTag("MessageFactory", "createByCmd: $cmd")
        when (cmd) {
            "upload_log_cmd" -> {
                return UploadLogCmdMessage()
            }
            else -> {

            }
        }
        return null
    }

}
