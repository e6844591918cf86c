/*
 * Loads, deletes and reprints print-history entries, and loads device lists and messaging topics,
 * through commonService. It publishes every outcome into the LiveData fields below instead of
 * returning it. Each suspend method makes one service call, unwraps it with serverData() into a
 * DataResult, and takes one of three paths. A Success with code 0 posts the payload, a Success
 * with any other code builds msg from the response errors and posts an empty or false value, and
 * in the list and detail loaders an Error that is not a cancellation posts that same empty value.
 * reopenPrint also passes each accepted result to messageSender through printCloud, and
 * hasNextPageLiveData is written by three list loaders, so its latest value belongs to whichever
 * posted last.
 */
package com.garrivik.business_profile.model

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.toIds
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.const_.SZDeviceType
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.req.DeleteParam
import com.garrivik.lib_service.http.req.ReopenPrintParam
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.http.resp.DeviceTopicModel
import com.garrivik.lib_service.http.resp.SZMessageResultModel
import com.garrivik.lib_service.http.resp.SZPrintHistoryDetailModel
import com.garrivik.lib_service.http.resp.SZPrintHistoryResultModel
import com.garrivik.lib_service.http.resp.SZPrintSendResultModel
import com.garrivik.lib_service.message.MessageSender

import unnamed.serverData

import java.util.concurrent.CancellationException

/**
 * Keeps no request state besides the LiveData fields. Every method is suspend and runs from a
 * coroutine, and postValue lets results be published from whatever thread that coroutine uses.
 */
class PrintHistoryModel(
    private val commonService: CommonService,
    private val messageSender: MessageSender
) {

    /**
     * Receives the items of one page from getPrintHistoryList, or an empty list when that page
     * could not be loaded.
     */
    val historyLiveData = SingleLiveData<List<SZPrintHistoryResultModel>>()
    /**
     * Filled only by getV2PrintHistoryList, with its results list or with an empty list on
     * failure.
     */
    val historyOldLiveData = SingleLiveData<List<SZMessageResultModel>>()
    /**
     * Plain MutableLiveData, unlike its neighbours. deleteHistory posts the deleted job id here on
     * success and "" on failure, so observers tell the two apart by emptiness.
     */
    val deleteLiveData = MutableLiveData<String>()
    /**
     * Set to true after deleteAllHistory succeeds and to false when the server answers with a
     * nonzero code.
     */
    val deleteAllLiveData = SingleLiveData<Boolean>()
    /**
     * Echoes the ids that deleteBatchHistory was given on success; an empty list signals failure.
     */
    val deleteBatchLiveData = SingleLiveData<List<String>>()
    /**
     * Receives either the server's detail model or a placeholder whose String fields are "" and
     * whose Int fields are 0, which is how a failure shows up here.
     */
    val deviceLiveData = SingleLiveData<SZPrintHistoryDetailModel>()
    val allDeviceLiveData = SingleLiveData<List<DeviceEntity>>()

    /**
     * Results of reopenPrint, posted after printCloud has issued its sends.
     */
    val printResultLiveData = SingleLiveData<List<SZPrintSendResultModel>>()

    /**
     * Shared by getPrintHistoryList, getV2PrintHistoryList and getAllDevice. Each of them posts
     * false on its failure paths so paging stops.
     */
    val hasNextPageLiveData = SingleLiveData<Boolean>()
    /**
     * Cursor for the next getPrintHistoryList call. It becomes "" after a failure or when the
     * response carries no nextId.
     */
    val historyLastIdLiveData = SingleLiveData<String>()
    /**
     * Filled by getMqttTopics. Nothing is posted when a successful response has null data.
     */
    val topicsLiveData = SingleLiveData<List<DeviceTopicModel>>()

    /**
     * Kept as a String because getAllDevice puts it straight into a String-valued query map; the
     * list calls convert it with toInt(), giving 20.
     */
    private val PAGE_SIZE = "20"

    /**
     * Cursor-based paging: pass null or "" for the first page, then the value last posted to
     * historyLastIdLiveData. The cursor, paging flag and items go out as three separate postValue
     * calls, so an observer of one must not assume the others have already arrived.
     */
    suspend fun getPrintHistoryList(lastId: String?) {
        // lastId.orEmpty() turns a null cursor into "", so the first page and an explicit empty
        // cursor send the same request.
        val result = commonService.getPrintHistoryList(PAGE_SIZE.toInt(), lastId.orEmpty()).serverData()
        // succeeded is checked before the cast, so the cast to DataResult.Success cannot fail
        // here.
        if (result.succeeded) {
            (result as DataResult.Success).data.let {
                // Code 0 is the only value treated as success. Nothing in this branch changes
                // code, so exactly one of the two ifs runs for each Success.
                if (it.code == 0){
                    // A null data or null items yields an empty list rather than skipping the
                    // post, so observers receive a value for every successful call.
                    val list = it.data?.items ?: arrayListOf()
                    // A missing nextId becomes "". Passing that back as lastId sends the same
                    // request as a first page.
                    historyLastIdLiveData.postValue(it.data?.nextId ?: "")
                    // The response's end flag goes into hasNextPageLiveData as it is, and an
                    // absent flag counts as false.
                    hasNextPageLiveData.postValue(it.data?.end ?: false)
                    historyLiveData.postValue(list)
                }
                // Any nonzero code takes this branch. msg is written onto the response object
                // itself and is not posted to any LiveData here.
                if (it.code != 0){
                    try {
                        // When errors is a map, the message comes from the first key present in
                        // the order captcha, mobile, username, email, using the first string in
                        // that key's list. For example, errors = {"mobile": ["x"], "email": ["y"]}
                        // gives msg "x".
                        if (it.errors is Map<*, *>) {
                            val errors =
                                it.errors as Map<String, List<String>>
                            if (errors.containsKey("captcha")) {
                                if (errors["captcha"] is List<*>) {
                                    // first() throws on an empty list, and the catch below then
                                    // uses the apiTip5 text. A null value gives "".
                                    val list = errors["captcha"] as List<String>?
                                    it.msg = list?.first() ?: ""
                                }
                            } else if (errors.containsKey("mobile")) {
                                if (errors["mobile"] is List<*>) {
                                    val list = errors["mobile"] as List<String>?
                                    it.msg = list?.first() ?: ""
                                }
                            } else if (errors.containsKey("username")) {
                                if (errors["username"] is List<*>) {
                                    val list = errors["username"] as List<String>?
                                    it.msg = list?.first() ?: ""
                                }
                            } else if (errors.containsKey("email")) {
                                if (errors["email"] is List<*>) {
                                    val list = errors["email"] as List<String>?
                                    it.msg = list?.first() ?: ""
                                }
                            } else {
                                // A map with none of the four keys clears msg, and the emptiness
                                // check further down then replaces it with the apiTip5 text.
                                it.msg = ""
                            }
                        } else {
                            // Without an errors map, msg becomes the first non-null of
                            // error_description, message and the current msg.
                            it.msg = it.error_description ?: it.message ?: it.msg
                        }
                    } catch (e: Exception) {
                        // Any exception while reading errors, such as first() on an empty list,
                        // falls back to DynamicI18n.resolve for the "apiTip5" key, given the
                        // R.string.apiTip5 resource text.
                        it.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }

                    // After this check msg is never empty, whichever path above set it.
                    if (it.msg.isEmpty()) {
                        it.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    // Clearing the cursor and posting false before the empty list leaves observers
                    // with a finished, empty history instead of stale paging state.
                    historyLastIdLiveData.postValue("")
                    hasNextPageLiveData.postValue(false)
                    historyLiveData.postValue(arrayListOf())
                }
            }
        }
        // Transport-level errors reset the same three values. A CancellationException is skipped,
        // so a cancelled load leaves the previous page state untouched.
        if (result is DataResult.Error && result.exception !is CancellationException) {
            historyLastIdLiveData.postValue("")
            hasNextPageLiveData.postValue(false)
            historyLiveData.postValue(arrayListOf())
        }
    }

    /**
     * The pageSize argument goes in as the first argument of getMessageList and the fixed 20 as
     * the second. This loader has no cursor LiveData, only the next flag.
     */
    suspend fun getV2PrintHistoryList(pageSize: Int) {
        val result = commonService.getMessageList(pageSize, PAGE_SIZE.toInt()).serverData()
        if (result.succeeded) {
            (result as DataResult.Success).data.let {
                if (it.code == 0){
                    val list = it.data?.results ?: arrayListOf()
                    // An absent next counts as false, which stops paging for this list.
                    hasNextPageLiveData.postValue(it.data?.next ?: false)
                    historyOldLiveData.postValue(list)
                }
                // Error text is built with the same key order and fallbacks as in
                // getPrintHistoryList.
                if (it.code != 0){
                    try {
                        if (it.errors is Map<*, *>) {
                            val errors =
                                it.errors as Map<String, List<String>>
                            if (errors.containsKey("captcha")) {
                                if (errors["captcha"] is List<*>) {
                                    val list = errors["captcha"] as List<String>?
                                    it.msg = list?.first() ?: ""
                                }
                            } else if (errors.containsKey("mobile")) {
                                if (errors["mobile"] is List<*>) {
                                    val list = errors["mobile"] as List<String>?
                                    it.msg = list?.first() ?: ""
                                }
                            } else if (errors.containsKey("username")) {
                                if (errors["username"] is List<*>) {
                                    val list = errors["username"] as List<String>?
                                    it.msg = list?.first() ?: ""
                                }
                            } else if (errors.containsKey("email")) {
                                if (errors["email"] is List<*>) {
                                    val list = errors["email"] as List<String>?
                                    it.msg = list?.first() ?: ""
                                }
                            } else {
                                it.msg = ""
                            }
                        } else {
                            it.msg = it.error_description ?: it.message ?: it.msg
                        }
                    } catch (e: Exception) {
                        it.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }

                    if (it.msg.isEmpty()) {
                        it.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    // Only the paging flag and the list are reset; this method never touches
                    // historyLastIdLiveData.
                    hasNextPageLiveData.postValue(false)
                    historyOldLiveData.postValue(arrayListOf())
                }
            }
        }
        // Same cancellation rule as getPrintHistoryList: a cancelled call posts nothing.
        if (result is DataResult.Error && result.exception !is CancellationException) {
            hasNextPageLiveData.postValue(false)
            historyOldLiveData.postValue(arrayListOf())
        }
    }

    /**
     * A null jobId is sent as "". Only a Success response posts anything; a DataResult.Error
     * leaves deleteLiveData unchanged.
     */
    suspend fun deleteHistory(jobId: String?) {
        val result = commonService.deletePrintHistory(DeleteParam(jobId.orEmpty())).serverData()
        if (result.succeeded) {
            (result as DataResult.Success).data.let {
                if (it.code == 0){
                    // Posts the jobId exactly as it was passed in, so observers can remove that
                    // entry locally.
                    deleteLiveData.postValue(jobId)
                }
                if (it.code != 0){
                    try {
                        if (it.errors is Map<*, *>) {
                            val errors =
                                it.errors as Map<String, List<String>>
                            if (errors.containsKey("captcha")) {
                                if (errors["captcha"] is List<*>) {
                                    val list = errors["captcha"] as List<String>?
                                    it.msg = list?.first() ?: ""
                                }
                            } else if (errors.containsKey("mobile")) {
                                if (errors["mobile"] is List<*>) {
                                    val list = errors["mobile"] as List<String>?
                                    it.msg = list?.first() ?: ""
                                }
                            } else if (errors.containsKey("username")) {
                                if (errors["username"] is List<*>) {
                                    val list = errors["username"] as List<String>?
                                    it.msg = list?.first() ?: ""
                                }
                            } else if (errors.containsKey("email")) {
                                if (errors["email"] is List<*>) {
                                    val list = errors["email"] as List<String>?
                                    it.msg = list?.first() ?: ""
                                }
                            } else {
                                it.msg = ""
                            }
                        } else {
                            it.msg = it.error_description ?: it.message ?: it.msg
                        }
                    } catch (e: Exception) {
                        it.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }

                    if (it.msg.isEmpty()) {
                        it.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    // "" marks failure, so an observer that removes entries by id finds nothing to
                    // remove.
                    deleteLiveData.postValue("")
                }
            }
        }
    }
    /**
     * Posts true or false for a Success response and nothing for a DataResult.Error.
     */
    suspend fun deleteAllHistory() {
        val result = commonService.deleteAllPrintHistory().serverData()
        if (result.succeeded) {
            (result as DataResult.Success).data.let {
                if (it.code == 0){
                    deleteAllLiveData.postValue(true)
                }
                if (it.code != 0){
                    try {
                        if (it.errors is Map<*, *>) {
                            val errors =
                                it.errors as Map<String, List<String>>
                            if (errors.containsKey("captcha")) {
                                if (errors["captcha"] is List<*>) {
                                    val list = errors["captcha"] as List<String>?
                                    it.msg = list?.first() ?: ""
                                }
                            } else if (errors.containsKey("mobile")) {
                                if (errors["mobile"] is List<*>) {
                                    val list = errors["mobile"] as List<String>?
                                    it.msg = list?.first() ?: ""
                                }
                            } else if (errors.containsKey("username")) {
                                if (errors["username"] is List<*>) {
                                    val list = errors["username"] as List<String>?
                                    it.msg = list?.first() ?: ""
                                }
                            } else if (errors.containsKey("email")) {
                                if (errors["email"] is List<*>) {
                                    val list = errors["email"] as List<String>?
                                    it.msg = list?.first() ?: ""
                                }
                            } else {
                                it.msg = ""
                            }
                        } else {
                            it.msg = it.error_description ?: it.message ?: it.msg
                        }
                    } catch (e: Exception) {
                        it.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }

                    if (it.msg.isEmpty()) {
                        it.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    // false marks a refusal from the server, as opposed to the true posted on
                    // success.
                    deleteAllLiveData.postValue(false)
                }
            }
        }
    }

    /**
     * ids are converted with toIds() before sending. On success the original list, not the
     * converted value, is echoed to observers.
     */
    suspend fun deleteBatchHistory(ids: List<String>) {
        val result = commonService.deleteBatchPrintHistory(ids.toIds()).serverData()
        if (result.succeeded) {
            (result as DataResult.Success).data.let {
                if (it.code == 0){
                    // Observers get back the list they need to remove from the displayed history.
                    deleteBatchLiveData.postValue(ids)
                }
                if (it.code != 0){
                    try {
                        if (it.errors is Map<*, *>) {
                            val errors =
                                it.errors as Map<String, List<String>>
                            if (errors.containsKey("captcha")) {
                                if (errors["captcha"] is List<*>) {
                                    val list = errors["captcha"] as List<String>?
                                    it.msg = list?.first() ?: ""
                                }
                            } else if (errors.containsKey("mobile")) {
                                if (errors["mobile"] is List<*>) {
                                    val list = errors["mobile"] as List<String>?
                                    it.msg = list?.first() ?: ""
                                }
                            } else if (errors.containsKey("username")) {
                                if (errors["username"] is List<*>) {
                                    val list = errors["username"] as List<String>?
                                    it.msg = list?.first() ?: ""
                                }
                            } else if (errors.containsKey("email")) {
                                if (errors["email"] is List<*>) {
                                    val list = errors["email"] as List<String>?
                                    it.msg = list?.first() ?: ""
                                }
                            } else {
                                it.msg = ""
                            }
                        } else {
                            it.msg = it.error_description ?: it.message ?: it.msg
                        }
                    } catch (e: Exception) {
                        it.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }

                    if (it.msg.isEmpty()) {
                        it.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    // An empty list marks a server refusal; a DataResult.Error posts nothing.
                    deleteBatchLiveData.postValue(emptyList())
                }
            }
        }
    }

    /**
     * A null id is sent as "". Success, server refusal and any transport error other than a
     * cancellation all post to deviceLiveData, the last two with the blank placeholder.
     */
    suspend fun getHistoryDeviceDetail(id: String?) {
        val result = commonService.getHistoryDeviceDetail(id.orEmpty()).serverData()
        if (result.succeeded) {
            (result as DataResult.Success).data.let {
                if (it.code == 0){
                    // When code is 0 but data is null, the blank placeholder used for failures is
                    // posted, so to observers a successful response without data looks like a
                    // failure.
                    val model = it.data ?: SZPrintHistoryDetailModel(
                        "",
                        "",
                        0,
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        0,
                        0
                    )
                    deviceLiveData.postValue(model)
                }
                if (it.code != 0){
                    try {
                        if (it.errors is Map<*, *>) {
                            val errors =
                                it.errors as Map<String, List<String>>
                            if (errors.containsKey("captcha")) {
                                if (errors["captcha"] is List<*>) {
                                    val list = errors["captcha"] as List<String>?
                                    it.msg = list?.first() ?: ""
                                }
                            } else if (errors.containsKey("mobile")) {
                                if (errors["mobile"] is List<*>) {
                                    val list = errors["mobile"] as List<String>?
                                    it.msg = list?.first() ?: ""
                                }
                            } else if (errors.containsKey("username")) {
                                if (errors["username"] is List<*>) {
                                    val list = errors["username"] as List<String>?
                                    it.msg = list?.first() ?: ""
                                }
                            } else if (errors.containsKey("email")) {
                                if (errors["email"] is List<*>) {
                                    val list = errors["email"] as List<String>?
                                    it.msg = list?.first() ?: ""
                                }
                            } else {
                                it.msg = ""
                            }
                        } else {
                            it.msg = it.error_description ?: it.message ?: it.msg
                        }
                    } catch (e: Exception) {
                        it.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }

                    if (it.msg.isEmpty()) {
                        it.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    // Blank placeholder: every String argument is "" and the three Int arguments
                    // are 0.
                    deviceLiveData.postValue(
                        SZPrintHistoryDetailModel(
                            "",
                            "",
                            0,
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            0,
                            0
                        )
                    )
                }
            }
        }
        // Posts the same blank placeholder unless the call was cancelled.
        if (result is DataResult.Error && result.exception !is CancellationException) {
            deviceLiveData.postValue(
                SZPrintHistoryDetailModel(
                    "",
                    "",
                    0,
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    0,
                    0
                )
            )
        }
    }

    /**
     * Builds the query from the arguments and sends only the filters that are not null. For
     * example, currentPage 3, position null, status "1" and type null send currentPage "3",
     * pageSize "20" and status "1".
     */
    suspend fun getAllDevice(currentPage: Int, position: String?, status: String?, type: String?) {
        // filterValues removes the null entries first, which is why the !! inside mapValues cannot
        // throw.
        val result = commonService.getAllDevice(
            mapOf(
                "currentPage" to "$currentPage",
                "pageSize" to PAGE_SIZE,
                "location" to position,
                "status" to status,
                "models" to type
            ).filterValues { it != null }.mapValues { it.value!! }.toMutableMap()
        ).serverData()
        if (result.succeeded) {
            (result as DataResult.Success).data.let {
                if (it.code == 0){
                    val list = it.data?.detail ?: arrayListOf()
                    // An absent next counts as false. This writes the same hasNextPageLiveData
                    // that the history loaders use.
                    hasNextPageLiveData.postValue(it.data?.next ?: false)
                    allDeviceLiveData.postValue(list)
                }
                if (it.code != 0){
                    try {
                        if (it.errors is Map<*, *>) {
                            val errors =
                                it.errors as Map<String, List<String>>
                            if (errors.containsKey("captcha")) {
                                if (errors["captcha"] is List<*>) {
                                    val list = errors["captcha"] as List<String>?
                                    it.msg = list?.first() ?: ""
                                }
                            } else if (errors.containsKey("mobile")) {
                                if (errors["mobile"] is List<*>) {
                                    val list = errors["mobile"] as List<String>?
                                    it.msg = list?.first() ?: ""
                                }
                            } else if (errors.containsKey("username")) {
                                if (errors["username"] is List<*>) {
                                    val list = errors["username"] as List<String>?
                                    it.msg = list?.first() ?: ""
                                }
                            } else if (errors.containsKey("email")) {
                                if (errors["email"] is List<*>) {
                                    val list = errors["email"] as List<String>?
                                    it.msg = list?.first() ?: ""
                                }
                            } else {
                                it.msg = ""
                            }
                        } else {
                            it.msg = it.error_description ?: it.message ?: it.msg
                        }
                    } catch (e: Exception) {
                        it.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }

                    if (it.msg.isEmpty()) {
                        it.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    // Failure posts false before the empty list so paging stops.
                    hasNextPageLiveData.postValue(false)
                    allDeviceLiveData.postValue(arrayListOf())
                }
            }
        }
        // A cancelled load posts nothing, as in the history loaders.
        if (result is DataResult.Error && result.exception !is CancellationException) {
            hasNextPageLiveData.postValue(false)
            allDeviceLiveData.postValue(arrayListOf())
        }
    }

    /**
     * On success printCloud runs first and the results are posted afterwards, so the per-topic
     * sends have been issued before observers see the list. A DataResult.Error posts nothing.
     */
    suspend fun reopenPrint(req: ReopenPrintParam) {
        val result = commonService.reopenPrintHistory(req).serverData()
        if (result.succeeded) {
            (result as DataResult.Success).data.let {
                if (it.code == 0){
                    // A null data or results gives an empty list; printCloud then returns without
                    // sending, and the empty list is still posted.
                    val list = it.data?.results ?: arrayListOf()
                    printCloud(list, req)
                    printResultLiveData.postValue(list)
                }
                if (it.code != 0){
                    try {
                        if (it.errors is Map<*, *>) {
                            val errors =
                                it.errors as Map<String, List<String>>
                            if (errors.containsKey("captcha")) {
                                if (errors["captcha"] is List<*>) {
                                    val list = errors["captcha"] as List<String>?
                                    it.msg = list?.first() ?: ""
                                }
                            } else if (errors.containsKey("mobile")) {
                                if (errors["mobile"] is List<*>) {
                                    val list = errors["mobile"] as List<String>?
                                    it.msg = list?.first() ?: ""
                                }
                            } else if (errors.containsKey("username")) {
                                if (errors["username"] is List<*>) {
                                    val list = errors["username"] as List<String>?
                                    it.msg = list?.first() ?: ""
                                }
                            } else if (errors.containsKey("email")) {
                                if (errors["email"] is List<*>) {
                                    val list = errors["email"] as List<String>?
                                    it.msg = list?.first() ?: ""
                                }
                            } else {
                                it.msg = ""
                            }
                        } else {
                            it.msg = it.error_description ?: it.message ?: it.msg
                        }
                    } catch (e: Exception) {
                        it.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }

                    if (it.msg.isEmpty()) {
                        it.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    // An empty list marks a server refusal.
                    printResultLiveData.postValue(arrayListOf())
                }
            }
        }
    }

    /**
     * Turns the accepted reprint results into one cloud print send per topic. Example: result A
     * (device d1, empty errorCode) and result B (device d2, errorCode set), with topicList [(d1,
     * t1), (d2, t2)], produce a single entry t1 → [A.sn, A.jobID, A.filepath]. One printCloudJob
     * call therefore goes to t1, and B is skipped.
     */
    private fun printCloud(list: List<SZPrintSendResultModel>, req: ReopenPrintParam) {
        if (list.isNotEmpty()) {
            // The linked map keeps topics in the order they are first matched, which is the order
            // the sends go out. A later match for the same topic replaces the earlier value.
            val map = linkedMapOf<String, List<String?>>()
            // These three take the first non-empty value across all results, including results
            // that carry an errorCode.
            var filename = ""
            var thumbPath = ""
            var imAccount = ""

            list.forEach { item ->
                if (TextUtils.isEmpty(filename) && !TextUtils.isEmpty(item.filename)) {
                    filename = item.filename
                }
                if (TextUtils.isEmpty(thumbPath) && !TextUtils.isEmpty(item.thumb_path)) {
                    thumbPath = item.thumb_path
                }
                if (TextUtils.isEmpty(imAccount) && !TextUtils.isEmpty(item.imAccount)) {
                    imAccount = item.imAccount
                }
                // Only results with an empty errorCode are sent. One result can fill several
                // topics when more than one topicList entry shares its deviceID.
                if (item.errorCode.isEmpty()) {
                    req.topicList.forEach { topic ->
                        if (topic.deviceID == item.deviceID) {
                            map[topic.gTopic] = listOf(item.sn, item.jobID, item.filepath)
                        }
                    }
                }
            }
            // Every topic gets this same request body; only the topic, the [sn, jobID, filepath]
            // list and the newDevice flag vary per send. filepath comes from the first result even
            // when that result has an errorCode. leveling is true only when levelingDetection
            // equals "open", and TextUtils.equals also accepts null there.
            val request = linkedMapOf<String, Any?>(
                "filename" to filename,
                "filepath" to list.first().filepath,
                "thumbPath" to thumbPath,
                "printNow" to true,
                "leveling" to TextUtils.equals(req.levelingDetection, "open"),
                "flowCalibration" to req.flowCalibration,
                "firstLayerInspection" to req.firstLayerInspection,
                "timeLapseVideo" to req.timeLapseVideo,
                "ifs" to req.ifs,
                "imAccount" to imAccount,
                "useMs" to req.useMs,
                "tCount" to req.tCount,
                "ms" to req.ms,
                "file_cfg" to req.file_cfg,
            )

            // Each topic is paired with the result whose deviceID produced that key, the same
            // match whose sn, jobID and filepath the map holds.
            map.keys.forEach { item ->
                val deviceEntity = list.last { r ->
                    r.errorCode.isEmpty() && req.topicList.any { t -> t.gTopic == item && t.deviceID == r.deviceID }
                }
                // Each key was added from a matching result, so the lookup above always finds one
                // and last() cannot throw. Taking the last match agrees with the map, where the
                // last matching result wrote the value.
                val deviceName = deviceEntity.name
                // newDevice is true only when the name equals one of the five listed SZDeviceType
                // values.
                val newDevice = deviceName == SZDeviceType.device_U1.value || deviceName == SZDeviceType.device_U1Pro.value
                        || deviceName == SZDeviceType.device_U2.value || deviceName == SZDeviceType.device_U2Pro.value || deviceName == SZDeviceType.device_U1Mini.value
                // The empty-list fallback never applies, because item comes from map.keys.
                val gSn = map[item] ?: emptyList()
                // gSn is wrapped in a one-element list. Both callbacks are empty, so the outcome
                // of each send reaches no LiveData.
                messageSender.printCloudJob(request, listOf(gSn), item, newDevice, {
                }, {
                })
            }
        }
    }

    /**
     * On success posts the device topics from the response. A null data posts nothing, and a
     * DataResult.Error posts nothing.
     */
    suspend fun getMqttTopics() {
        val result = commonService.getMqttTopics().serverData()
        if (result.succeeded) {
            (result as DataResult.Success).data.let {
                if (it.code == 0) {
                    // Only the deviceTopics part of the response is published; the rest of rsp is
                    // not used.
                    it.data?.let { rsp ->
                        this.topicsLiveData.postValue(rsp.deviceTopics)
                    }
                }
                if (it.code != 0){
                    try {
                        if (it.errors is Map<*, *>) {
                            val errors =
                                it.errors as Map<String, List<String>>
                            if (errors.containsKey("captcha")) {
                                if (errors["captcha"] is List<*>) {
                                    val list = errors["captcha"] as List<String>?
                                    it.msg = list?.first() ?: ""
                                }
                            } else if (errors.containsKey("mobile")) {
                                if (errors["mobile"] is List<*>) {
                                    val list = errors["mobile"] as List<String>?
                                    it.msg = list?.first() ?: ""
                                }
                            } else if (errors.containsKey("username")) {
                                if (errors["username"] is List<*>) {
                                    val list = errors["username"] as List<String>?
                                    it.msg = list?.first() ?: ""
                                }
                            } else if (errors.containsKey("email")) {
                                if (errors["email"] is List<*>) {
                                    val list = errors["email"] as List<String>?
                                    it.msg = list?.first() ?: ""
                                }
                            } else {
                                it.msg = ""
                            }
                        } else {
                            it.msg = it.error_description ?: it.message ?: it.msg
                        }
                    } catch (e: Exception) {
                        it.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }

                    if (it.msg.isEmpty()) {
                        it.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    // An empty list marks a server refusal.
                    topicsLiveData.postValue(arrayListOf())
                }
            }
        }
    }
}
