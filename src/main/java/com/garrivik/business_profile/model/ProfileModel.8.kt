package com.garrivik.business_profile.model

import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.BaseModel
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.resp.ModelEntity
import com.garrivik.lib_service.http.resp.ModelListRsp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import java.util.concurrent.CancellationException
import unnamed.serverData

/**
 * Each flow emits at most one list, then stays open until the collector cancels. Any failure other
 * than cancellation is emitted as an empty list, indistinguishable from having no models.
 */
class ProfileModel(val commonService: CommonService) {
    private val scope = CoroutineScope(Dispatchers.IO)

    fun getSelfCreatorTopModelList(): Flow<List<ModelEntity>> = callbackFlow {
        // The call runs inside the flow body, so a request is made per collection, never at
        // construction.
        val apiResult = commonService.getSelfTopModelList("new").serverData()
        if (apiResult.succeeded) {
            (apiResult as DataResult.Success<BaseModel<ModelListRsp>>).data.let { apiResp ->
                if (apiResp.code == 0) {
                    val result = apiResp.data
                    // A null body or null items gives an empty list rather than an error.
                    val list = result?.items ?: ArrayList<ModelEntity>()
                    trySend(list)
                }
                // Key precedence is captcha, mobile, username, email, and only the first entry of
                // that key's list is used. An empty list or a non-String entry throws, which is
                // caught and becomes apiTip5.
                if (apiResp.code != 0) {  //不友好错误 统一提示apiTip5
                    try {
                        val jsonElement = apiResp.errors
                        if (jsonElement is Map<*, *>) {
                            if (jsonElement.containsKey("captcha")) {
                                if (jsonElement["captcha"] is List<*>) {
                                    apiResp.msg = ((jsonElement["captcha"] as? List<*>)?.first() as String?) ?: ""
                                }
                            } else if (jsonElement.containsKey("mobile")) {
                                if (jsonElement["mobile"] is List<*>) {
                                    apiResp.msg = ((jsonElement["mobile"] as? List<*>)?.first() as String?) ?: ""
                                }
                            } else if (jsonElement.containsKey("username")) {
                                if (jsonElement["username"] is List<*>) {
                                    apiResp.msg = ((jsonElement["username"] as? List<*>)?.first() as String?) ?: ""
                                }
                            } else if (jsonElement.containsKey("email")) {
                                if (jsonElement["email"] is List<*>) {
                                    apiResp.msg = ((jsonElement["email"] as? List<*>)?.first() as String?) ?: ""
                                }
                            } else {
                                // Any other error keys clear msg, so the apiTip5 fallback applies.
                                apiResp.msg = ""
                            }
                        } else {
                            // error_description wins over message. If both are null, the server's
                            // msg is kept.
                            apiResp.error_description?.let {
                                apiResp.msg = it
                            }
                                ?: apiResp.message?.let {
                                    apiResp.msg = it
                                }
                        }
                    } catch (e: Exception) {
                        apiResp.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    // Also covers a key whose value was not a list but the server sent no msg.
                    if (apiResp.msg.isEmpty()) {
                        apiResp.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    val iApiErrorStatus = apiResp.code
                    val strErrorStatus = apiResp.msg
                    // Only an empty list reaches the collector on a non-zero code, not the code or
                    // msg.
                    trySend(ArrayList<ModelEntity>())
                }
            }
        }
        if (apiResult is DataResult.Error) {
            val apiError = apiResult.exception
            // Kotlin's coroutine CancellationException is this JVM class, so a cancelled call
            // emits nothing.
            if (apiError !is CancellationException)
                trySend(ArrayList<ModelEntity>())
        }
        // Without awaitClose the callbackFlow builder throws once the body returns. With no close
        // call here, the flow never completes on its own.
        awaitClose()
    }

    fun getOtherCreatorModelList(userId: String, pageNumber: Int, keyword: String): Flow<List<ModelEntity>> = callbackFlow {
        // Fixed "published" and "new" arguments, 20 per page, with pageNumber and keyword passed
        // through.
        val apiResult = commonService.getOtherModelList(userId, "published", "new", pageNumber, 20, keyword).serverData()
        if (apiResult.succeeded) {
            (apiResult as DataResult.Success<BaseModel<ModelListRsp>>).data.let { apiResp ->
                if (apiResp.code == 0) {
                    val result = apiResp.data
                    val list = result?.items ?: ArrayList<ModelEntity>()
                    trySend(list)
                }
                // Same message mapping as getSelfCreatorTopModelList. Keep the two in step.
                if (apiResp.code != 0) {  //不友好错误 统一提示apiTip5
                    try {
                        val jsonElement = apiResp.errors
                        if (jsonElement is Map<*, *>) {
                            if (jsonElement.containsKey("captcha")) {
                                if (jsonElement["captcha"] is List<*>) {
                                    apiResp.msg = ((jsonElement["captcha"] as? List<*>)?.first() as String?) ?: ""
                                }
                            } else if (jsonElement.containsKey("mobile")) {
                                if (jsonElement["mobile"] is List<*>) {
                                    apiResp.msg = ((jsonElement["mobile"] as? List<*>)?.first() as String?) ?: ""
                                }
                            } else if (jsonElement.containsKey("username")) {
                                if (jsonElement["username"] is List<*>) {
                                    apiResp.msg = ((jsonElement["username"] as? List<*>)?.first() as String?) ?: ""
                                }
                            } else if (jsonElement.containsKey("email")) {
                                if (jsonElement["email"] is List<*>) {
                                    apiResp.msg = ((jsonElement["email"] as? List<*>)?.first() as String?) ?: ""
                                }
                            } else {
                                apiResp.msg = ""
                            }
                        } else {
                            apiResp.error_description?.let {
                                apiResp.msg = it
                            }
                                ?: apiResp.message?.let {
                                    apiResp.msg = it
                                }
                        }
                    } catch (e: Exception) {
                        apiResp.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    if (apiResp.msg.isEmpty()) {
                        apiResp.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    val iApiErrorStatus = apiResp.code
                    val strErrorStatus = apiResp.msg
                    trySend(ArrayList<ModelEntity>())
                }
            }
        }
        if (apiResult is DataResult.Error) {
            val apiError = apiResult.exception
            if (apiError !is CancellationException)
                trySend(ArrayList<ModelEntity>())
        }
        awaitClose()
    }
}
