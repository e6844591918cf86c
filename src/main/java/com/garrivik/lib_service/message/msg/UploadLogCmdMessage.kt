/*
 * Handles a server command to upload app logs. It reads action, feedbackId and clientType from
 * "args". Only when action is "uploadLogCmd" and clientType is "app" does it fetch LogUploadHelper
 * from Koin and start the upload. A stored feedback contact email is passed along and removed only
 * after a successful upload, so a failed upload keeps it for a later command.
 */
package com.garrivik.lib_service.message.msg

import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_service.message.IMessage
import com.garrivik.lib_service.util.LogUploadHelper
import org.json.JSONObject
import org.koin.core.context.GlobalContext

/**
 * 上传日志指令消息
 */
class UploadLogCmdMessage : IMessage {
    override fun parse(jsonObject: JSONObject) {
        try {
            val args = jsonObject.optJSONObject("args")
            // A missing "args" object turns all three values into empty strings, which fails the
            // command check below.
            val action = args?.optString("action", "") ?: ""
            val feedbackId = args?.optString("feedbackId", "") ?: ""
            val clientType = args?.optString("clientType", "") ?: ""
            
            // 读取联系邮箱
            val contactEmail = SpUtil.getString("kFeedbackContactEmail")
                ?.takeIf { it.isNotBlank() }
            
            LogUtils.dTag("UploadLogCmd", "收到上传日志指令: action=$action, feedbackId=$feedbackId, clientType=$clientType, contactEmail=$contactEmail, raw=$jsonObject")
            
            // 检查是否是 App 侧上传日志指令
            if (action == "uploadLogCmd" && clientType == "app") {
                // 执行日志上传
                val logUploadHelper: LogUploadHelper = GlobalContext.get().get()
                // Koin's get throws if Koin has not started or no LogUploadHelper is defined; the
                // catch below logs that, and no upload starts.
                logUploadHelper.uploadAppLog(feedbackId, contactEmail) { success ->
                    if (success) {
                        // 上传成功，删除保存的联系邮箱
                        SpUtil.remove("kFeedbackContactEmail")
                    }
                    // contactEmail here is the value captured before the upload, even after it was
                    // removed from storage.
                    LogUtils.dTag("UploadLogCmd", "日志上传${if (success) "成功" else "失败"}: feedbackId=$feedbackId, contactEmail=$contactEmail")
                }
            }
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }
}
