/*
 * Wraps three browsing-history server calls: fetching a page of history, deleting entries and
 * reporting an item. Each outcome becomes a value posted on its own SingleLiveData. Every method
 * is a suspend function, so the caller runs it in a coroutine and observes the matching LiveData
 * instead of reading a return value. Each response passes through serverData(). A code of 0 then
 * posts the data or true. A nonzero code first builds an error text into the response's msg and
 * then posts null or false. In getBrowsingList and deleteBrowsing, a DataResult.Error posts the
 * same failure value unless it is a cancellation, which posts nothing.
 */
package com.garrivik.business_home.model

import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.BaseModel
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.req.BrowsingReportParam
import com.garrivik.lib_service.http.resp.SZBrowsingListModel
import java.util.concurrent.CancellationException
import unnamed.serverData

/**
 * The CommonService is supplied by the caller and is the only source of data; apart from the page
 * size, the class holds nothing but the three LiveData holders, which live across calls.
 */
class BrowsingHistoryModel(private val commonService: CommonService) {

    /**
     * Receives the fetched page on success and null on a nonzero code or a non-cancelled error, so
     * observers must read null as a failed load rather than an empty list.
     */
    val historyLiveData = SingleLiveData<SZBrowsingListModel?>()
    /**
     * true when the server answered a delete with code 0; false for a nonzero code or a
     * non-cancelled error.
     */
    val deleteHistoryLiveData = SingleLiveData<Boolean>()
    /**
     * true when the report call returned code 0, false for a nonzero code; reportBrowsing posts
     * nothing for an error result.
     */
    val reportHistoryLiveData = SingleLiveData<Boolean>()
    /**
     * Sent with every list request as the number of items asked for.
     */
    val PAGE_SIZE = 20


    /**
     * nextId and search are forwarded with PAGE_SIZE, a null for either being sent as an empty
     * string by orEmpty.
     */
    suspend fun getBrowsingList(nextId: String?, search: String?) {
        val ris = commonService.getBrowsingList(nextId.orEmpty(), search.orEmpty(), PAGE_SIZE).serverData()
        // The cast below assumes succeeded is true only for a DataResult.Success; any other result
        // falls through to the Error check further down.
        if (ris.succeeded) {
            ris.let {
                // crlModel is the server's response body, whose code, msg, errors,
                // error_description and message fields drive every branch below.
                val crlModel = (it as DataResult.Success).data

                crlModel.let { itcrl ->
                    if (itcrl.code == 0) {
                        itcrl.code
                        itcrl.data
                        itcrl.msg
                        // data must be an SZBrowsingListModel here; a null or other type makes
                        // this cast throw out of the suspend function, and nothing is posted.
                        val result = itcrl.data as SZBrowsingListModel
                        historyLiveData.postValue(result)
                    }
                    // A nonzero code builds a message into itcrl.msg before the failure value is
                    // posted; the try makes any failed cast or lookup fall back to the generic
                    // text.
                    if (itcrl.code != 0) {
                        try {
                            // With an errors map, only the first key found is used, in the order
                            // captcha, mobile, username, email, and only the first entry of its
                            // list. Example: {"mobile": ["bad number"], "email": ["taken"]} sets
                            // msg to "bad number".
                            if (itcrl.errors is Map<*, *>) {
                                val errors = itcrl.errors as Map<*, *>
                                if (errors.containsKey("captcha")) {
                                    if (errors["captcha"] is List<*>) {
                                        // An empty list makes first() throw and a non-String first
                                        // item fails the cast; both land in the catch and give the
                                        // apiTip5 text. If the value under the key is not a List,
                                        // msg keeps what the server sent.
                                        itcrl.msg =
                                            ((errors["captcha"]) as List<*>?)?.first() as String?
                                                ?: ""
                                    }
                                } else if (errors.containsKey("mobile")) {
                                    if (errors["mobile"] is List<*>) {
                                        itcrl.msg =
                                            (errors["mobile"] as List<*>?)?.first() as String?
                                                ?: ""
                                    }
                                } else if (errors.containsKey("username")) {
                                    if (errors["username"] is List<*>) {
                                        itcrl.msg =
                                            (errors["username"] as List<*>?)?.first() as String?
                                                ?: ""
                                    }
                                } else if (errors.containsKey("email")) {
                                    if (errors["email"] is List<*>) {
                                        itcrl.msg =
                                            (errors["email"] as List<*>?)?.first() as String?
                                                ?: ""
                                    }
                                } else {
                                    // A map with none of the four keys clears msg, so the empty
                                    // check below replaces it with the apiTip5 text.
                                    itcrl.msg = ""
                                }
                            } else {
                                // Without an errors map, error_description wins over message; if
                                // both are null, msg stays as the server's own msg.
                                if (itcrl.error_description != null) {
                                    itcrl.error_description
                                    itcrl.msg = itcrl.error_description
                                } else if (itcrl.message != null) {
                                    itcrl.message
                                    itcrl.msg = itcrl.message
                                }

                            }
                        } catch (e: Exception) {
                            // Reached when a cast or first() above fails; BaseApplication.instance
                            // must be set, or the !! throws here, outside any catch.
                            itcrl.msg = DynamicI18n.resolve(
                                "apiTip5",
                                BaseApplication.instance!!.getString(R.string.apiTip5)
                            )
                        }
                        // Covers an empty field message, a cleared msg and a server msg that was
                        // null or empty, replacing each with the apiTip5 text.
                        if (itcrl.msg.isNullOrEmpty()) {
                            itcrl.msg = DynamicI18n.resolve(
                                "apiTip5",
                                BaseApplication.instance!!.getString(R.string.apiTip5)
                            )
                        }
                        itcrl.code
                        itcrl.msg

                        // Only null is posted; the text stays on the response object in itcrl.msg.
                        historyLiveData.postValue(null)
                    }
                }
            }
        }
        // Checked apart from succeeded, so a result that is neither Success nor Error posts
        // nothing.
        if (ris is DataResult.Error) {
            ris.let {
                val error = it as DataResult.Error
                // A cancelled coroutine posts nothing; any other exception posts null, the same as
                // a nonzero code.
                if (error.exception is CancellationException) {

                } else {
                    error.exception
                    historyLiveData.postValue(null)


                }
            }
        }

    }

    /**
     * A null ids is sent as an empty string; the response handling matches getBrowsingList, except
     * that true or false is posted and the response data is not read.
     */
    suspend fun deleteBrowsing(ids: String?) {
        val ris = commonService.deleteBrowsingHistory(ids.orEmpty()).serverData()
        if (ris.succeeded) {
            ris.let {
                val crlModel = (it as DataResult.Success).data

                crlModel.let { itcrl ->
                    if (itcrl.code == 0) {
                        itcrl.code
                        itcrl.data
                        itcrl.msg
                        deleteHistoryLiveData.postValue(true)
                    }
                    // Same field precedence and apiTip5 fallback as in getBrowsingList; the text
                    // ends up in itcrl.msg while observers only get false.
                    if (itcrl.code != 0) {
                        try {
                            if (itcrl.errors is Map<*, *>) {
                                val errors = itcrl.errors as Map<*, *>
                                if (errors.containsKey("captcha")) {
                                    if (errors["captcha"] is List<*>) {
                                        itcrl.msg =
                                            ((errors["captcha"]) as List<*>?)?.first() as String?
                                                ?: ""
                                    }
                                } else if (errors.containsKey("mobile")) {
                                    if (errors["mobile"] is List<*>) {
                                        itcrl.msg =
                                            (errors["mobile"] as List<*>?)?.first() as String?
                                                ?: ""
                                    }
                                } else if (errors.containsKey("username")) {
                                    if (errors["username"] is List<*>) {
                                        itcrl.msg =
                                            (errors["username"] as List<*>?)?.first() as String?
                                                ?: ""
                                    }
                                } else if (errors.containsKey("email")) {
                                    if (errors["email"] is List<*>) {
                                        itcrl.msg =
                                            (errors["email"] as List<*>?)?.first() as String?
                                                ?: ""
                                    }
                                } else {
                                    itcrl.msg = ""
                                }
                            } else {
                                if (itcrl.error_description != null) {
                                    itcrl.error_description
                                    itcrl.msg = itcrl.error_description
                                } else if (itcrl.message != null) {
                                    itcrl.message
                                    itcrl.msg = itcrl.message
                                }

                            }
                        } catch (e: Exception) {
                            itcrl.msg = DynamicI18n.resolve(
                                "apiTip5",
                                BaseApplication.instance!!.getString(R.string.apiTip5)
                            )
                        }
                        if (itcrl.msg.isNullOrEmpty()) {
                            itcrl.msg = DynamicI18n.resolve(
                                "apiTip5",
                                BaseApplication.instance!!.getString(R.string.apiTip5)
                            )
                        }
                        itcrl.code
                        itcrl.msg

                        deleteHistoryLiveData.postValue(false)
                    }
                }
            }
        }
        if (ris is DataResult.Error) {
            ris.let {
                val error = it as DataResult.Error
                // Cancellation posts nothing; every other exception posts false.
                if (error.exception is CancellationException) {

                } else {
                    error.exception
                    deleteHistoryLiveData.postValue(false)


                }
            }
        }

    }

    /**
     * id is wrapped in a BrowsingReportParam, a null becoming an empty string; code 0 posts true
     * and a nonzero code posts false after the same message mapping as the other two methods.
     */
    suspend fun reportBrowsing(id: String?) {
        val ris = commonService.reportBrowsing(BrowsingReportParam(id.orEmpty())).serverData()
        if (ris.succeeded) {
            ris.let {
                val crlModel = (it as DataResult.Success).data

                crlModel.let { itcrl ->
                    if (itcrl.code == 0) {
                        itcrl.code
                        itcrl.data
                        itcrl.msg
                        reportHistoryLiveData.postValue(true)
                    }
                    if (itcrl.code != 0) {
                        try {
                            if (itcrl.errors is Map<*, *>) {
                                val errors = itcrl.errors as Map<*, *>
                                if (errors.containsKey("captcha")) {
                                    if (errors["captcha"] is List<*>) {
                                        itcrl.msg =
                                            ((errors["captcha"]) as List<*>?)?.first() as String?
                                                ?: ""
                                    }
                                } else if (errors.containsKey("mobile")) {
                                    if (errors["mobile"] is List<*>) {
                                        itcrl.msg =
                                            (errors["mobile"] as List<*>?)?.first() as String?
                                                ?: ""
                                    }
                                } else if (errors.containsKey("username")) {
                                    if (errors["username"] is List<*>) {
                                        itcrl.msg =
                                            (errors["username"] as List<*>?)?.first() as String?
                                                ?: ""
                                    }
                                } else if (errors.containsKey("email")) {
                                    if (errors["email"] is List<*>) {
                                        itcrl.msg =
                                            (errors["email"] as List<*>?)?.first() as String?
                                                ?: ""
                                    }
                                } else {
                                    itcrl.msg = ""
                                }
                            } else {
                                if (itcrl.error_description != null) {
                                    itcrl.error_description
                                    itcrl.msg = itcrl.error_description
                                } else if (itcrl.message != null) {
                                    itcrl.message
                                    itcrl.msg = itcrl.message
                                }

                            }
                        } catch (e: Exception) {
                            itcrl.msg = DynamicI18n.resolve(
                                "apiTip5",
                                BaseApplication.instance!!.getString(R.string.apiTip5)
                            )
                        }
                        // An empty msg becomes the apiTip5 text before false is posted, as in the
                        // other methods.
                        if (itcrl.msg.isNullOrEmpty()) {
                            itcrl.msg = DynamicI18n.resolve(
                                "apiTip5",
                                BaseApplication.instance!!.getString(R.string.apiTip5)
                            )
                        }
                        itcrl.code
                        itcrl.msg

                        reportHistoryLiveData.postValue(false)
                    }
                }
            }
        }

    }
}
