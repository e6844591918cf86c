/*
 * Fetches the source files for a model id through commonService and converts the reply with
 * serverData into a DataResult. A code-0 reply writes its payload into the caller's ObjectRef. Any
 * other code rewrites data.msg from the first of the captcha, mobile, username or email lists in
 * errors, else from error_description or message. A localized apiTip5 text is used if that parsing
 * throws or the message ends up empty. The DataResult itself is returned, so callers check it for
 * success and read the files from the ref.
 */
package com.garrivik.business_home.model

import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.BaseModel
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_service.http.resp.SourceFileRsp
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import unnamed.serverData

private suspend fun ModelDetailModel.fetchSourceFiles(
    id: String,
    sourceFileRsp: Ref.ObjectRef<SourceFileRsp?>
): DataResult<BaseModel<SourceFileRsp>> {
    // The id is passed directly rather than inside a query map.
    val result = commonService.getSourceFiles(id)

        .serverData ()
    if (result.succeeded) {
        val data = (result as DataResult.Success).data
        if (data.code == 0) {
            // A missing payload is replaced by an empty SourceFileRsp, so the ref is never null
            // after a code-0 reply.
            sourceFileRsp.element = data.data ?: SourceFileRsp(ArrayList())
        }
        // Nonzero codes leave the ref unchanged and only rewrite the message.
        if (data.code != 0) {
            try {
                if (data.errors is Map<*, *>) {
                    val map = data.errors as Map<*, *>
                    // The chain stops at the first key present: with {captcha: ["x"], email:
                    // ["y"]}, msg becomes "x". A present key whose value is not a list leaves msg
                    // unchanged.
                    if (map.containsKey("captcha")) {
                        if (map["captcha"] is List<*>) {
                            // An empty list makes first() throw and a non-String entry makes the
                            // cast throw; both end in the catch below. A null entry gives an empty
                            // msg that the later empty check replaces.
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
                        // An errors map without any of the recognized keys clears msg so the
                        // generic tip is used.
                        data.msg = ""
                    }
                } else {
                    // error_description wins over message; when both are null, the existing msg is
                    // kept.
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
                // Parsing failures fall back to the localized generic tip, resolved with the
                // bundled string as default.
                data.msg =
                    DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5)
                    )
            }
            // Replaces a blank message from any earlier branch with the generic tip.
            if (data.msg.isEmpty()) {
                data.msg =
                    DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5)
                    )
            }
        }
    }
    // Error results, including cancellations, are returned as received.
    if (result is DataResult.Error) {
        if (result.exception !is CancellationException) {
            // failures are returned to the caller as they are
        }
    }
    return result
}
