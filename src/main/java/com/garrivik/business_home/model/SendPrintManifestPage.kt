/*
 * Fetches one page of print manifests and reports it as a single Result sent into the calling
 * producer's channel. Request parameters go to the model's commonService, and serverData() turns
 * the reply into a DataResult. A zero server code sends a success with items and paging data. A
 * non-zero code sends a failure with a readable message. A transport error sends a failure unless
 * it is a cancellation.
 */
package com.garrivik.business_home.model

import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.BaseModel
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.RecommendModelsRsp
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import unnamed.serverData
import java.util.concurrent.CancellationException

suspend fun ProducerScope<Result>.sendPrintManifestPage(
    search: String,
    nextId: String?,
    model: PrintManifestModel
)
{
    // Each request asks for 20 items; nextId is added only when given, so a null nextId fetches
    // the first page.
    var params =  mutableMapOf("pageSize" to "20","search" to search)
    if (nextId != null) {
        params["nextId"] = nextId
    }
    val resultData = model.commonService.getPrintManifest(params).serverData()
    if (resultData.succeeded) {
        resultData as DataResult.Success<BaseModel<RecommendModelsRsp>>
        if (resultData.data.code == 0) {
            // A missing payload gives an empty item list and null nextId and end instead of a
            // failure.
            trySend(Result(true, resultData.data.data?.items ?: emptyList(),resultData.data.data?.nextId,
                resultData.data.data?.end))
        }
        if (resultData.data.code != 0) {
            try {
                when (resultData.data.errors) {
                    is Map<*, *> -> {
                        // Keys are checked in the order captcha, mobile, username, email; e.g.
                        // {"mobile": ["Bad number"]} sets msg to "Bad number", an empty list gives
                        // "", and a map with none of these keys gives "".
                        val errors = resultData.data.errors as Map<String, Any?>
                        // Use the first message of the first known field error; keep msg if the entry is not a list
                        resultData.data.msg = when {
                            errors.containsKey("captcha") -> {
                                (errors["captcha"] as? List<*>)?.let { it.firstOrNull() as? String ?: "" } ?: resultData.data.msg
                            }
                            errors.containsKey("mobile") -> {
                                (errors["mobile"] as? List<*>)?.let { it.firstOrNull() as? String ?: "" } ?: resultData.data.msg
                            }
                            errors.containsKey("username") -> {
                                (errors["username"] as? List<*>)?.let { it.firstOrNull() as? String ?: "" } ?: resultData.data.msg
                            }
                            errors.containsKey("email") -> {
                                (errors["email"] as? List<*>)?.let { it.firstOrNull() as? String ?: "" } ?: resultData.data.msg
                            }

                            else -> ""
                        }
                    }

                    else -> {
                        resultData.data.msg = resultData.data.error_description
                            ?: resultData.data.message
                                    ?: resultData.data.msg
                    }
                }
            } catch (ex: Exception) {
                // Any exception while reading errors, such as a failed cast, falls back to the
                // localized apiTip5 text.
                resultData.data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(
                    R.string.apiTip5))
            }

            // An empty message, including the "" cases above, is replaced by the same apiTip5
            // text.
            if (resultData.data.msg.isEmpty()) {
                resultData.data.msg = (DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(
                    R.string.apiTip5)))
            }
            trySend(Result(false, emptyList(),null, msg = resultData.data.msg))

        }
    }
    if (resultData is DataResult.Error) {
        // Cancellation is not reported; any other error sends a failure with no message.
        if (resultData.exception !is CancellationException) {
            trySend(Result(false, emptyList(),null))
        }
    }
    // trySend does not suspend, so awaitClose keeps the producer open until the collector cancels
    // or closes the channel.
    awaitClose()
}
