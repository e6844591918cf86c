/*
 * Uploads the app's zipped log for a feedback report on a background IO scope. uploadAppLog checks
 * that log.zip exists, encrypts a JSON request, signs it with a timestamped MD5, and collects
 * encryptConfig. encryptConfig asks the server for upload items, sends each file to the URL of the
 * item at the same index through FileUploadHelper, and emits the items, or an empty list on
 * failure. For each emitted item, uploadLog reports key, source and bucket with the feedback ID
 * and email. onResult gets true only if every report succeeds.
 */
package com.garrivik.lib_service.util

import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.model.ApiErrorResponse
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.FileUploadHelper
import com.garrivik.lib_service.http.req.LogEncryptCfgParam
import com.garrivik.lib_service.http.req.PrintFeedbackParam
import com.garrivik.lib_service.http.resp.ModelUploadConfig
import com.garrivik.lib_service.http.resp.ModelUploadConfigRsp
import com.google.gson.Gson
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import unnamed.serverData

/**
 * 日志上传辅助类
 *
 * 上传流程：
 * 1. 获取压缩后的日志文件（log.zip）
 * 2. 获取上传配置（encryptConfig 接口）
 * 3. 上传文件到 OSS
 * 4. 通知服务端上传完成
 *
 * @param commonService Retrofit 接口，用于调用加密配置和上传通知接口
 * @param fileUploadHelper 文件上传辅助类，用于 OSS 上传
 */
class LogUploadHelper(
    private val commonService: CommonService,
    private val fileUploadHelper: FileUploadHelper
) {
    companion object {
        private const val TAG = "LogUploadHelper"
    }

    /**
     * SupervisorJob keeps one failed child from cancelling the scope, so later uploads and the
     * nested launch inside encryptConfig can still run.
     */
    private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * 上传应用日志
     * @param feedbackId 反馈 ID，用于标识日志文件
     * @param contactEmail 联系邮箱，可选
     * @param onResult 回调，true 表示上传成功
     *
     * 内部使用 BaseApplication.instance.filesDir 获取全局路径
     */
    fun uploadAppLog(feedbackId: String?, contactEmail: String? = null, onResult: ((Boolean) -> Unit)? = null) {
        // The whole chain runs on Dispatchers.IO, so onResult is invoked on an IO thread, and
        // callers that touch UI must switch threads themselves.
        ioScope.launch {
            try {
                // 1. 使用全局路径获取压缩后的日志文件
                FileUtil.getLogFile()
                // The result of FileUtil.getLogFile() above is not used; the zip is found at this
                // fixed path instead. If BaseApplication.instance is null, the path starts with
                // "null" and the exists check below fails.
                val logFilePath = "${BaseApplication.instance?.filesDir?.path}/log.zip"
                val logFile = File(logFilePath)

                // A missing zip ends the run with onResult(false) before any network call is made.
                if (!logFile.exists()) {
                    LogUtils.eTag(TAG, "日志压缩文件不存在")
                    onResult?.invoke(false)
                    return@launch
                }

                // 2. 构造加密参数（model_log_upload 类型，keys 为扁平字符串数组）
                val flatParam = mapOf(
                    "keys" to listOf(logFilePath),
                    "opType" to "model_log_upload",
                    "contentType" to "application/zip"
                )
                val gson = Gson()
                val jsonString = gson.toJson(flatParam)
                // An empty string from FileUtil.encrypt counts as failure; the server receives the
                // encrypted text as data, not the raw JSON.
                val encryptedStr = FileUtil.encrypt(jsonString)
                if (encryptedStr.isEmpty()) {
                    LogUtils.eTag(TAG, "日志加密失败")
                    onResult?.invoke(false)
                    return@launch
                }
                val t = System.currentTimeMillis()
                val secret = "YOUR_LOG_SIGN_SECRET"
                // The sign input joins the encrypted data, then the millisecond timestamp, then a
                // fixed string, in that order; for example, data "abc" at t=1000 starts the input
                // with "abc1000". The same t is sent in the param so the two values match.
                val tokenStr = encryptedStr + t + secret
                val md5 = EncryptUtils.encryptMD5ToString(tokenStr)
                // encryptMD5ToString returns uppercase hex, so the digest is lowercased before it
                // is sent.
                val sign = md5.lowercase()

                // 3. 调用加密配置接口，获取上传URL列表
                // encryptConfig 自动完成加密配置获取与 OSS 上传
                encryptConfig(
                    LogEncryptCfgParam(
                        data = encryptedStr,
                        timestamp = t,
                        sign = sign,
                    ),
                    listOf(logFile)
                ).collect { configs ->
                    if (configs.isEmpty()) {
                        // An empty list comes from every failing path of encryptConfig that emits:
                        // no items, an upload error, a non-zero code or a request error. The cause
                        // cannot be told apart here.
                        LogUtils.eTag(TAG, "获取上传配置失败或文件上传失败")
                        onResult?.invoke(false)
                        // return@collect only leaves the lambda for this emission; collection ends
                        // when encryptConfig closes the channel.
                        return@collect
                    }

                    // 4. 上传文件到 OSS（encryptConfig 内部已完成上传，这里不再重复上传）
                    var allSuccess = true
                    // Reports run one after another, each suspending until the server answers. A
                    // failed report does not stop the ones after it; it only clears allSuccess.
                    for (config in configs) {
                        val key = config.key
                        val route = config.source
                        val bucket = config.bucket

                        // 5. 通知服务端上传完成
                        val uploadSuccess = uploadLog(key, route, bucket, contactEmail, feedbackId)
                        if (!uploadSuccess) allSuccess = false
                    }
                    // With configs [a, b] where b's report fails, onResult(false) is still called
                    // once, after both reports finish.
                    onResult?.invoke(allSuccess)
                }

            } catch (e: Exception) {
                // Failures in encryption, the config request or the reports all land here and end
                // with onResult(false).
                LogUtils.eTag(TAG, e)
                onResult?.invoke(false)
            }
        }
    }

    /**
     * 调用加密配置接口，获取上传URL列表并自动上传文件
     */
    private fun encryptConfig(param: LogEncryptCfgParam, files: List<File>): Flow<List<ModelUploadConfig>> = callbackFlow {
        // The result is a DataResult that is either Success with the response body or Error with
        // an exception, as the branches below handle. The request runs when a collector starts the
        // flow.
        val apiResult = commonService.encryptConfig(param).serverData()
        when {
            apiResult.succeeded -> {
                // succeeded is relied on to mean Success, so this cast holds. Code 0 in the body
                // marks server-side success.
                val body = (apiResult as DataResult.Success).data
                if (body.code == 0) {
                    // A null data field leaves rsp null, which the launched block treats the same
                    // as an empty item list.
                    val rsp = body.data as ModelUploadConfigRsp?

                    // 在协程中执行文件上传（ioScope 已设置）
                    ioScope.launch {
                        // Uploads run in a separate launch on ioScope, not in the flow's producer.
                        // The producer waits at awaitClose until the finally block below closes
                        // the channel.
                        try {
                            val items = rsp?.items
                            if (items == null || items.isEmpty()) {
                                trySend(emptyList())
                                return@launch
                            }

                            // 逐个上传文件到OSS（只上传一次）
                            items.forEachIndexed { index, item ->
                                if (index < files.size) {
                                    // Items and files are paired by index, so item 0 gets
                                    // files[0]. Items past the end of the file list are skipped
                                    // but still emitted: two items with one file upload once and
                                    // emit both.
                                    val fileBody = files[index].asRequestBody("application/zip".toMediaType())
                                    val uploadResult = fileUploadHelper.upload(item.url, fileBody)
                                    // Only an ApiErrorResponse counts as an upload failure. The
                                    // first one emits an empty list and skips the remaining items.
                                    if (uploadResult is ApiErrorResponse) {
                                        trySend(emptyList())
                                        return@launch
                                    }
                                }
                            }

                            // 发送成功
                            trySend(items)
                        } catch (e: Exception) {
                            LogUtils.eTag(TAG, "encryptConfig upload error: ${e.message}")
                            trySend(emptyList())
                        } finally {
                            // close() in finally runs on every exit, including the early returns.
                            // This lets awaitClose return and the collector in uploadAppLog
                            // finish.
                            close()
                        }
                    }
                }
                // On a non-zero code, msg is taken from the first entry of the first field error
                // found, checked in the order captcha, mobile, username, email. For example,
                // errors {email: ["taken"]} sets msg to "taken".
                if(body.code!=0){
                    try {
                        if (body.errors is Map<*, *>) {
                            when {
                                body.errors.containsKey("captcha") -> {
                                    if (body.errors["captcha"] is List<*>) {
                                        // first() throws on an empty list and the cast throws on a
                                        // non-string entry. The catch below then sets the
                                        // localized apiTip5 text.
                                        body.msg = (body.errors["captcha"] as? List<*>)?.first() as String? ?: ""
                                    }
                                }

                                body.errors.containsKey("mobile") -> {
                                    if (body.errors["mobile"] is List<*>) {
                                        body.msg = (body.errors["mobile"] as? List<*>)?.first() as String? ?: ""
                                    }
                                }

                                body.errors.containsKey("username") -> {
                                    if (body.errors["username"] is List<*>) {
                                        body.msg = (body.errors["username"] as? List<*>)?.first() as String? ?: ""
                                    }
                                }

                                body.errors.containsKey("email") -> {
                                    if (body.errors["email"] is List<*>) {
                                        body.msg = (body.errors["email"] as? List<*>)?.first() as String? ?: ""
                                    }
                                }

                                else -> body.msg = ""
                            }
                        } else {
                            // Without a field-error map, error_description wins over message. The
                            // existing msg is kept only when both are null.
                            body.msg = body.error_description ?: body.message ?: body.msg
                        }
                    } catch (e: Exception) {
                        body.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5))
                    }
                    // An empty msg falls back to the localized apiTip5 text. This covers an
                    // unmatched errors map, which the else branch set to "", and a null first
                    // entry.
                    if(body.msg.isEmpty()){
                        body.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5))
                    }
                    // The collector receives only an empty list; the chosen message stays on the
                    // response body.
                    trySend(emptyList())
                    close()
                }
            }
            apiResult is DataResult.Error -> {
                // A cancelled request emits nothing and just closes, so the collector in
                // uploadAppLog ends without calling onResult.
                if (apiResult.exception is CancellationException) {
                    // 协程被取消
                } else {
                    trySend(emptyList())
                }
                close()
            }
        }
        // Keeps the flow open until a branch above, or the launched upload block, calls close().
        awaitClose()
    }

    /**
     * 通知服务端上传完成
     */
    private suspend fun uploadLog(
        key: String,
        source: String,
        bucket: String,
        contactEmail: String?,
        feedbackId: String?
    ): Boolean {
        // Returns true only when the report request succeeds with code 0; every other outcome
        // returns false.
        val apiResult = commonService.uploadLog(
            PrintFeedbackParam.ReportFileParam(
                key = key,
                source = source,
                bucket = bucket,
                contactEmail = contactEmail,
                feedbackId = feedbackId
            )
        ).serverData()

        when {
            apiResult.succeeded -> {
                val body = (apiResult as DataResult.Success).data
                if (body.code == 0) {
                    LogUtils.dTag(TAG, "日志上传成功: feedbackId=$feedbackId")
                    return true
                }
                // Message selection matches encryptConfig: field errors in the order captcha,
                // mobile, username, email, then error_description or message, then apiTip5. Here
                // the chosen msg is logged together with the code.
                if(body.code!=0){
                    try {
                        if (body.errors is Map<*, *>) {
                            when {
                                body.errors.containsKey("captcha") -> {
                                    if (body.errors["captcha"] is List<*>) {
                                        body.msg = (body.errors["captcha"] as? List<*>)?.first() as String? ?: ""
                                    }
                                }

                                body.errors.containsKey("mobile") -> {
                                    if (body.errors["mobile"] is List<*>) {
                                        body.msg = (body.errors["mobile"] as? List<*>)?.first() as String? ?: ""
                                    }
                                }

                                body.errors.containsKey("username") -> {
                                    if (body.errors["username"] is List<*>) {
                                        body.msg = (body.errors["username"] as? List<*>)?.first() as String? ?: ""
                                    }
                                }

                                body.errors.containsKey("email") -> {
                                    if (body.errors["email"] is List<*>) {
                                        body.msg = (body.errors["email"] as? List<*>)?.first() as String? ?: ""
                                    }
                                }

                                else -> body.msg = ""
                            }
                        } else {
                            body.msg = body.error_description ?: body.message ?: body.msg
                        }
                    } catch (e: Exception) {
                        body.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5))
                    }
                    if(body.msg.isEmpty()){
                        body.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5))
                    }
                    LogUtils.eTag(TAG, "日志上传失败: code=${body.code}, message=${body.msg}")
                    return false
                }
            }

            // Cancellation is not logged. Cancellation and other request errors both fall through
            // to the final return false.
            apiResult is DataResult.Error -> {
                if (apiResult.exception is CancellationException) {
                    // 协程被取消
                } else {
                    LogUtils.eTag(TAG, "日志上传请求失败: ${apiResult.exception.message}")
                }
            }
        }
        return false
    }
}
