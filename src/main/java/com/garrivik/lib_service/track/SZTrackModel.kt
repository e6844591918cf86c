/*
 * Sends tracking events to ReportService, one at a time or in batches, and turns each response
 * into a call to the caller's onSuccess or onFailure. A saved setting, read lazily and shared by
 * both methods, chooses which report path prefix is used. Each call logs the payload, awaits the
 * request, and calls onSuccess on a success result with code 0. A nonzero code first fills the
 * returned model's msg from its errors map or description fields, falling back to a localized tip,
 * and then calls onFailure. An error result calls onFailure unless its exception is a
 * CancellationException.
 */
package com.garrivik.lib_service.track

import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.ReportService
import com.garrivik.lib_service.util.envToIndex
import com.garrivik.track.ITrackModel
import com.garrivik.track.SZTrackBatchParam
import com.garrivik.track.SZTrackParam
import java.util.concurrent.CancellationException
import unnamed.serverData

/**
 * 埋点上报服务
 */
class SZTrackModel(private val reportService: ReportService): ITrackModel {

    /**
     * Read from SpUtil on first access only, so a change to kCurrentSetting made later is not seen
     * by this instance; when nothing is stored, the default is whatever index envToIndex gives for
     * "production".
     */
    val currentSetting: Int by lazy {
        SpUtil.getInt("kCurrentSetting", envToIndex("production"))
    }

    override suspend fun trackEvent(
        param: SZTrackParam,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        // Settings 0 and 1 post under the "/log" prefix; every other value, including the stored
        // default, uses the plain path.
        val reportPath = if (currentSetting == 0 || currentSetting == 1) {
            "/log/tracking/report"
        } else {
            "/tracking/report"
        }
        // The single event is wrapped in a one-item batch so that both methods log through the
        // same signature.
        printLog("SZTrackModel-trackEvent", SZTrackBatchParam(mutableListOf(param)))

        // serverData converts the service response into a DataResult, and the checks below branch
        // on that result.
        val result = reportService.trackEvent(reportPath, param).serverData()

        if (result.succeeded) {
            // The cast relies on succeeded holding only for DataResult.Success.
            val baseModel = (result as DataResult.Success).data
            if (baseModel.code == 0) {
                onSuccess()
            }

            // The message is worked out before onFailure runs, so it is already set on baseModel
            // by the time that callback fires.
            if (baseModel.code != 0) {
                try {
                    // When errors is a Map, the keys are tried in the order captcha, mobile,
                    // username, email, and the first key present wins. A List value gives its
                    // first element, or "" if that element is null. A value that is not a List
                    // keeps the current msg. If none of these keys is present, the result is "".
                    // For example, {"mobile": ["bad number"]} gives "bad number".
                    baseModel.msg =
                        if (baseModel.errors is Map<*, *>) {
                            if (baseModel.errors.containsKey("captcha")) {
                                if (baseModel.errors["captcha"] is List<*>) {
                                    ((baseModel.errors["captcha"] as? List<*>)?.first() as String?)
                                        ?: ""
                                } else {
                                    baseModel.msg
                                }
                            } else if (baseModel.errors.containsKey("mobile")) {
                                if (baseModel.errors["mobile"] is List<*>) {
                                    ((baseModel.errors["mobile"] as? List<*>)?.first() as String?)
                                        ?: ""
                                } else {
                                    baseModel.msg
                                }
                            } else if (baseModel.errors.containsKey("username")) {
                                if (baseModel.errors["username"] is List<*>) {
                                    ((baseModel.errors["username"] as? List<*>)?.first() as String?)
                                        ?: ""
                                } else {
                                    baseModel.msg
                                }
                            } else if (baseModel.errors.containsKey("email")) {
                                if (baseModel.errors["email"] is List<*>) {
                                    ((baseModel.errors["email"] as? List<*>)?.first() as String?)
                                        ?: ""
                                } else {
                                    baseModel.msg
                                }
                            } else {
                                ""
                            }
                        } else {
                            // When errors is not a Map, error_description is preferred, then
                            // message, then the existing msg.
                            baseModel.error_description?.let {
                                baseModel.msg = it
                                baseModel.msg
                            }
                                ?: baseModel.message?.let {
                                    baseModel.msg = it
                                    baseModel.msg
                                } ?: baseModel.msg
                        }
                } catch (e: Exception) {
                    // Any exception thrown while extracting the message is replaced by the apiTip5
                    // text. DynamicI18n resolves that text, with the bundled string resource as
                    // the fallback.
                    baseModel.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5)
                    )
                }
                // This also covers the "" produced above, for example when the errors map holds
                // none of the four keys, so msg is never left empty here.
                if (baseModel.msg.isNullOrEmpty()) {
                    baseModel.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5)
                    )
                }
                onFailure()
            }
        }

        // CancellationException is excluded so that a cancelled coroutine does not report a
        // failure to the caller.
        if (result is DataResult.Error) {
            // 忽略请求取消异常
            if (result.exception !is CancellationException) {
                onFailure()
            }
        }
    }

    /**
     * Handles a whole SZTrackBatchParam in one request and uses the same response handling as
     * trackEvent.
     */
    override suspend fun trackBatchEvent(
        param: SZTrackBatchParam,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        // Uses the same setting test as trackEvent, but with the batch endpoint paths.
        val reportPath = if (currentSetting == 0 || currentSetting == 1) {
            "/log/tracking/batch"
        } else {
            "/tracking/batch"
        }
        printLog("SZTrackModel-trackBatchEvent", param)
        // Calls trackEventBatch rather than trackEvent; everything after this point mirrors the
        // single-event method.
        val result = reportService.trackEventBatch(reportPath, param).serverData()

        if (result.succeeded) {
            val baseModel = (result as DataResult.Success).data
            if (baseModel.code == 0) {
                onSuccess()
            }

            if (baseModel.code != 0) {
                try {
                    // The same key priority, list handling and description fallbacks as in
                    // trackEvent apply here.
                    baseModel.msg =
                        if (baseModel.errors is Map<*, *>) {
                            if (baseModel.errors.containsKey("captcha")) {
                                if (baseModel.errors["captcha"] is List<*>) {
                                    ((baseModel.errors["captcha"] as? List<*>)?.first() as String?)
                                        ?: ""
                                } else {
                                    baseModel.msg
                                }
                            } else if (baseModel.errors.containsKey("mobile")) {
                                if (baseModel.errors["mobile"] is List<*>) {
                                    ((baseModel.errors["mobile"] as? List<*>)?.first() as String?)
                                        ?: ""
                                } else {
                                    baseModel.msg
                                }
                            } else if (baseModel.errors.containsKey("username")) {
                                if (baseModel.errors["username"] is List<*>) {
                                    ((baseModel.errors["username"] as? List<*>)?.first() as String?)
                                        ?: ""
                                } else {
                                    baseModel.msg
                                }
                            } else if (baseModel.errors.containsKey("email")) {
                                if (baseModel.errors["email"] is List<*>) {
                                    ((baseModel.errors["email"] as? List<*>)?.first() as String?)
                                        ?: ""
                                } else {
                                    baseModel.msg
                                }
                            } else {
                                ""
                            }
                        } else {
                            baseModel.error_description?.let {
                                baseModel.msg = it
                                baseModel.msg
                            }
                                ?: baseModel.message?.let {
                                    baseModel.msg = it
                                    baseModel.msg
                                } ?: baseModel.msg
                        }
                } catch (e: Exception) {
                    baseModel.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5)
                    )
                }
                if (baseModel.msg.isNullOrEmpty()) {
                    baseModel.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5)
                    )
                }
                // onFailure takes no arguments, so the message worked out above reaches the caller
                // only through the model object.
                onFailure()
            }
        }

        // Cancelled batch requests are also kept silent.
        if (result is DataResult.Error) {
            // 忽略请求取消异常
            if (result.exception !is CancellationException) {
                onFailure()
            }
        }
    }

    /**
     * Takes a tag and a batch payload. Both report methods call it right before sending their
     * request.
     */
    private fun printLog(tag: String, param: SZTrackBatchParam) {
    }

}
