/*
 * Wraps four CommonService calls (current weekly print, one archived issue, a page of archives,
 * and a collect toggle) and turns each network result into a return value, a post to one of three
 * SingleLiveData fields, or both. Each method runs the call, converts it with serverData() to a
 * DataResult, then branches on Success with code 0, Success with a non-zero code, and Error.
 * Failures are logged under the "WeekPrintModel" tag. The two Unit methods also work out a display
 * message from the error fields, but that message only reaches the log.
 */
package com.garrivik.business_home.model

import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.BaseModel
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.resp.WeeklyPickArchivesResp
import com.garrivik.lib_service.http.resp.WeeklyPrintCurrentResp
import unnamed.serverData
import java.util.concurrent.CancellationException

class WeekPrintModel(private val commonService: CommonService) {
    /**
     * Only getArchivesWeekPrintByIssueNo posts here: the issue data on code 0, and null on a
     * non-cancelled failure or a non-zero code. getCurrentWeekPrint returns its result and never
     * posts it.
     */
    val weeklyPrintLiveData = SingleLiveData<WeeklyPrintCurrentResp?>()
    /**
     * Gets true when the server answers code 0, and false on a non-cancelled failure or a non-zero
     * code; a cancelled request posts nothing.
     */
    val collectResultLv = SingleLiveData<Boolean>()
    /**
     * Fed by getArchivesWeekPrint, which posts null on every error, including a cancelled request.
     */
    val weeklyPickArchivesLiveData = SingleLiveData<WeeklyPickArchivesResp>()
    /**
     * Yields the payload only for a Success with code 0 and null in every other case, logging
     * business and transport errors; it touches no LiveData.
     */
    suspend fun getCurrentWeekPrint(): WeeklyPrintCurrentResp? {
        return commonService.getCurrentWeekPrint().serverData().let { result ->
            when (result) {
                is DataResult.Success<BaseModel<WeeklyPrintCurrentResp>> -> {
                    val response = result.data
                    if (response.code == 0) {
                        response.data
                    } else {
                        LogUtils.dTag(
                            "WeekPrintModel",
                            "getCurrentWeekPrint onBizError code=${response.code} message=${response.msg}",
                        )
                        null
                    }
                }

                is DataResult.Error -> {
                    LogUtils.dTag(
                        "WeekPrintModel",
                        "getCurrentWeekPrint onFailure message=${result.exception}",
                    )
                    null
                }

                else -> null
            }
        }
    }

    /**
     * Covers the unchecked casts of error-map values to List<String?> below.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getArchivesWeekPrintByIssueNo(issueNo: Int) {
        val call = commonService.getArchivesWeekPrintByIssueNo(issueNo)
        val result = call.serverData()
        if (!result.succeeded) {
            // Cancelled requests are ignored
            if (result is DataResult.Error && result.exception !is CancellationException) {
                LogUtils.dTag("WeekPrintModel", "getArchivesWeekPrintByIssueNo onFailure message = ${result.exception}")
                // Observers see null, so the screen can leave its loading state; a
                // CancellationException skips this and the method simply returns.
                weeklyPrintLiveData.postValue(null)
            }
            return
        }
            // Here succeeded was true, so the cast assumes a Success; code 0 and non-zero code are
            // handled by the two if blocks below, which never both run.
            val serverData = (result as DataResult.Success).data
            if (serverData.code == 0) {
                val data1 = serverData.data
                weeklyPrintLiveData.postValue(data1)
            }
            if (serverData.code != 0) {
                // Pick the first field error (or the error description) as the message to show
                try {
                    val errors: Any? = serverData.errors
                    // Keys are checked in a fixed order (captcha, mobile, username, email) and
                    // only the first one present is used; if its value is not a List, msg keeps
                    // the server's value, and a map with none of these keys gives "". For example,
                    // {"mobile": ["bad"], "email": ["x"]} gives msg "bad".
                    if (errors is Map<*, *>) {
                        if (errors.containsKey("captcha")) {
                            if (errors["captcha"] is List<*>) {
                                // On an empty list, first() throws NoSuchElementException, which
                                // the catch turns into apiTip5; a null first element gives "",
                                // which the empty check below also turns into apiTip5.
                                serverData.msg = (errors["captcha"] as List<String?>?)?.first() ?: ""
                            }
                        } else if (errors.containsKey("mobile")) {
                            if (errors["mobile"] is List<*>) {
                                serverData.msg = (errors["mobile"] as List<String?>?)?.first() ?: ""
                            }
                        } else if (errors.containsKey("username")) {
                            if (errors["username"] is List<*>) {
                                serverData.msg = (errors["username"] as List<String?>?)?.first() ?: ""
                            }
                        } else if (errors.containsKey("email")) {
                            if (errors["email"] is List<*>) {
                                serverData.msg = (errors["email"] as List<String?>?)?.first() ?: ""
                            }
                        } else {
                            serverData.msg = ""
                        }
                    } else {
                        // Without a map, error_description wins over message and msg is kept only
                        // when both are null; each let block also sets msg, and the outer
                        // assignment then stores the same value again.
                        serverData.msg = serverData.error_description?.let {
                            serverData.msg = it
                            serverData.msg
                        } ?: serverData.message?.let {
                            serverData.msg = it
                            serverData.msg
                        } ?: serverData.msg
                    }
                } catch (e: java.lang.Exception) {
                    // Any exception while reading the errors falls back to the localized text
                    // resolved from the apiTip5 key and the bundled string resource.
                    serverData.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                }
                // Only an empty string is replaced here; a null msg stays null and is logged as
                // "null".
                if (serverData.msg?.isEmpty() == true) {
                    serverData.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                }
                LogUtils.dTag("WeekPrintModel", "getArchivesWeekPrintByIssueNo onBizError message = ${serverData.msg}")
                // Observers get null rather than the message, which goes only to the log line
                // above.
                weeklyPrintLiveData.postValue(null)
            }
    }

    /**
     * Posts to weeklyPickArchivesLiveData and returns the same value, so callers can use either;
     * size defaults to 10 items per page.
     */
    suspend fun getArchivesWeekPrint(page: Int, size: Int = 10): WeeklyPickArchivesResp? {
        return commonService.getArchivesWeekPrint(page, size).serverData().let { result ->
            when (result) {
                is DataResult.Success<BaseModel<WeeklyPickArchivesResp>> -> {
                    val response = result.data
                    if (response.code == 0) {
                        weeklyPickArchivesLiveData.postValue(response.data)
                        response.data
                    } else {
                        LogUtils.dTag(
                            "WeekPrintModel",
                            "getArchivesWeekPrint onBizError code=${response.code} message=${response.msg}",
                        )
                        // A business error clears observers with null and returns null.
                        weeklyPickArchivesLiveData.postValue(null)
                        null
                    }
                }

                is DataResult.Error -> {
                    LogUtils.dTag(
                        "WeekPrintModel",
                        "getArchivesWeekPrint onFailure message=${result.exception}",
                    )
                    // Unlike the Unit methods, a cancelled request also lands here and posts null.
                    weeklyPickArchivesLiveData.postValue(null)
                    null
                }

                else -> null
            }
        }
    }

    /**
     * Suppresses the same unchecked List<String?> casts as the issue lookup.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun collectCollection(id: String?, collect: Int) {
            // A null id is sent as an empty string; collect is passed through unchanged.
            val call = commonService.collectionCollect(id.orEmpty(), collect)
            val result = call.serverData()
            if (!result.succeeded) {
                // Cancelled requests are ignored
                if (result is DataResult.Error && result.exception !is CancellationException) {
                    LogUtils.dTag("WeekPrintModel", "collectCollection onFailure message = ${result.exception}")
                    collectResultLv.postValue(false)
                }
                return
            }
            val serverData = (result as DataResult.Success).data
            if (serverData.code == 0) {
                collectResultLv.postValue(true)
            }

            // Same message resolution as getArchivesWeekPrintByIssueNo: field errors in the order
            // captcha, mobile, username, email, then error_description or message, with apiTip5
            // for exceptions and empty text.
            if (serverData.code != 0) {
                // Pick the first field error (or the error description) as the message to show
                try {
                    val errors: Any? = serverData.errors
                    if (errors is Map<*, *>) {
                        if (errors.containsKey("captcha")) {
                            if (errors["captcha"] is List<*>) {
                                serverData.msg = (errors["captcha"] as List<String?>?)?.first() ?: ""
                            }
                        } else if (errors.containsKey("mobile")) {
                            if (errors["mobile"] is List<*>) {
                                serverData.msg = (errors["mobile"] as List<String?>?)?.first() ?: ""
                            }
                        } else if (errors.containsKey("username")) {
                            if (errors["username"] is List<*>) {
                                serverData.msg = (errors["username"] as List<String?>?)?.first() ?: ""
                            }
                        } else if (errors.containsKey("email")) {
                            if (errors["email"] is List<*>) {
                                serverData.msg = (errors["email"] as List<String?>?)?.first() ?: ""
                            }
                        } else {
                            serverData.msg = ""
                        }
                    } else {
                        serverData.msg = serverData.error_description?.let {
                            serverData.msg = it
                            serverData.msg
                        } ?: serverData.message?.let {
                            serverData.msg = it
                            serverData.msg
                        } ?: serverData.msg
                    }
                } catch (e: java.lang.Exception) {
                    serverData.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                }
                if (serverData.msg?.isEmpty() == true) {
                    serverData.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                }
                LogUtils.dTag("WeekPrintModel", "collectCollection onBizError message = ${serverData.msg}")
                // false is posted for every non-zero code, whatever message was resolved.
                collectResultLv.postValue(false)
            }
    }
}
