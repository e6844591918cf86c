package com.garrivik.business_profile.model

import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.req.ModelUploadConfigParam
import com.garrivik.lib_service.http.resp.ModelUploadConfig
import unnamed.serverData
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

class ProfileModel(private val commonService: CommonService) {

    private val scope: CoroutineScope = MainScope()
    /**
     * Work launched here runs on the IO dispatcher and is not a child of the flow, so closing the
     * flow does not cancel it.
     */
    private val ioScope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * 获取模型上传配置，失败时发送空列表
     */
    fun getUploadConfig(
        files: List<File>,
        req: ModelUploadConfigParam
    ): Flow<List<ModelUploadConfig>> = callbackFlow {
        val dataResult = commonService.getUploadConfig(req).serverData()
        if (dataResult.succeeded) {
            val data = (dataResult as DataResult.Success).data
            if (data.code == 0) {
                val rsp = data.data
                try {
                    ioScope.launch {
                        // The producer scope is passed on so the upload block can send its results
                        // into this flow.
                        uploadConfigLaunchBlock(rsp, files, this@callbackFlow)
                    }
                } catch (e: Exception) {
                    LogUtils.e(e)
                    trySend(listOf())
                }
            }
            if (data.code != 0) {
                try {
                    // Field errors are checked in the order captcha, mobile, username, email. Only
                    // the first key present is used, and its message is the first element of its
                    // list.
                    if (data.errors is Map<*, *>) {
                        (data.errors as Map<*, *>).run {
                            if (containsKey("captcha")) {
                                // An empty list makes first() throw, and a non-string element
                                // fails the cast; both land in the catch below and become apiTip5.
                                if (get("captcha") is List<*>) {
                                    data.msg =
                                        ((get("captcha") as? List<*>)?.first() as String?).orEmpty()
                                }
                            } else if (containsKey("mobile")) {
                                if (get("mobile") is List<*>) {
                                    data.msg =
                                        ((get("mobile") as? List<*>)?.first() as String?).orEmpty()
                                }
                            } else if (containsKey("username")) {
                                if (get("username") is List<*>) {
                                    data.msg =
                                        ((get("username") as? List<*>)?.first() as String?).orEmpty()
                                }
                            } else if (containsKey("email")) {
                                if (get("email") is List<*>) {
                                    data.msg =
                                        ((get("email") as? List<*>)?.first() as String?).orEmpty()
                                }
                            } else {
                                data.msg = ""
                            }
                        }
                    } else {
                        // The message comes from error_description first, then message, and
                        // otherwise the current msg is kept.
                        data.msg = data.error_description?.let {
                            data.msg = it
                            data.msg
                        } ?: data.message?.let {
                            data.msg = it
                            data.msg
                        } ?: data.msg
                    }
                } catch (e: Exception) {
                    data.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5)
                    )
                }
                // Any error left without text, including a map with none of the known keys, shows
                // the localized apiTip5 text.
                if (data.msg.isEmpty()) {
                    data.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5)
                    )
                }
                // A non-zero server code always ends with an empty list, as the function contract
                // says.
                trySend(listOf())
            }
        } else if (dataResult is DataResult.Error) {
            // A cancelled request sends nothing, so a cancellation is never reported as an empty
            // result.
            dataResult.exception.takeIf { it !is CancellationException }?.let {
                trySend(listOf())
            }
        }
        // This keeps the flow open after this block returns, so the upload job launched above can
        // still send results until the collector cancels.
        awaitClose { }
    }

    /**
     * Posts the creator profile to creatorInfoLiveData when the code is 0 and null when it is not.
     * A transport error posts nothing.
     */
    suspend fun getCreatorOtherProfile(userId: String) {
        val dataResult = commonService.getCreatorOtherProfile(userId).serverData()
        if (dataResult.succeeded) {
            val data = (dataResult as DataResult.Success).data
            if (data.code == 0) {
                creatorInfoLiveData.postValue(data.data)
            }
            // The message is chosen with the same rules as in getUploadConfig.
            if (data.code != 0) {
                try {
                    if (data.errors is Map<*, *>) {
                        (data.errors as Map<*, *>).run {
                            if (containsKey("captcha")) {
                                if (get("captcha") is List<*>) {
                                    data.msg =
                                        ((get("captcha") as? List<*>)?.first() as String?).orEmpty()
                                }
                            } else if (containsKey("mobile")) {
                                if (get("mobile") is List<*>) {
                                    data.msg =
                                        ((get("mobile") as? List<*>)?.first() as String?).orEmpty()
                                }
                            } else if (containsKey("username")) {
                                if (get("username") is List<*>) {
                                    data.msg =
                                        ((get("username") as? List<*>)?.first() as String?).orEmpty()
                                }
                            } else if (containsKey("email")) {
                                if (get("email") is List<*>) {
                                    data.msg =
                                        ((get("email") as? List<*>)?.first() as String?).orEmpty()
                                }
                            } else {
                                data.msg = ""
                            }
                        }
                    } else {
                        data.msg = data.error_description?.let {
                            data.msg = it
                            data.msg
                        } ?: data.message?.let {
                            data.msg = it
                            data.msg
                        } ?: data.msg
                    }
                } catch (e: Exception) {
                    data.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5)
                    )
                }
                if (data.msg.isEmpty()) {
                    data.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5)
                    )
                }
                // Null tells observers that the lookup failed.
                creatorInfoLiveData.postValue(null)
            }
        }
    }
}
