/*
 * Wraps three CommonService requests, creating a command, fetching pending commands and
 * acknowledging one, each as a cold callbackFlow that makes a fresh request per collection and
 * emits at most one value. Every method follows the same path: it calls serverData() on the call
 * result, then sends the response body when the code is 0. On a nonzero code it picks a message
 * from the errors map or the description fields, falls back to the apiTip5 string, logs it, sends
 * null and closes. A non-cancellation error is logged and sent as null. The chosen message only
 * reaches the log, so a collector sees either the body or null.
 */
package com.garrivik.lib_service.message.handle

import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.req.CmdListResp
import com.garrivik.lib_service.http.req.MqttCmdCreateRep
import com.garrivik.lib_service.http.resp.CmdAckResq
import com.garrivik.lib_service.http.resp.MqttCmdCreateResp
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import unnamed.serverData
import java.util.concurrent.CancellationException

/**
 * Holds only the injected service and keeps no mutable state of its own.
 */
class MqttCmdModel(
    private val commonService: CommonService,
) {

    /**
     * Emits the MqttCmdCreateRep returned for param, or null when the server answers with a
     * nonzero code or the request fails.
     */
    fun mqttCmdCreate(param: MqttCmdCreateResp) : Flow<MqttCmdCreateRep?> = callbackFlow {
        val apiCall = commonService.mqttCmdCreate(
            param
        )

        // The cast on the next lines relies on succeeded meaning the result is a
        // DataResult.Success; otherwise it would throw a ClassCastException.
        val result = apiCall.serverData()
        if (result.succeeded) {
            val data = result as DataResult.Success
            if (data.data.code == 0) {
                val body = data.data.data
                // trySend puts the value into the callbackFlow's buffered channel, and close()
                // lets it be delivered before the flow ends, so awaitClose below returns at once.
                // A null body arrives exactly like the null of the failure paths.
                this.trySend(body)
                this.close()
            }

            // This is a second check rather than an else, so it also runs after the success path;
            // there the code is 0, so it is false and nothing more is sent.
            if (data.data.code != 0) {
                try {
                    // Field errors are read in a fixed order: captcha, mobile, username, email.
                    // Only the first key present is used, even when later keys also hold messages.
                    // Example: errors {"mobile": ["bad number"], "email": ["taken"]} sets msg to
                    // "bad number".
                    if (data.data.errors is Map<*, *>) {
                        if (data.data.errors.containsKey("captcha")) {
                            if (data.data.errors["captcha"] is List<*>) {
                                val list = data.data.errors["captcha"] as? List<*>
                                // first() throws NoSuchElementException on an empty list, and the
                                // cast throws if the element is not a String. Both land in the
                                // catch below, which gives apiTip5. A value that is not a List
                                // leaves msg as the server sent it.
                                val errorMessage = list?.first() as String?
                                data.data.msg = errorMessage ?: ""
                            }
                        } else if (data.data.errors.containsKey("mobile")) {
                            if (data.data.errors["mobile"] is List<*>) {
                                val list = data.data.errors["mobile"] as? List<*>
                                val errorMessage = list?.first() as String?
                                data.data.msg = errorMessage ?: ""
                            }
                        } else if (data.data.errors.containsKey("username")) {
                            if (data.data.errors["username"] is List<*>) {
                                val list = data.data.errors["username"] as? List<*>
                                val errorMessage = list?.first() as String?
                                data.data.msg = errorMessage ?: ""
                            }
                        } else if (data.data.errors.containsKey("email")) {
                            if (data.data.errors["email"] is List<*>) {
                                val list = data.data.errors["email"] as? List<*>
                                val errorMessage = list?.first() as String?
                                data.data.msg = errorMessage ?: ""
                            }
                        } else {
                            // A map with none of the four keys clears msg, and the emptiness check
                            // below then turns it into apiTip5. For example, {"password": [...]}
                            // ends up as apiTip5.
                            data.data.msg = ""
                        }
                    } else {
                        // Prefer error_description, then message, else keep the current msg
                        data.data.msg = data.data.error_description?.let {
                            // Each let block assigns msg and also returns it, so the outer
                            // assignment writes the same value a second time. Example: with
                            // error_description null and message "timeout", msg becomes "timeout";
                            // with both null, msg stays as it was.
                            data.data.msg = it
                            data.data.msg
                        } ?: data.data.message?.let {
                            data.data.msg = it
                            data.data.msg
                        } ?: data.data.msg
                    }
                } catch (e: Exception) {
                    // DynamicI18n.resolve gets the key apiTip5 and, as its second argument, the
                    // bundled R.string.apiTip5 text.
                    val resource = DynamicI18n.resolve("apiTip5",BaseApplication.instance!!.getString(R.string.apiTip5))
                    data.data.msg = resource
                }

                // This catches an empty msg from any branch above, including a matching key whose
                // list held an empty string as its first element.
                if (data.data.msg.isEmpty()) {
                    val resource = DynamicI18n.resolve("apiTip5",BaseApplication.instance!!.getString(R.string.apiTip5))
                    data.data.msg = resource
                }

                // The message is kept only for the log; collectors get null and never see it.
                val msgToLog = data.data.msg

                this.trySend(null)

                LogUtils.dTag("mqttCmdCreate", "onBizError: $msgToLog")
                this.close()
            }
        }

        // This check runs independently of succeeded. On the JVM, coroutine cancellation throws
        // this same CancellationException type. In that case nothing is sent and the channel stays
        // open, so awaitClose below suspends until the collector cancels. A result that matches
        // neither branch behaves the same way.
        if (result is DataResult.Error) {
            if (result.exception is CancellationException) {
                // Cancellation is not reported
            } else {
                this@callbackFlow.trySend(null)
                // Logs the whole exception rather than only its message, unlike the other two
                // methods.
                LogUtils.dTag("mqttCmdCreate", "onFailure: ${result.exception}")
                this@callbackFlow.close()
            }
        }

        /**
         * 一定要加上 awaitClose,
         * 来保证如果该 Flow 被收集一直挂起，在结束时做一些收尾处理
         */

        awaitClose {

        }
    }

    /**
     * Runs the same flow as mqttCmdCreate but takes no request argument; it emits the CmdListResp
     * body on code 0 and null otherwise.
     */
    fun getPendingCmdList() : Flow<CmdListResp?> = callbackFlow {
        val apiCall = commonService.getPendingCmdList()

        val result = apiCall.serverData()
        if (result.succeeded) {
            val data = result as DataResult.Success
            if (data.data.code == 0) {
                val body = data.data.data
                this.trySend(body)
                this.close()
            }

            // Uses the same key order, message picking and apiTip5 fallback as in mqttCmdCreate.
            if (data.data.code != 0) {
                try {
                    if (data.data.errors is Map<*, *>) {
                        if (data.data.errors.containsKey("captcha")) {
                            if (data.data.errors["captcha"] is List<*>) {
                                val list = data.data.errors["captcha"] as? List<*>
                                val errorMessage = list?.first() as String?
                                data.data.msg = errorMessage ?: ""
                            }
                        } else if (data.data.errors.containsKey("mobile")) {
                            if (data.data.errors["mobile"] is List<*>) {
                                val list = data.data.errors["mobile"] as? List<*>
                                val errorMessage = list?.first() as String?
                                data.data.msg = errorMessage ?: ""
                            }
                        } else if (data.data.errors.containsKey("username")) {
                            if (data.data.errors["username"] is List<*>) {
                                val list = data.data.errors["username"] as? List<*>
                                val errorMessage = list?.first() as String?
                                data.data.msg = errorMessage ?: ""
                            }
                        } else if (data.data.errors.containsKey("email")) {
                            if (data.data.errors["email"] is List<*>) {
                                val list = data.data.errors["email"] as? List<*>
                                val errorMessage = list?.first() as String?
                                data.data.msg = errorMessage ?: ""
                            }
                        } else {
                            data.data.msg = ""
                        }
                    } else {
                        // Prefer error_description, then message, else keep the current msg
                        data.data.msg = data.data.error_description?.let {
                            data.data.msg = it
                            data.data.msg
                        } ?: data.data.message?.let {
                            data.data.msg = it
                            data.data.msg
                        } ?: data.data.msg
                    }
                } catch (e: Exception) {
                    val resource = DynamicI18n.resolve("apiTip5",BaseApplication.instance!!.getString(R.string.apiTip5))
                    data.data.msg = resource
                }

                if (data.data.msg.isEmpty()) {
                    val resource = DynamicI18n.resolve("apiTip5",BaseApplication.instance!!.getString(R.string.apiTip5))
                    data.data.msg = resource
                }

                val msgToLog = data.data.msg

                this.trySend(null)

                // Only the log tag differs from mqttCmdCreate; the emitted null carries no reason.
                LogUtils.dTag("getPendingCmdList", "onBizError: $msgToLog")
                this.close()
            }
        }

        if (result is DataResult.Error) {
            if (result.exception is CancellationException) {
                // Cancellation is not reported
            } else {
                this@callbackFlow.trySend(null)
                // Logs only the exception message, or an empty string when it has none; this tag
                // ends with a trailing space, unlike the tag on the business-error log above.
                LogUtils.dTag("getPendingCmdList ", "onFailure: ${result.exception.message ?: ""}")
                this@callbackFlow.close()
            }
        }

        /**
         * 一定要加上 awaitClose,
         * 来保证如果该 Flow 被收集一直挂起，在结束时做一些收尾处理
         */

        awaitClose {

        }
    }

    /**
     * Sends resp as the acknowledgement and emits the server's data typed as Any?, or null on a
     * nonzero code or failure. A null data field therefore looks the same to a collector as a
     * failure.
     */
    fun replyCmdAck(resp: CmdAckResq) : Flow<Any?> = callbackFlow {
        val apiCall = commonService.replyCmdAck(
            resp
        )

        val result = apiCall.serverData()
        if (result.succeeded) {
            val data = result as DataResult.Success
            if (data.data.code == 0) {
                val body = data.data.data
                // Whatever data holds is passed on unchanged, since the flow is typed Any?.
                this.trySend(body)
                this.close()
            }

            // Follows the same error-message steps as the two methods above.
            if (data.data.code != 0) {
                try {
                    if (data.data.errors is Map<*, *>) {
                        if (data.data.errors.containsKey("captcha")) {
                            if (data.data.errors["captcha"] is List<*>) {
                                val list = data.data.errors["captcha"] as? List<*>
                                val errorMessage = list?.first() as String?
                                data.data.msg = errorMessage ?: ""
                            }
                        } else if (data.data.errors.containsKey("mobile")) {
                            if (data.data.errors["mobile"] is List<*>) {
                                val list = data.data.errors["mobile"] as? List<*>
                                val errorMessage = list?.first() as String?
                                data.data.msg = errorMessage ?: ""
                            }
                        } else if (data.data.errors.containsKey("username")) {
                            if (data.data.errors["username"] is List<*>) {
                                val list = data.data.errors["username"] as? List<*>
                                val errorMessage = list?.first() as String?
                                data.data.msg = errorMessage ?: ""
                            }
                        } else if (data.data.errors.containsKey("email")) {
                            if (data.data.errors["email"] is List<*>) {
                                val list = data.data.errors["email"] as? List<*>
                                val errorMessage = list?.first() as String?
                                data.data.msg = errorMessage ?: ""
                            }
                        } else {
                            data.data.msg = ""
                        }
                    } else {
                        // Prefer error_description, then message, else keep the current msg
                        data.data.msg = data.data.error_description?.let {
                            data.data.msg = it
                            data.data.msg
                        } ?: data.data.message?.let {
                            data.data.msg = it
                            data.data.msg
                        } ?: data.data.msg
                    }
                } catch (e: Exception) {
                    val resource = DynamicI18n.resolve("apiTip5",BaseApplication.instance!!.getString(R.string.apiTip5))
                    data.data.msg = resource
                }

                if (data.data.msg.isEmpty()) {
                    val resource = DynamicI18n.resolve("apiTip5",BaseApplication.instance!!.getString(R.string.apiTip5))
                    data.data.msg = resource
                }

                val msgToLog = data.data.msg

                this.trySend(null)

                // Both log lines in this method include resp, so each logged failure shows which
                // acknowledgement it belongs to.
                LogUtils.dTag("replyCmdAck", "resp = $resp, onBizError: $msgToLog")
                this.close()
            }
        }

        // Cancellation again sends nothing; the flow stays open until the collector cancels it.
        if (result is DataResult.Error) {
            if (result.exception is CancellationException) {
                // Cancellation is not reported
            } else {
                this@callbackFlow.trySend(null)
                LogUtils.dTag("replyCmdAck", "resp = $resp, onFailure: ${result.exception.message ?: ""}")
                // After close(), awaitClose returns and the flow completes once null has been
                // delivered.
                this@callbackFlow.close()
            }
        }

        /**
         * 一定要加上 awaitClose,
         * 来保证如果该 Flow 被收集一直挂起，在结束时做一些收尾处理
         */

        awaitClose {

        }
    }
}
