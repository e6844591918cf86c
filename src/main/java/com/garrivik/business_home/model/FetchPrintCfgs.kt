/*
 * Requests print configurations for a model id from commonService and converts the reply with
 * serverData into a DataResult. A successful reply with code 0 stores its payload in the caller's
 * ObjectRef. Any other code rewrites data.msg with a readable error: the first entry under
 * captcha, mobile, username or email in errors, else error_description or message. A localized
 * apiTip5 text is used when that parsing throws or leaves the message empty. The same DataResult
 * is returned, so callers read the outcome from the return value and the payload from the ref.
 */
package com.garrivik.business_home.model

import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.BaseModel
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_service.http.resp.PrintCfgRsp
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import unnamed.serverData

private suspend fun ModelDetailModel.fetchPrintCfgs(
    id: String,
    printCfgRsp: Ref.ObjectRef<PrintCfgRsp?>
): DataResult<BaseModel<PrintCfgRsp>> {
    // The request always sends an empty deviceModel and sort set to "new", so only the model id
    // varies between calls.
    val result = commonService.getPrintCfgs(
        mapOf(
            "modelId" to id,
            "deviceModel" to "",
            "sort" to "new"
        )
    )

        .serverData ()
    if (result.succeeded) {
        val data = (result as DataResult.Success).data
        if (data.code == 0) {
            // A null payload becomes an empty list wrapper, so a code-0 reply always leaves a
            // non-null value in the ref.
            printCfgRsp.element = data.data ?: PrintCfgRsp(ArrayList())
        }
        // The ref is not touched on this path and keeps whatever it held before the call.
        if (data.code != 0) {
            try {
                if (data.errors is Map<*, *>) {
                    val map = data.errors as Map<*, *>
                    // Only the first key found in this chain counts: errors {mobile: ["a"], email:
                    // ["b"]} sets msg to "a". A matching key whose value is not a list leaves msg
                    // as it was.
                    if (map.containsKey("captcha")) {
                        if (map["captcha"] is List<*>) {
                            // first() throws on an empty list and the String cast throws on other
                            // element types, and the catch below turns both into apiTip5. A null
                            // first element yields an empty msg, which the empty check then
                            // replaces.
                            map["captcha"].let {
                                it as? List<*>
                            }?.first()?.let {
                                it as String
                            }?.let {
                                it
                            }.orEmpty().also { fMessage ->
                                data.msg = fMessage
                            }
                        }
                    } else if (map.containsKey("mobile")) {
                        if (map["mobile"] is List<*>) {
                            map["mobile"].let {
                                it as? List<*>
                            }?.first()?.let {
                                it as String
                            }?.let {
                                it
                            }.orEmpty().also { fMessage ->
                                data.msg = fMessage
                            }
                        }
                    } else if (map.containsKey("username")) {
                        if (map["username"] is List<*>) {
                            map["username"].let {
                                it as? List<*>
                            }?.first()?.let {
                                it as String
                            }?.let {
                                it
                            }.orEmpty().also { fMessage ->
                                data.msg = fMessage
                            }
                        }
                    } else if (map.containsKey("email")) {
                        if (map["email"] is List<*>) {
                            map["email"].let {
                                it as? List<*>
                            }?.first()?.let {
                                it as String
                            }?.let {
                                it
                            }.orEmpty().also { fMessage ->
                                data.msg = fMessage
                            }
                        }
                    } else {
                        // An errors map with none of the four keys clears msg so that the apiTip5
                        // fallback applies.
                        data.msg = ""
                    }
                } else {
                    // Without an errors map, error_description takes priority over message; if
                    // both are null, msg keeps the server's own value.
                    data.msg = data.error_description?.let {
                        data.msg = it
                        data.msg
                    } ?: data.message?.let {
                        data.msg = it
                        data.msg
                    } ?: data.msg
                }
            } catch (
                _: Exception
            ) {
                // Any failure while reading the error structure falls back to the localized
                // generic tip, resolved by key with the bundled string as default.
                data.msg =
                    DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5)
                    )
            }
            // Catches every path that left msg blank, such as the cleared map case or an empty
            // first list entry.
            if (data.msg.isEmpty()) {
                data.msg =
                    DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5)
                    )
            }
        }
    }
    // Error results, cancellations included, pass through without changes.
    if (result is DataResult.Error) {
        if (result.exception !is CancellationException) {
            // failures are returned to the caller as they are
        }
    }
    return result
}
