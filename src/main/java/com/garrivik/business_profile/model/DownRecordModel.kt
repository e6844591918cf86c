/*
 * Wraps four backend calls as cold Kotlin flows built with callbackFlow: liking a model, listing
 * downloaded model records, listing print configuration records, and deleting print
 * configurations. Each method sends one request through CommonService and turns it into a
 * DataResult with serverData. It then emits at most one value: the payload or true on code 0, and
 * null or false on a nonzero code or a non-cancelled error. On a nonzero code the response's msg
 * is first filled from its errors map or description fields, with the localized apiTip5 text as
 * the fallback. No flow closes its own channel, so each stays open after emitting until the
 * collector cancels.
 */
package com.garrivik.business_profile.model

import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.BaseModel
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.req.ModelLikeParam
import com.garrivik.lib_service.http.resp.DownloadModelListRsp
import com.garrivik.lib_service.http.resp.ModelLikeRsp
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import unnamed.serverData
import java.util.concurrent.CancellationException

/**
 * Holds no state besides the injected service, and every flow it returns runs its request again
 * each time it is collected.
 */
class DownRecordModel(private val commonService: CommonService) {

    /**
     * Emits true when the like request comes back with code 0 and false on a nonzero code or a
     * failed request. It emits nothing when the request was cancelled.
     */
    fun modelLike(param: ModelLikeParam): Flow<Boolean> = callbackFlow {
        // The request is made inside the flow block, so nothing is sent until the flow is
        // collected.
        val call = commonService.modelLike(param)
        val result = call.serverData()
        if (result.succeeded) {
            // The cast to Success relies on succeeded holding only for that subtype. The generic
            // argument of BaseModel is unchecked at runtime, so a payload of another type is not
            // caught here.
            with((result as DataResult.Success).data as BaseModel<ModelLikeRsp>) {
                if (code == 0) {
                    //成功了回调成功了..
                    trySend(true)
                }
                // On a nonzero code, msg on the response model is overwritten with a readable
                // message before false is sent. The emitted Boolean itself carries no text.
                if (code != 0) {
                    try {
                        // 从errors中取出第一条错误信息
                        if (errors is Map<*, *>) {
                            // Keys are tried in a fixed order (captcha, mobile, username, email),
                            // and only the first one present is read. For example, errors =
                            // {mobile: ["taken"], email: ["bad"]} sets msg to "taken". If that
                            // key's value is not a List, msg keeps whatever the server sent.
                            if ((errors as Map<*, *>).containsKey("captcha")) {
                                if ((errors as Map<*, *>)["captcha"] is List<*>) {
                                    // first() throws on an empty list, and the String cast throws
                                    // on a non-string element; both land in the catch below and
                                    // yield apiTip5. A null first element gives the empty string,
                                    // which the empty check then also turns into apiTip5.
                                    msg = ((errors as Map<*, *>)["captcha"] as? List<*>)?.first() as String? ?: ""
                                }
                            } else if ((errors as Map<*, *>).containsKey("mobile")) {
                                if ((errors as Map<*, *>)["mobile"] is List<*>) {
                                    msg = ((errors as Map<*, *>)["mobile"] as? List<*>)?.first() as String? ?: ""
                                }
                            } else if ((errors as Map<*, *>).containsKey("username")) {
                                if ((errors as Map<*, *>)["username"] is List<*>) {
                                    msg = ((errors as Map<*, *>)["username"] as? List<*>)?.first() as String? ?: ""
                                }
                            } else if ((errors as Map<*, *>).containsKey("email")) {
                                if ((errors as Map<*, *>)["email"] is List<*>) {
                                    msg = ((errors as Map<*, *>)["email"] as? List<*>)?.first() as String? ?: ""
                                }
                            } else {
                                // A map with none of the four keys clears msg, so the empty check
                                // below replaces it with apiTip5.
                                msg = ""
                            }
                        } else {
                            // Without an errors map, error_description wins over message, and if
                            // both are null msg keeps its server value. The let blocks assign msg
                            // and return it, so the outer assignment stores the same text.
                            msg = error_description?.let { msg = it; msg }
                                ?: message?.let { msg = it; msg }
                                ?: msg
                        }
                    } catch (e: Exception) {
                        // Any exception thrown while reading errors is swallowed here and replaced
                        // by the apiTip5 text, resolved through DynamicI18n with the bundled
                        // string resource as the default.
                        msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(R.string.apiTip5)
                        )
                    }
                    // Covers every path that left msg empty, including a server msg that was
                    // already empty.
                    if (msg.isEmpty()) {
                        msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(R.string.apiTip5)
                        )
                    }
                    trySend(false)
                }
            }
        }
        // A Success is fully handled above, whatever its code; this branch handles a request that
        // came back as DataResult.Error.
        if (result is DataResult.Error) {
            // Cancellation is not reported as a failure, so a cancelled request leaves the flow
            // without any value.
            if (result.exception !is CancellationException) {
                trySend(false)
            }
        }
        // Suspends until the collector cancels. The channel is never closed here, so a collector
        // that waits for completion instead of taking the first value keeps waiting.
        awaitClose()
    }

    /**
     * 获取模型记录
     */
    fun getRecordModel(lastId: String): Flow<DownloadModelListRsp?> = callbackFlow {
        // Follows the same pattern as modelLike, but emits the parsed DownloadModelListRsp on code
        // 0 and null on failure. lastId and a count of 20 go straight to the service.
        val call = commonService.getDownloadModelList(lastId, 20)
        val result = call.serverData()
        if (result.succeeded) {
            with((result as DataResult.Success).data as BaseModel<DownloadModelListRsp>) {
                if (code == 0) {
                    //成功了回调成功了..
                    trySend(data)
                }
                // The message extraction below matches modelLike exactly, including the key order
                // and the apiTip5 fallback. A change to one copy needs the same change in all four
                // methods.
                if (code != 0) {
                    try {
                        // 从errors中取出第一条错误信息
                        if (errors is Map<*, *>) {
                            if ((errors as Map<*, *>).containsKey("captcha")) {
                                if ((errors as Map<*, *>)["captcha"] is List<*>) {
                                    msg = ((errors as Map<*, *>)["captcha"] as? List<*>)?.first() as String? ?: ""
                                }
                            } else if ((errors as Map<*, *>).containsKey("mobile")) {
                                if ((errors as Map<*, *>)["mobile"] is List<*>) {
                                    msg = ((errors as Map<*, *>)["mobile"] as? List<*>)?.first() as String? ?: ""
                                }
                            } else if ((errors as Map<*, *>).containsKey("username")) {
                                if ((errors as Map<*, *>)["username"] is List<*>) {
                                    msg = ((errors as Map<*, *>)["username"] as? List<*>)?.first() as String? ?: ""
                                }
                            } else if ((errors as Map<*, *>).containsKey("email")) {
                                if ((errors as Map<*, *>)["email"] is List<*>) {
                                    msg = ((errors as Map<*, *>)["email"] as? List<*>)?.first() as String? ?: ""
                                }
                            } else {
                                msg = ""
                            }
                        } else {
                            msg = error_description?.let { msg = it; msg }
                                ?: message?.let { msg = it; msg }
                                ?: msg
                        }
                    } catch (e: Exception) {
                        msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(R.string.apiTip5)
                        )
                    }
                    if (msg.isEmpty()) {
                        msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(R.string.apiTip5)
                        )
                    }
                    // null stands for failure both here and for a non-cancelled Error below, so
                    // collectors see one signal for both cases.
                    trySend(null)
                }
            }
        }
        if (result is DataResult.Error) {
            if (result.exception !is CancellationException) {
                trySend(null)
            }
        }
        // Keeps the flow open after its single emission, like modelLike.
        awaitClose()
    }

    /**
     * 获取打印配置记录
     */
    fun getRecordConfig(lastId: String): Flow<DownloadModelListRsp?> = callbackFlow {
        // Differs from getRecordModel only in the service endpoint. The response is parsed into
        // the same DownloadModelListRsp type, with the same count of 20.
        val call = commonService.getDownloadPrintConfigList(lastId, 20)
        val result = call.serverData()
        if (result.succeeded) {
            with((result as DataResult.Success).data as BaseModel<DownloadModelListRsp>) {
                if (code == 0) {
                    //成功了回调成功了..
                    trySend(data)
                }
                // The error handling repeats the shared extraction; only the emitted value (null)
                // ties it to this method.
                if (code != 0) {
                    try {
                        // 从errors中取出第一条错误信息
                        if (errors is Map<*, *>) {
                            if ((errors as Map<*, *>).containsKey("captcha")) {
                                if ((errors as Map<*, *>)["captcha"] is List<*>) {
                                    msg = ((errors as Map<*, *>)["captcha"] as? List<*>)?.first() as String? ?: ""
                                }
                            } else if ((errors as Map<*, *>).containsKey("mobile")) {
                                if ((errors as Map<*, *>)["mobile"] is List<*>) {
                                    msg = ((errors as Map<*, *>)["mobile"] as? List<*>)?.first() as String? ?: ""
                                }
                            } else if ((errors as Map<*, *>).containsKey("username")) {
                                if ((errors as Map<*, *>)["username"] is List<*>) {
                                    msg = ((errors as Map<*, *>)["username"] as? List<*>)?.first() as String? ?: ""
                                }
                            } else if ((errors as Map<*, *>).containsKey("email")) {
                                if ((errors as Map<*, *>)["email"] is List<*>) {
                                    msg = ((errors as Map<*, *>)["email"] as? List<*>)?.first() as String? ?: ""
                                }
                            } else {
                                msg = ""
                            }
                        } else {
                            msg = error_description?.let { msg = it; msg }
                                ?: message?.let { msg = it; msg }
                                ?: msg
                        }
                    } catch (e: Exception) {
                        msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(R.string.apiTip5)
                        )
                    }
                    if (msg.isEmpty()) {
                        msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(R.string.apiTip5)
                        )
                    }
                    trySend(null)
                }
            }
        }
        if (result is DataResult.Error) {
            if (result.exception !is CancellationException) {
                // A non-cancelled Error emits null, the same value as a nonzero code.
                trySend(null)
            }
        }
        awaitClose()
    }

    /**
     * 删除打印配置
     * @param ids 需要删除的id
     */
    fun deletePrintConfig(ids: String): Flow<Boolean> = callbackFlow {
        // Sends ids unchanged to deleteDownloadReport. The payload is read as BaseModel<Any>
        // because only its code and error fields are used.
        val call = commonService.deleteDownloadReport(ids)
        val result = call.serverData()
        if (result.succeeded) {
            with((result as DataResult.Success).data as BaseModel<Any>) {
                // Only code 0 counts as a successful delete; any other code goes through the
                // message extraction and emits false.
                if (code == 0) {
                    //成功了回调成功了..
                    trySend(true)
                }
                if (code != 0) {
                    try {
                        // 从errors中取出第一条错误信息
                        if (errors is Map<*, *>) {
                            if ((errors as Map<*, *>).containsKey("captcha")) {
                                if ((errors as Map<*, *>)["captcha"] is List<*>) {
                                    msg = ((errors as Map<*, *>)["captcha"] as? List<*>)?.first() as String? ?: ""
                                }
                            } else if ((errors as Map<*, *>).containsKey("mobile")) {
                                if ((errors as Map<*, *>)["mobile"] is List<*>) {
                                    msg = ((errors as Map<*, *>)["mobile"] as? List<*>)?.first() as String? ?: ""
                                }
                            } else if ((errors as Map<*, *>).containsKey("username")) {
                                if ((errors as Map<*, *>)["username"] is List<*>) {
                                    msg = ((errors as Map<*, *>)["username"] as? List<*>)?.first() as String? ?: ""
                                }
                            } else if ((errors as Map<*, *>).containsKey("email")) {
                                if ((errors as Map<*, *>)["email"] is List<*>) {
                                    msg = ((errors as Map<*, *>)["email"] as? List<*>)?.first() as String? ?: ""
                                }
                            } else {
                                msg = ""
                            }
                        } else {
                            msg = error_description?.let { msg = it; msg }
                                ?: message?.let { msg = it; msg }
                                ?: msg
                        }
                    } catch (e: Exception) {
                        msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(R.string.apiTip5)
                        )
                    }
                    if (msg.isEmpty()) {
                        msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(R.string.apiTip5)
                        )
                    }
                    // False is sent after msg has been settled, so the response model already
                    // holds the final text when collectors receive the value.
                    trySend(false)
                }
            }
        }
        if (result is DataResult.Error) {
            if (result.exception !is CancellationException) {
                trySend(false)
            }
        }
        // awaitClose with an empty block behaves like awaitClose() in the other methods: no
        // cleanup runs when the collector cancels.
        awaitClose {}
    }
}
