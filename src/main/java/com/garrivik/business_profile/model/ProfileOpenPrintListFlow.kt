/*
 * Fetches one page of a user's open print list inside a channel producer and sends the outcome to
 * the collector. The arguments become a query map that is passed to the model's commonService, and
 * the response is unwrapped with serverData. A success with code 0 sends the payload. Any other
 * code rewrites bean.msg from the errors map or the fallback fields and then sends null, and a
 * non-cancellation error also sends null. The producer then suspends in awaitClose until the
 * channel closes.
 */
package com.garrivik.business_profile.model

import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.ProfileOpenPrintList
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import unnamed.serverData
import java.util.concurrent.CancellationException

internal suspend fun ProducerScope<ProfileOpenPrintList?>.fetchProfileOpenPrintList(
    model: ProfileModel,
    userId: String,
    nextId: String,
    search: String,
    size: Int
) {
    val map = mutableMapOf<String, String>()
    map["userId"] = userId
    map["nextId"] = nextId
    map["search"] = search
    // A size of 0 leaves pageSize out of the request; for example, size 20 sends pageSize "20".
    if (size != 0) {
        map["pageSize"] = size.toString()
    }
    val profileOpenPrintListData = model.commonService.getProfileOpenPrintList(
        map
    )
    val profileOpenPrintList = profileOpenPrintListData.serverData()
    if (profileOpenPrintList.succeeded) {
        val bean = (profileOpenPrintList as DataResult.Success).data
        // Only code 0 counts as success, and only then does the page payload reach the collector.
        if (bean.code == 0) {
            trySend(bean.data)
        }
        if (bean.code != 0) {
            try {
                // For a map, the first present key in the order captcha, mobile, username, email
                // supplies msg from the first entry of its list. If that key's value is not a
                // list, msg is left as it was, and a map with none of these keys blanks msg.
                if (bean.errors is Map<*, *>) {
                    if ((bean.errors as Map<*, *>?)!!.containsKey("captcha")) //captcha
                    {
                        if ((bean.errors as Map<*, *>?)!!["captcha"] is List<*>) //captcha
                        {
                            // An empty list makes first() throw, and the catch below turns that
                            // into the apiTip5 text.
                            bean.msg = (((bean.errors as Map<*, *>?)!!["captcha"] as? List<String?>)
                                ?.first() ?: "")
                        }
                    } else if ((bean.errors as Map<*, *>?)!!.containsKey("mobile")) //mobile
                    {
                        if ((bean.errors as Map<*, *>?)!!["mobile"] is List<*>) //mobile
                        {
                            bean.msg = (((bean.errors as Map<*, *>?)!!["mobile"] as? List<String?>)
                                ?.first() ?: "")
                        }
                    } else if ((bean.errors as Map<*, *>?)!!.containsKey("username")) //username
                    {
                        if ((bean.errors as Map<*, *>?)!!["username"] is List<*>) //username
                        {
                            bean.msg = (((bean.errors as Map<*, *>?)!!["username"] as? List<String?>)
                                ?.first() ?: "")
                        }
                    } else if ((bean.errors as Map<*, *>?)!!.containsKey("email")) //email
                    {
                        if ((bean.errors as Map<*, *>?)!!["email"] is List<*>) //email
                        {
                            bean.msg = (((bean.errors as Map<*, *>?)!!["email"] as? List<String?>)
                                ?.first() ?: "")
                        }
                    } else {
                        bean.msg = ""
                    }
                } else {
                    // Non-map errors take error_description, then message, then keep the existing
                    // msg.
                    bean.msg =
                        bean.error_description //error_description
                            ?: bean.message //message
                            ?: bean.msg
                }
            } catch (e: Exception) {
                // Any exception while reading errors falls back to the localized apiTip5 text.
                bean.msg = DynamicI18n.resolve(
                    "apiTip5",
                    BaseApplication.instance!!.getString(R.string.apiTip5)
                )
            }
            // An empty msg, such as the blank set for an unrecognized errors map, also becomes the
            // apiTip5 text.
            if (bean.msg.length == 0) {
                bean.msg = DynamicI18n.resolve(
                    "apiTip5",
                    BaseApplication.instance!!.getString(R.string.apiTip5)
                )
            }
            // The rewritten msg stays on the bean; only null is sent.
            trySend(null)
        }
    }
    when (profileOpenPrintList) {
        is DataResult.Error -> {
            // A CancellationException, which includes coroutine cancellation, sends nothing; other
            // errors send null.
            if (profileOpenPrintList.exception !is CancellationException) {
                trySend(null)
            }
        }
        else -> {}
    }
    // Suspends until the channel is closed or cancelled, so the producer stays open after its
    // single send.
    awaitClose()
}
