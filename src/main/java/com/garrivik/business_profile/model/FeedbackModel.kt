/*
 * Submits suggestions, print feedback and review ratings through commonService, and uploads a file
 * after fetching an upload config whose key is both the upload target and the value emitted on
 * success. Every call follows one path: the service result's serverData() is checked for success,
 * then the response code chooses between a success action and building an error message. On a
 * nonzero code the text comes from a known field of errors, else error_description, message or
 * msg, with the localized apiTip5 text as the last resort. The suspend submits report only through
 * toasts and by finishing their screen on the Main scope, while the Flow calls emit a value for
 * the collector.
 */
package com.garrivik.business_profile.model

import com.blankj.utilcode.util.LogUtils
import com.garrivik.business_profile.activity.FeedbackActivity
import com.garrivik.business_profile.activity.message.PrintFeedbackActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.model.ApiSuccessResponse
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_common.util.ActivityStack
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.FileUploadHelper
import com.garrivik.lib_service.http.req.FeedbackRatingParam
import com.garrivik.lib_service.http.req.PrintFeedbackParam
import com.garrivik.lib_service.http.req.SuggestParam
import com.garrivik.lib_service.http.req.UploadConfigParam
import com.garrivik.lib_service.http.resp.UploadConfigModel
import com.garrivik.lib_service.i18n.I18nTextFinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import unnamed.serverData
import java.util.concurrent.CancellationException

/**
 * Keeps no per-request state: each call builds its request, awaits the service and reacts, so
 * calls are independent and may run in any order. The state shared across calls is uploadConfigLv
 * and the two scopes below.
 */
class FeedbackModel constructor(
    private val commonService: CommonService,
    private val fileUploadHelper: FileUploadHelper
) {

    /**
     * Receives the config fetched by getUploadConfig, posted from the IO coroutine before the
     * upload starts, so observers get it even when the upload then fails. Nothing is posted when
     * the server returns a null config.
     */
    val uploadConfigLv = SingleLiveData<UploadConfigModel?>()

    /**
     * Main-dispatcher scope used by the submit methods for the success toast and for finishing the
     * screen. It has its own job, so work launched here is not a child of the caller and still
     * runs if the calling coroutine is cancelled afterwards.
     */
    val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    /**
     * Runs the file upload in getUploadConfig. Like coroutineScope, it is independent of the
     * flow's collector, so cancelling the collection does not stop an upload already started.
     */
    val ioScope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * Awaits the request in the caller's context and returns nothing, so the outcome is visible
     * only through toasts and the closed screen. When the result is not a success, nothing is
     * shown at all.
     */
    suspend fun submitSuggestion(param: SuggestParam) {
        val call = commonService.submitSuggestion(param)
        val dataResult = call.serverData()
        if (dataResult.succeeded) {
            val result = (dataResult as DataResult.Success).data
            // Code 0 means accepted: the localized workOrderTip10 text is toasted and
            // FeedbackActivity is finished, both on the Main scope rather than in the caller's
            // context.
            if (result.code == 0) {
                val data = result.data
                coroutineScope.launch {
                    ToastUtil.show(I18nTextFinder.findText(BaseApplication.Companion.getInstance()!!,"workOrderTip10"))
                    ActivityStack.finishActivity(FeedbackActivity::class.java)
                }
            }
            // Builds the toast text for a rejected request. With an errors map, only the first key
            // present in the order captcha, mobile, username, email is read, and only the first
            // entry of its list. For example {mobile: ["Invalid number"], email: ["Bad"]} gives
            // "Invalid number". A map with none of these keys clears msg, and a matched key whose
            // value is not a list leaves the server's msg unchanged.
            if (result.code != 0) {
                try {
                    if (result.errors is Map<*, *>) {
                        if ((result.errors as Map<*, *>).containsKey("captcha")) {
                            if ((result.errors as Map<*, *>)["captcha"] is List<*>) {
                                val error = (result.errors as Map<*, *>)["captcha"] as List<String?>?
                                result.msg = error?.first() ?: ""
                            }
                        } else if ((result.errors as Map<*, *>).containsKey("mobile")) {
                            if ((result.errors as Map<*, *>)["mobile"] is List<*>) {
                                val error = (result.errors as Map<*, *>)["mobile"] as List<String?>?
                                result.msg = error?.first() ?: ""
                            }
                        } else if ((result.errors as Map<*, *>).containsKey("username")) {
                            if ((result.errors as Map<*, *>)["username"] is List<*>) {
                                val error = (result.errors as Map<*, *>)["username"] as List<String?>?
                                result.msg = error?.first() ?: ""
                            }
                        } else if ((result.errors as Map<*, *>).containsKey("email")) {
                            if ((result.errors as Map<*, *>)["email"] is List<*>) {
                                val error = (result.errors as Map<*, *>)["email"] as List<String?>?
                                result.msg = error?.first() ?: ""
                            }
                        } else {
                            result.msg = ""
                        }
                    } else {
                        // Without an errors map the text is error_description if present, else
                        // message, else the msg already on the result.
                        if (result.error_description != null) {
                            result.msg = result.error_description ?: ""
                        } else {
                            if (result.message != null) {
                                result.msg = result.message ?: ""
                            } else {
                                result.msg = result.msg ?: ""
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception while reading errors lands here. For example {captcha: []}
                    // makes first() throw on the empty list, and the generic apiTip5 text is used
                    // instead.
                    result.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.Companion.getInstance()!!.getString(R.string.apiTip5)
                    )
                }
                // Catches the remaining empty cases. A null first list entry gives "", and so does
                // an errors map with no known key: {other: ["x"]} clears msg and ends with
                // apiTip5.
                if (result.msg.isEmpty()) {
                    result.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.Companion.getInstance()!!.getString(R.string.apiTip5)
                    )
                }
                val msg = result.msg
                ToastUtil.show(msg)
            }
        }
    }

    /**
     * Emits the upload key once the file is uploaded. Emits null if the server returns a nonzero
     * code, returns no config, or the upload fails. Emits null if the config request itself
     * fails.
     */
    fun getUploadConfig(param: UploadConfigParam): Flow<String?> = callbackFlow {
        // The config request runs inside the callbackFlow producer, so it starts only when the
        // flow is collected and is repeated on every collection.
        commonService.getUploadConfig(param).serverData().let { dataResult ->
            if (dataResult.succeeded) {
                val result = (dataResult as DataResult.Success).data
                // On code 0 the upload is handed to ioScope. The producer therefore reaches
                // awaitClose at once, and the key or null arrives later from the IO coroutine.
                if (result.code == 0) {
                    val code = result.code
                    val data = result.data
                    ioScope.launch {
                        try {
                            // A null config sends null and ends this coroutine before
                            // uploadConfigLv is touched. If data is of another type the cast
                            // throws, and the outer catch sends null instead.
                            val uploadConfigResp = data as UploadConfigModel? ?: run{
                                trySend(
                                    null
                                )
                                return@launch
                            }
                            uploadConfigLv.postValue(uploadConfigResp)
                            // Only the first entry of keyMap, in the map's iteration order, is
                            // used. Its value is both the upload key and the value emitted on
                            // success. An empty keyMap makes first() throw, which the outer catch
                            // turns into null.
                            val key = uploadConfigResp.keyMap.entries.first().value
                            try {
                                // The file is sent as raw bytes typed application/octet-stream.
                                // Any response other than ApiSuccessResponse counts as a failed
                                // upload and emits null.
                                val uploadResp = fileUploadHelper.upload(
                                    key, param.file
                                        .asRequestBody("application/octet-stream".toMediaType())
                                )
                                if (uploadResp is ApiSuccessResponse<*>)
                                    trySend(key)
                                else
                                    trySend(
                                        null
                                    )
                            } catch (e: Exception) {
                                // Upload exceptions are logged and reported as null, so the
                                // collector gets a value instead of a failed flow.
                                LogUtils.e(e)
                                trySend(
                                    null
                                )
                            }
                        } catch (e: Exception) {
                            LogUtils.e(e)
                            trySend(null)
                        }
                    }
                }
                // A nonzero code resolves msg with the same precedence and fallbacks as
                // submitSuggestion, shows it as a toast from the producer coroutine, and then
                // emits null.
                if (result.code != 0) {
                    try {
                        if (result.errors is Map<*, *>) {
                            if ((result.errors as Map<*, *>).containsKey("captcha")) {
                                if ((result.errors as Map<*, *>)["captcha"] is List<*>) {
                                    val error =
                                        (result.errors as Map<*, *>)["captcha"] as List<String?>?
                                    result.msg = error?.first() ?: ""
                                }
                            } else if ((result.errors as Map<*, *>).containsKey("mobile")) {
                                if ((result.errors as Map<*, *>)["mobile"] is List<*>) {
                                    val error =
                                        (result.errors as Map<*, *>)["mobile"] as List<String?>?
                                    result.msg = error?.first() ?: ""
                                }
                            } else if ((result.errors as Map<*, *>).containsKey("username")) {
                                if ((result.errors as Map<*, *>)["username"] is List<*>) {
                                    val error =
                                        (result.errors as Map<*, *>)["username"] as List<String?>?
                                    result.msg = error?.first() ?: ""
                                }
                            } else if ((result.errors as Map<*, *>).containsKey("email")) {
                                if ((result.errors as Map<*, *>)["email"] is List<*>) {
                                    val error =
                                        (result.errors as Map<*, *>)["email"] as List<String?>?
                                    result.msg = error?.first() ?: ""
                                }
                            } else {
                                result.msg = ""
                            }
                        } else {
                            if (result.error_description != null) {
                                result.msg = result.error_description ?: ""
                            } else {
                                if (result.message != null) {
                                    result.msg = result.message ?: ""
                                } else {
                                    result.msg = result.msg ?: ""
                                }
                            }
                        }
                    } catch (e: Exception) {
                        result.msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.Companion.getInstance()!!.getString(R.string.apiTip5)
                        )
                    }
                    if (result.msg.isEmpty()) {
                        result.msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.Companion.getInstance()!!.getString(R.string.apiTip5)
                        )
                    }
                    val msg = result.msg
                    ToastUtil.show(msg)
                    trySend(null)
                }
            }
            // A failed request emits null with no toast, even when it was cancelled. This differs
            // from submitReviewRating.
            if (dataResult is DataResult.Error) {
                trySend(null)
            }
        }
        // Keeps the channel open after the emission: the flow never completes on its own, so a
        // collector must take one value, for example with first(), or cancel. A late trySend after
        // the collector is gone returns a failed result and does not throw.
        awaitClose()
    }

    /**
     * Takes the same path as submitSuggestion against the print-feedback endpoint. On success it
     * finishes PrintFeedbackActivity instead, with the same workOrderTip10 toast on the Main
     * scope.
     */
    suspend fun submitPrintFeedback(param: PrintFeedbackParam) {
        val call = commonService.submitPrintFeedback(param)
        val dataResult = call.serverData()
        if (dataResult.succeeded) {
            val result = (dataResult as DataResult.Success).data
            if (result.code == 0) {
                val data = result.data
                coroutineScope.launch {
                    ToastUtil.show(I18nTextFinder.findText(BaseApplication.Companion.getInstance()!!,"workOrderTip10"))
                    ActivityStack.finishActivity(PrintFeedbackActivity::class.java)
                }
            }
            // The error text follows the same key order (captcha, mobile, username, email), the
            // same error_description, message, msg chain and the same apiTip5 fallbacks. It is
            // shown as a toast in the caller's context, and nothing is returned.
            if (result.code != 0) {
                try {
                    if (result.errors is Map<*, *>) {
                        if ((result.errors as Map<*, *>).containsKey("captcha")) {
                            if ((result.errors as Map<*, *>)["captcha"] is List<*>) {
                                val error = (result.errors as Map<*, *>)["captcha"] as List<String?>?
                                result.msg = error?.first() ?: ""
                            }
                        } else if ((result.errors as Map<*, *>).containsKey("mobile")) {
                            if ((result.errors as Map<*, *>)["mobile"] is List<*>) {
                                val error = (result.errors as Map<*, *>)["mobile"] as List<String?>?
                                result.msg = error?.first() ?: ""
                            }
                        } else if ((result.errors as Map<*, *>).containsKey("username")) {
                            if ((result.errors as Map<*, *>)["username"] is List<*>) {
                                val error = (result.errors as Map<*, *>)["username"] as List<String?>?
                                result.msg = error?.first() ?: ""
                            }
                        } else if ((result.errors as Map<*, *>).containsKey("email")) {
                            if ((result.errors as Map<*, *>)["email"] is List<*>) {
                                val error = (result.errors as Map<*, *>)["email"] as List<String?>?
                                result.msg = error?.first() ?: ""
                            }
                        } else {
                            result.msg = ""
                        }
                    } else {
                        if (result.error_description != null) {
                            result.msg = result.error_description ?: ""
                        } else {
                            if (result.message != null) {
                                result.msg = result.message ?: ""
                            } else {
                                result.msg = result.msg ?: ""
                            }
                        }
                    }
                } catch (e: Exception) {
                    result.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.Companion.getInstance()!!.getString(R.string.apiTip5)
                    )
                }
                if (result.msg.isEmpty()) {
                    result.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.Companion.getInstance()!!.getString(R.string.apiTip5)
                    )
                }
                val msg = result.msg
                ToastUtil.show(msg)
            }
        }
    }

    /**
     * Emits true when the server accepts the rating for popId, and false when it rejects it with a
     * nonzero code or the request fails for a reason other than cancellation. popId and rating are
     * passed unchanged in FeedbackRatingParam. No path in this method shows a toast.
     */
    fun submitReviewRating(popId: Int, rating: Float): Flow<Boolean> = callbackFlow {
        commonService.submitReviewRating(FeedbackRatingParam(popId, rating))
            .serverData()
            .let { dataResult ->

                if (dataResult.succeeded) {
                    val result = (dataResult as DataResult.Success).data
                    // Code 0 emits true straight from the producer coroutine; no scope switch is
                    // needed because nothing touches the UI.
                    if (result.code == 0) {
                        val data = result.data
                        trySend(true)
                    }
                    // Rewrites msg with the same precedence as the other methods before false is
                    // sent, so the collector sees only the boolean.
                    if (result.code != 0) {
                        try {
                            if (result.errors is Map<*, *>) {
                                if ((result.errors as Map<*, *>).containsKey("captcha")) {
                                    if ((result.errors as Map<*, *>)["captcha"] is List<*>) {
                                        val error =
                                            (result.errors as Map<*, *>)["captcha"] as List<String?>?
                                        result.msg = error?.first() ?: ""
                                    }
                                } else if ((result.errors as Map<*, *>).containsKey("mobile")) {
                                    if ((result.errors as Map<*, *>)["mobile"] is List<*>) {
                                        val error =
                                            (result.errors as Map<*, *>)["mobile"] as List<String?>?
                                        result.msg = error?.first() ?: ""
                                    }
                                } else if ((result.errors as Map<*, *>).containsKey("username")) {
                                    if ((result.errors as Map<*, *>)["username"] is List<*>) {
                                        val error =
                                            (result.errors as Map<*, *>)["username"] as List<String?>?
                                        result.msg = error?.first() ?: ""
                                    }
                                } else if ((result.errors as Map<*, *>).containsKey("email")) {
                                    if ((result.errors as Map<*, *>)["email"] is List<*>) {
                                        val error =
                                            (result.errors as Map<*, *>)["email"] as List<String?>?
                                        result.msg = error?.first() ?: ""
                                    }
                                } else {
                                    result.msg = ""
                                }
                            } else {
                                if (result.error_description != null) {
                                    result.msg = result.error_description ?: ""
                                } else {
                                    if (result.message != null) {
                                        result.msg = result.message ?: ""
                                    } else {
                                        result.msg = result.msg ?: ""
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            result.msg = DynamicI18n.resolve(
                                "apiTip5",
                                BaseApplication.Companion.getInstance()!!.getString(R.string.apiTip5)
                            )
                        }
                        if (result.msg.isEmpty()) {
                            result.msg = DynamicI18n.resolve(
                                "apiTip5",
                                BaseApplication.Companion.getInstance()!!.getString(R.string.apiTip5)
                            )
                        }
                        trySend(false)
                    }
                }
                // The check uses java.util.concurrent.CancellationException. On the JVM, coroutine
                // cancellation exceptions are of this type.
                if (dataResult is DataResult.Error) {
                    // A cancelled request emits nothing
                    if (dataResult.exception !is CancellationException) {
                        trySend(false)
                    }
                }
            }
        // As in getUploadConfig, the flow stays open after its single value until the collector
        // cancels. A collector waiting for completion would therefore wait indefinitely.
        awaitClose {
        }
    }

}
