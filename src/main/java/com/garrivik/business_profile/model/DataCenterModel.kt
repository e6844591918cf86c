/*
 * Fetches analytics statistics for models and print configurations from CommonService and
 * publishes them to observers. Most suspend methods unwrap the call with serverData(), continue
 * only when the result succeeded and the body code is 0, then post either a fixed list of
 * CoreDataItem cards with localized titles or a list of StatsPoint values to one of the
 * SingleLiveData fields. Failures and nonzero codes post nothing, so observers keep whatever was
 * posted before. Model-detail and print-config-detail methods share modelDetailLv,
 * modelDetailStatsLv and statsModelDetailPointsLv, so whichever call finishes last decides what
 * observers see. The two list methods instead return a callbackFlow that emits the page data or
 * null.
 */
package com.garrivik.business_profile.model

import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.resp.CoreDataItem
import com.garrivik.lib_service.http.resp.StatsModelListRsp
import com.garrivik.lib_service.http.resp.StatsPoint
import com.garrivik.lib_service.i18n.I18nTextFinder
import unnamed.serverData

import java.util.concurrent.CancellationException

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class DataCenterModel(private val commonService: CommonService) {
    /**
     * Six summary cards for all models, posted only by getModelStatsAll when the response carries
     * data.
     */
    val modelStatsLv = SingleLiveData<List<CoreDataItem>>()
    /**
     * Detail cards written by both getModelDetailTop (six cards) and getPrintCfgStatsDetail (two
     * cards), so the list length depends on which ran last.
     */
    val modelDetailStatsLv = SingleLiveData<List<CoreDataItem>>()
    /**
     * Two summary cards (downloads, prints) posted by getPrintCfgStatsAll.
     */
    val printCfgStatsLv = SingleLiveData<List<CoreDataItem>>()
    /**
     * Daily points for all models from getModelStatsDaily; may be posted as null when the body has
     * no data.
     */
    val statsPointsLv = SingleLiveData<List<StatsPoint>>()
    /**
     * Daily points shared by getModelDetailStatsDaily and getPrintCfgStatsDetailDaily; the later
     * call overwrites the earlier.
     */
    val statsModelDetailPointsLv = SingleLiveData<List<StatsPoint>>()
    /**
     * Daily points for print configurations from getPrintCfgStatsDaily; null is posted when the
     * body has no data.
     */
    val cfgStatsPointsLv = SingleLiveData<List<StatsPoint>>()
    /**
     * Fully qualified because the response type has the same simple name as this class. Written by
     * getModelDetailTop, possibly with null, and by getPrintCfgStatsDetail only with non-null
     * data.
     */
    val modelDetailLv = SingleLiveData<com.garrivik.lib_service.http.resp.DataCenterModel>()

    suspend fun getModelStatsAll(startDay: String, endDay: String) {
        val result = commonService.getModelStatsAll(startDay, endDay).serverData()
        // Any other outcome returns silently, leaving the LiveData untouched.
        if (result.succeeded) {
            // The cast relies on succeeded implying Success; any other subtype would throw
            // ClassCastException here.
            val resp = (result as DataResult.Success).data
            if (resp.code == 0) {
                val rsp= resp.data
                // Null data posts nothing. Each card is icon, localized title, count, a key equal
                // to the count's field name, a flag that is true only for the first card, and
                // methodology text. BaseApplication.instance must be set, or the !! throws before
                // anything is posted.
                rsp?.let { dt ->
                    modelStatsLv.postValue(mutableListOf(*arrayOf(
                        CoreDataItem (R.mipmap.icon_explore_count, I18nTextFinder.findText(BaseApplication.instance!!, "app_web_analytics_main_exp"),dt.exposureCnt, "exposureCnt", true,
                            I18nTextFinder.findText(BaseApplication.instance!!, "app_web_analytics_list_exp_methodology")),
                        CoreDataItem (R.mipmap.icon_like_count, I18nTextFinder.findText(BaseApplication.instance!!, "app_web_analytics_main_like"),dt.likeCnt,"likeCnt", false,
                            I18nTextFinder.findText(BaseApplication.instance!!, "app_web_analytics_list_like_methodology")),
                        CoreDataItem (R.mipmap.icon_collect_count, I18nTextFinder.findText(BaseApplication.instance!!, "app_web_analytics_main_collect"),dt.collectCnt, "collectCnt",false,
                            I18nTextFinder.findText(BaseApplication.instance!!, "app_web_analytics_list_collect_methodology")),
                        CoreDataItem (R.mipmap.icon_click_count, I18nTextFinder.findText(BaseApplication.instance!!, "app_web_analytics_main_views"),dt.clickCnt,"clickCnt",false,
                            I18nTextFinder.findText(BaseApplication.instance!!, "app_web_analytics_list_views_methodology")),
                        CoreDataItem (R.mipmap.icon_download_count, I18nTextFinder.findText(BaseApplication.instance!!, "app_web_analytics_main_downloads"),dt.downloadCnt,"downloadCnt",false,
                            I18nTextFinder.findText(BaseApplication.instance!!, "app_web_analytics_list_downloads_methodology")),
                        CoreDataItem (R.mipmap.icon_print_count, I18nTextFinder.findText(BaseApplication.instance!!, "app_web_analytics_main_prints"),dt.printCnt,"printCnt",false,
                            I18nTextFinder.findText(BaseApplication.instance!!, "app_web_analytics_list_prints_methodology"))
                    )))
                }
            }
        }
    }

    /**
     * Emits the list data once on success, or null on any failure, then stays open. awaitClose
     * keeps the producer suspended until the collector cancels, so callers should take the first
     * value rather than wait for completion. With code 0 and null data, null is emitted.
     */
    fun getStatsModelList(map: Map<String, String>): Flow<StatsModelListRsp?> {
        // The flow is cold: each collection runs its own request inside the producer block.
        return callbackFlow {
            val result = commonService.getStatsModelList(map).serverData()
            if (result.succeeded) {
                val resp = (result as DataResult.Success).data
                if (resp.code == 0) {
                    // trySend does not suspend; the channel's default buffer holds this one value
                    // until the collector reads it.
                    trySend(resp.data)
                }
                // A separate check rather than else; because code is read only once here, the two
                // branches still never both run.
                if (resp.code != 0) {
                    // resolve the server error message, falling back to a generic tip
                    try {
                        val errors = resp.errors
                        // When errors is a map, the first key found in the order captcha, mobile,
                        // username, email decides msg. For example, errors {"mobile": ["bad"],
                        // "email": ["x"]} gives msg "bad".
                        if (errors is Map<*, *>) {
                            when {
                                errors.containsKey("captcha") -> {
                                    // If the matched key's value is not a List, msg keeps its
                                    // previous value. An empty list makes first() throw, and a
                                    // non-String element makes the cast throw; both land in the
                                    // catch below.
                                    if (errors["captcha"] is List<*>) {
                                        resp.msg = ((errors["captcha"] as? List<*>)?.first() as String?) ?: ""
                                    }
                                }
                                errors.containsKey("mobile") -> {
                                    if (errors["mobile"] is List<*>) {
                                        resp.msg = ((errors["mobile"] as? List<*>)?.first() as String?) ?: ""
                                    }
                                }
                                errors.containsKey("username") -> {
                                    if (errors["username"] is List<*>) {
                                        resp.msg = ((errors["username"] as? List<*>)?.first() as String?) ?: ""
                                    }
                                }
                                errors.containsKey("email") -> {
                                    if (errors["email"] is List<*>) {
                                        resp.msg = ((errors["email"] as? List<*>)?.first() as String?) ?: ""
                                    }
                                }
                                else -> resp.msg = ""
                            }
                        } else {
                            // For a non-map errors value, error_description wins, then message,
                            // then the existing msg. The inner assignments store the same value
                            // that the outer assignment then writes again.
                            resp.msg = resp.error_description?.let { resp.msg = it; resp.msg }
                                ?: resp.message?.let { resp.msg = it; resp.msg }
                                ?: resp.msg
                        }
                    } catch (e: Exception) {
                        // Any exception during resolution replaces msg with the apiTip5 text,
                        // resolved through DynamicI18n from the bundled string resource.
                        resp.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    // Covers the else branch above, which clears msg for unrecognised error keys,
                    // as well as empty server messages.
                    if (resp.msg.isEmpty()) {
                        resp.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    // Collectors receive null here, the same value emitted for a failed request,
                    // so a null element cannot tell a server error code apart from a transport
                    // error.
                    trySend(null)
                }
            }
            // A result that neither succeeded nor is an Error sends nothing at all.
            if (result is DataResult.Error) {
                if (result.exception !is CancellationException) {   // 排除协程取消退出异常
                    // A cancelled request sends nothing, so a null only ever reflects a real
                    // failure.
                    trySend(null)
                }
            }
            // Required because callbackFlow throws IllegalStateException if its block returns
            // without awaitClose; the producer now waits until the collector cancels.
            awaitClose()
        }
    }

    /**
     * Parameters pass to the service in the same order, type first.
     */
    suspend fun getModelStatsDaily(type: String, startDay: String, endDay: String) {
        val result = commonService.getModelStatsDaily(type, startDay, endDay).serverData()
        if (result.succeeded) {
            val resp = (result as DataResult.Success).data
            if (resp.code == 0) {
                val rsp= resp.data
                // Posts rsp?.items directly, so data that is missing in a code-0 response reaches
                // observers as a null list.
                statsPointsLv.postValue(rsp?.items)
            }
        }
    }

    suspend fun getModelDetailTop(startDay: String, endDay: String, modelId: String) {
        // The service takes modelId first, unlike this method's parameter order.
        val result = commonService.getStatsModelDetail(modelId, startDay, endDay).serverData()
        if (result.succeeded) {
            val resp = (result as DataResult.Success).data
            if (resp.code == 0) {
                val rsp= resp.data
                // Posted even when rsp is null, so observers of modelDetailLv must handle null.
                modelDetailLv.postValue(rsp)
                // Unlike getModelStatsAll, the cards are built even without data, with each
                // missing count shown as an empty string.
                modelDetailStatsLv.postValue(mutableListOf(*arrayOf(
                    CoreDataItem (R.mipmap.icon_explore_count, I18nTextFinder.findText(BaseApplication.instance!!, "app_web_analytics_main_exp"),rsp?.exposureCnt ?:"", "exposureCnt",true,
                        I18nTextFinder.findText(BaseApplication.instance!!, "app_web_analytics_list_exp_methodology")),
                    CoreDataItem (R.mipmap.icon_like_count, I18nTextFinder.findText(BaseApplication.instance!!, "app_web_analytics_main_like"),rsp?.likeCnt ?:"","likeCnt",false,
                        I18nTextFinder.findText(BaseApplication.instance!!, "app_web_analytics_list_like_methodology")),
                    CoreDataItem (R.mipmap.icon_collect_count, I18nTextFinder.findText(BaseApplication.instance!!, "app_web_analytics_main_collect"),rsp?.collectCnt ?:"", "collectCnt", false,
                        I18nTextFinder.findText(BaseApplication.instance!!, "app_web_analytics_list_collect_methodology")),
                    CoreDataItem (R.mipmap.icon_click_count, I18nTextFinder.findText(BaseApplication.instance!!, "app_web_analytics_main_views"),rsp?.clickCnt ?:"","clickCnt",false,
                        I18nTextFinder.findText(BaseApplication.instance!!, "app_web_analytics_list_views_methodology")),
                    CoreDataItem (R.mipmap.icon_download_count, I18nTextFinder.findText(BaseApplication.instance!!, "app_web_analytics_main_downloads"),rsp?.downloadCnt ?:"","downloadCnt",false,
                        I18nTextFinder.findText(BaseApplication.instance!!, "app_web_analytics_list_downloads_methodology")),
                    CoreDataItem (R.mipmap.icon_print_count, I18nTextFinder.findText(BaseApplication.instance!!, "app_web_analytics_main_prints"),rsp?.printCnt ?:"","printCnt",false,
                        I18nTextFinder.findText(BaseApplication.instance!!, "app_web_analytics_list_prints_methodology"))
                )))
            }
        }
    }

    suspend fun getModelDetailStatsDaily(type: String, startDay: String, endDay: String, modelId: String) {
        // Reordered for the service: modelId first and type last.
        val result = commonService.getModelDetailStatsDaily(modelId, startDay, endDay, type).serverData()
        if (result.succeeded) {
            val resp = (result as DataResult.Success).data
            if (resp.code == 0) {
                val rsp= resp.data
                statsModelDetailPointsLv.postValue(rsp?.items)
            }
        }
    }

    /**
     * Same flow as getModelStatsAll but builds only the download and print cards, with the
     * download card flagged true.
     */
    suspend fun getPrintCfgStatsAll(startDay: String, endDay: String) {
        val result = commonService.getPrintCfgStatsAll(startDay, endDay).serverData()
        if (result.succeeded) {
            val resp = (result as DataResult.Success).data
            if (resp.code == 0) {
                val rsp= resp.data
                // Null data posts nothing, leaving printCfgStatsLv as it was.
                rsp?.let {dt ->
                    printCfgStatsLv.postValue(mutableListOf(*arrayOf(
                        CoreDataItem (R.mipmap.icon_download_count, I18nTextFinder.findText(BaseApplication.instance!!, "app_web_analytics_main_downloads"),dt.downloadCnt,"downloadCnt", true,
                            I18nTextFinder.findText(BaseApplication.instance!!, "app_web_analytics_list_downloads_methodology")),
                        CoreDataItem (R.mipmap.icon_print_count, I18nTextFinder.findText(BaseApplication.instance!!, "app_web_analytics_main_prints"),dt.printCnt,"printCnt", false,
                            I18nTextFinder.findText(BaseApplication.instance!!, "app_web_analytics_list_prints_methodology"))
                    )))
                }
            }
        }
    }

    /**
     * Parameters pass through in the same order, type first; results go to cfgStatsPointsLv, which
     * no other method writes.
     */
    suspend fun getPrintCfgStatsDaily(type: String, startDay: String, endDay: String) {
        val result = commonService.getPrintCfgStatsDaily(type, startDay, endDay).serverData()
        if (result.succeeded) {
            val resp = (result as DataResult.Success).data
            if (resp.code == 0) {
                val rsp= resp.data
                cfgStatsPointsLv.postValue(rsp?.items)
            }
        }
    }

    /**
     * Reuses the model-detail LiveData fields, so a screen observing them sees print-config detail
     * after this call.
     */
    suspend fun getPrintCfgStatsDetail(id: String, startDay: String, endDay: String) {
        val result = commonService.getPrintCfgStatsDetail(id, startDay, endDay).serverData()
        if (result.succeeded) {
            val resp = (result as DataResult.Success).data
            if (resp.code == 0) {
                val rsp= resp.data
                // Both posts happen only for non-null data, unlike getModelDetailTop, which posts
                // even when its data is null.
                rsp?.let {dt ->
                    modelDetailLv.postValue(dt)
                    // Two cards replace any six-card model list previously held in
                    // modelDetailStatsLv.
                    modelDetailStatsLv.postValue(mutableListOf(*arrayOf(
                        CoreDataItem (R.mipmap.icon_download_count, I18nTextFinder.findText(BaseApplication.instance!!, "app_web_analytics_main_downloads"),dt.downloadCnt ,"downloadCnt", true,
                            I18nTextFinder.findText(BaseApplication.instance!!, "app_web_analytics_list_downloads_methodology")),
                        CoreDataItem (R.mipmap.icon_print_count, I18nTextFinder.findText(BaseApplication.instance!!, "app_web_analytics_main_prints"),dt.printCnt ,"printCnt", false,
                            I18nTextFinder.findText(BaseApplication.instance!!, "app_web_analytics_list_prints_methodology"))
                    )))
                }
            }
        }
    }

    /**
     * Same emit-once-then-stay-open contract as getStatsModelList, against the print-config list
     * endpoint.
     */
    fun getPrintCfgStatsList(map: Map<String, String>): Flow<StatsModelListRsp?> {
        return callbackFlow {
            // Runs each time the flow is collected, so callers that re-collect repeat the request.
            val result = commonService.getPrintCfgStatsList(map).serverData()
            if (result.succeeded) {
                val resp = (result as DataResult.Success).data
                if (resp.code == 0) {
                    trySend(resp.data)
                }
                if (resp.code != 0) {
                    // resolve the server error message, falling back to a generic tip
                    try {
                        val errors = resp.errors
                        if (errors is Map<*, *>) {
                            when {
                                // Same key precedence as in getStatsModelList: captcha, mobile,
                                // username, email, with the first present key deciding msg.
                                errors.containsKey("captcha") -> {
                                    if (errors["captcha"] is List<*>) {
                                        resp.msg = ((errors["captcha"] as? List<*>)?.first() as String?) ?: ""
                                    }
                                }
                                errors.containsKey("mobile") -> {
                                    if (errors["mobile"] is List<*>) {
                                        resp.msg = ((errors["mobile"] as? List<*>)?.first() as String?) ?: ""
                                    }
                                }
                                errors.containsKey("username") -> {
                                    if (errors["username"] is List<*>) {
                                        resp.msg = ((errors["username"] as? List<*>)?.first() as String?) ?: ""
                                    }
                                }
                                errors.containsKey("email") -> {
                                    if (errors["email"] is List<*>) {
                                        resp.msg = ((errors["email"] as? List<*>)?.first() as String?) ?: ""
                                    }
                                }
                                else -> resp.msg = ""
                            }
                        } else {
                            // Without an errors map, error_description is preferred over message,
                            // which is preferred over the current msg.
                            resp.msg = resp.error_description?.let { resp.msg = it; resp.msg }
                                ?: resp.message?.let { resp.msg = it; resp.msg }
                                ?: resp.msg
                        }
                    } catch (e: Exception) {
                        // An empty error list or a non-String first element throws and ends up
                        // with the apiTip5 text.
                        resp.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    // Also catches the empty msg left by an unrecognised error key.
                    if (resp.msg.isEmpty()) {
                        resp.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    // A nonzero code ends in a null emission, the same value sent for a transport
                    // error.
                    trySend(null)
                }
            }
            if (result is DataResult.Error) {
                // Cancellation sends nothing; any other error sends null.
                if (result.exception !is CancellationException) {   // 排除协程取消退出异常
                    trySend(null)
                }
            }
            // Keeps the producer alive until the collector cancels; returning without awaitClose
            // would make callbackFlow throw.
            awaitClose()
        }
    }

    suspend fun getPrintCfgStatsDetailDaily(
        type: String,
        startDay: String,
        endDay: String,
        cfgId: String
    ) {
        // cfgId goes first and type last in the service call, the reverse of this method's
        // parameter order.
        val result = commonService.getPrintCfgStatsDetailDaily(cfgId, startDay, endDay, type).serverData()
        if (result.succeeded) {
            val resp = (result as DataResult.Success).data
            if (resp.code == 0) {
                val rsp= resp.data
                // Writes the same LiveData as getModelDetailStatsDaily, so model and print-config
                // daily detail overwrite each other; null data posts a null list.
                statsModelDetailPointsLv.postValue(rsp?.items)
            }
        }
    }

}
