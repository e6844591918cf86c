/*
 * Backs the model search feature: it fetches recommended, hot and completion words, runs model,
 * creator, collection and image searches, loads search feedback, and keeps a per-user search
 * history through SZDatabaseHelper. Each network method takes the DataResult from serverData(). On
 * a code-0 response it posts the payload into one of the SingleLiveData fields. On a nonzero code
 * it works out a display message into the response's msg and posts an empty or reset value. On a
 * DataResult.Error that is not a cancellation it posts the same reset value. oneClickPrintLv and
 * isNewSignLv are written by both getSearModel and modelsByImage, so whichever call finishes last
 * decides their value. The two upload methods return cold Flows instead; each collection asks for
 * upload configs, sends every file to the URL of its config, and emits a single list.
 */
package com.garrivik.business_home.model

import android.content.Context

import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.BaseModel
import com.garrivik.lib_common.net.model.DataResult
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_room.database.SZDatabaseHelper
import com.garrivik.lib_room.entity.Collection
import com.garrivik.lib_room.entity.SZModelEntity
import com.garrivik.lib_room.entity.SearchHistoryKeyEntity
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.FileUploadHelper
import com.garrivik.lib_service.http.req.LogEncryptCfgParam
import com.garrivik.lib_service.http.req.ModelUploadConfigParam
import com.garrivik.lib_service.http.req.SearchModelParam
import com.garrivik.lib_service.http.req.WordFeedbackParam
import com.garrivik.lib_service.http.resp.CollectionListRsp
import com.garrivik.lib_service.http.resp.CreatorSearchEntity
import com.garrivik.lib_service.http.resp.CreatorSearchRsp
import com.garrivik.lib_service.http.resp.ModelUploadConfig
import com.garrivik.lib_service.http.resp.ModelUploadConfigRsp
import com.garrivik.lib_service.http.resp.SZCompleteWordModel
import com.garrivik.lib_service.http.resp.SZHotRankingModel
import com.garrivik.lib_service.http.resp.SZRecommendWordModel
import com.garrivik.lib_service.http.resp.SZSearchResultModel
import com.garrivik.lib_service.http.resp.SearchFeedbackModel
import com.garrivik.lib_service.util.SZUtil

import java.io.File
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

import unnamed.serverData

/**
 * 功能：模型搜索
 *
 */
class SearchModel(private val commonService: CommonService, private val fileUploadHelper: FileUploadHelper) {
    /**
     * Recommended words. The list is empty when the payload has no items, when the code is
     * nonzero, or when the request fails; a cancelled request posts nothing.
     */
    val recommendWordLiveData = SingleLiveData<List<SZRecommendWordModel.Item>>()
    /**
     * Posted only by getHistoryWord. Inserting or clearing history does not refresh it.
     */
    val historyWordLiveData = SingleLiveData<List<SearchHistoryKeyEntity>>()
    /**
     * Hot ranking items, with the same empty-list-on-failure rule as the recommended words.
     */
    val hotRankingLiveData = SingleLiveData<List<SZHotRankingModel.Item>>()
    /**
     * Holds a default SearchFeedbackModel() both when the payload is null and when the request
     * fails, so observers always receive a non-null object.
     */
    val feedbackLiveData = SingleLiveData<SearchFeedbackModel>()
    /**
     * Nullable on purpose. A successful search without items posts an empty list, while a nonzero
     * code or a request failure posts null, so observers can tell "no results" from "search
     * failed".
     */
    val searchModelLiveData = SingleLiveData<List<SZModelEntity>?>()
    /**
     * Set from the response total only when getSearModel runs with isFirstCount = true. It is
     * reset to 0L on any failure, whatever isFirstCount is.
     */
    val searchCountLiveData = SingleLiveData<Long>()
    /**
     * Filter attributes of the last model search. Like searchModelLiveData, it is an empty list on
     * an empty success and null on failure.
     */
    val filterConfigLiveData = SingleLiveData<List<SZSearchResultModel.Attribute>?>()
    /**
     * Shared by getSearModel (only on a first-count success) and modelsByImage (on every success);
     * both post false on failure.
     */
    val oneClickPrintLv = SingleLiveData<Boolean>()
    /**
     * Shared by getSearModel and modelsByImage. It carries data?.newSign, so it can receive null
     * when a successful response has no payload.
     */
    val isNewSignLv = SingleLiveData<Boolean>()
    /**
     * Written only by getSearModel: the response's voxelshareTop on success, false on failure.
     */
    val voxelShareTopLv = SingleLiveData<Boolean>()
    val deleteHistoryWordLiveData = SingleLiveData<Boolean>()
    /**
     * Word completions for the current prefix, emptied on failure.
     */
    val completeWordLiveData = SingleLiveData<List<SZCompleteWordModel.Item>>()
    /**
     * Creators matching a search. It is emptied on failure, but creatorCountLv is not reset then.
     */
    val creatorLiveData = SingleLiveData<List<CreatorSearchEntity>>()
    /**
     * Total creator count. It is posted only on success, defaults to 0 when the payload is null,
     * and keeps its previous value after a failed search.
     */
    val creatorCountLv = SingleLiveData<Int>()
    /**
     * Total collection count, with the same success-only rule as creatorCountLv.
     */
    val collectionCountLv = SingleLiveData<Int>()
    /**
     * Collections matching a search, emptied on failure.
     */
    val collectionLv = SingleLiveData<List<Collection>>()

    /**
     * Page size passed to getHotRanking; the other list requests take their size from the caller
     * or the param object.
     */
    val PAGE_SIZE = 20
    /**
     * Most history rows kept per uid. insertHistoryWord enforces it after each insert.
     */
    val WORD_SIZE = 50

    /**
     * Reads the stored history for uid and posts it. context must be non-null (the !! throws
     * otherwise), and a null uid is passed to the database helper as an empty string.
     */
    suspend fun getHistoryWord(context: Context?, uid: String?) {
        val wordList = SZDatabaseHelper.getHistoryWords(context!!, uid.orEmpty())
        historyWordLiveData.postValue(wordList)
    }

    /**
     * Adds a word, then trims the history to WORD_SIZE. The insert comes first, so the count it
     * reads already includes the new word. It does not post to historyWordLiveData; call
     * getHistoryWord afterwards to show the new list.
     */
    suspend fun insertHistoryWord(context: Context?, uid: String?, word: String?) {
        SZDatabaseHelper.insertHistoryWord(context!!, uid.orEmpty(), word.orEmpty())
        // 更新历史搜索词记录
        val wordList = SZDatabaseHelper.getHistoryWords(context!!, uid.orEmpty())
        // 先插入在判断最大记录值
        if (wordList.size <= WORD_SIZE) return
        // Worked example: 53 stored rows with WORD_SIZE 50 gives wordCount 3, which is passed to
        // deleteOldHistoryWord. At exactly 50 rows the early return skips deletion.
        val wordCount = wordList.size - WORD_SIZE
        // How the helper picks which rows to delete is decided inside SZDatabaseHelper, not here.
        SZDatabaseHelper.deleteOldHistoryWord(context!!, uid.orEmpty(), wordCount)
    }

    /**
     * Clears history for uid in the database only. Observers of historyWordLiveData keep their old
     * list until getHistoryWord runs again.
     */
    suspend fun deleteAllHistoryWord(context: Context?, uid: String?) {
        SZDatabaseHelper.clearHistoryWord(context!!, uid.orEmpty())
    }

    /**
     * Each call sends a request id and device id taken from SZUtil at call time.
     */
    suspend fun getRecommendWord() {
        commonService.getRecommendWord(
            SZUtil.getRequestId(),
            SZUtil.getDeviceId()
        ).serverData().let {
            // The next line casts to DataResult.Success, so this branch relies on succeeded being
            // true only for that subtype.
            if (it.succeeded) {
                val baseRsp = (it as DataResult.Success).data
                // Only code 0 counts as success. Any other code, even with data present, goes to
                // the message branch below.
                if(baseRsp.code == 0) {
                    // The let ignores code and just yields data, which is then cast to the
                    // expected model. A payload of another non-null type throws
                    // ClassCastException, which nothing here catches.
                    val hotList = baseRsp.code.let { baseRsp.data } as SZRecommendWordModel?
                    recommendWordLiveData.postValue(hotList?.items ?: ArrayList())
                }
                // Works out a user-facing message into baseRsp.msg from the response's error
                // fields, then posts an empty list. The message is set on the response object
                // rather than returned.
                if (baseRsp.code != 0) {
                    try {
                        // When errors is a map, the keys are checked in a fixed priority: captcha,
                        // mobile, username, email. The first key present wins even if its value is
                        // not a List, and in that case msg is left as it was.
                        if (baseRsp.errors is Map<*, *>) {
                            if ((baseRsp.errors as Map<*, *>).containsKey("captcha")) {
                                if ((baseRsp.errors as Map<*, *>)["captcha"] is List<*>) {
                                    // Takes the first message of the list. Example: errors =
                                    // {"mobile": ["invalid"]} sets msg to "invalid". An empty list
                                    // makes first() throw and a non-String element makes the cast
                                    // throw; the catch below handles both. A null element gives
                                    // "".
                                    baseRsp.msg =
                                        ((baseRsp.errors as Map<*, *>)["captcha"] as? List<*>)?.first() as String?
                                            ?: ""
                                }
                            } else if ((baseRsp.errors as Map<*, *>).containsKey("mobile")) {
                                if ((baseRsp.errors as Map<*, *>)["mobile"] is List<*>) {
                                    baseRsp.msg =
                                        ((baseRsp.errors as Map<*, *>)["mobile"] as? List<*>)?.first() as String?
                                            ?: ""
                                }
                            } else if ((baseRsp.errors as Map<*, *>).containsKey("username")) {
                                if ((baseRsp.errors as Map<*, *>)["username"] is List<*>) {
                                    baseRsp.msg =
                                        ((baseRsp.errors as Map<*, *>)["username"] as? List<*>)?.first() as String?
                                            ?: ""
                                }
                            } else if ((baseRsp.errors as Map<*, *>).containsKey("email")) {
                                if ((baseRsp.errors as Map<*, *>)["email"] is List<*>) {
                                    baseRsp.msg =
                                        ((baseRsp.errors as Map<*, *>)["email"] as? List<*>)?.first() as String?
                                            ?: ""
                                }
                            } else {
                                // A map with none of the four keys clears msg; the empty check
                                // below then swaps in the apiTip5 text.
                                baseRsp.msg = ""
                            }
                        } else {
                            // For a response without an error map, error_description wins over
                            // message, and msg is kept only when both are null.
                            baseRsp.msg = baseRsp.error_description ?: baseRsp.message ?: baseRsp.msg
                        }
                    } catch (e: Exception) {
                        // Fallback text: the dynamic translation for apiTip5, or the bundled
                        // string resource as the default. BaseApplication.instance must be set,
                        // since an NPE thrown here would escape the catch.
                        baseRsp.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    // Catches every empty result, whether from a null list element, the no-key
                    // branch, or an empty original msg.
                    if (baseRsp.msg.length == 0) {
                        baseRsp.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    baseRsp.code
                    baseRsp.msg
                    // Observers see an empty list for any nonzero code.
                    recommendWordLiveData.postValue(arrayListOf())
                }
            }
            // A transport or parse failure. This check is separate from the succeeded branch, so
            // exactly one of the two runs for a Success or an Error.
            if (it is DataResult.Error) {
                val cause = it.exception
                // Coroutine cancellation throws java.util.concurrent.CancellationException on the
                // JVM. Skipping the post here leaves observers with their previous value when the
                // caller's scope is cancelled.
                if (cause !is CancellationException) {
                    it.exception
                    recommendWordLiveData.postValue(arrayListOf())
                }
            }
        }
    }

    /**
     * Asks for PAGE_SIZE (20) hot-ranking entries and posts them, or an empty list on failure.
     */
    suspend fun getHotRanking() {
        commonService.getHotRanking(PAGE_SIZE).serverData().let {
            if (it.succeeded) {
                val baseRsp = (it as DataResult.Success).data
                // A null payload or null items still posts an empty list, so observers never get
                // null here.
                if(baseRsp.code == 0) {
                    val hotList = baseRsp.code.let { baseRsp.data } as SZHotRankingModel?
                    hotRankingLiveData.postValue(hotList?.items ?: ArrayList())
                }
                // Same message derivation and priority as in getRecommendWord; afterwards
                // hotRankingLiveData is emptied.
                if (baseRsp.code != 0) {
                    try {
                        if (baseRsp.errors is Map<*, *>) {
                            if ((baseRsp.errors as Map<*, *>).containsKey("captcha")) {
                                if ((baseRsp.errors as Map<*, *>)["captcha"] is List<*>) {
                                    baseRsp.msg =
                                        ((baseRsp.errors as Map<*, *>)["captcha"] as? List<*>)?.first() as String?
                                            ?: ""
                                }
                            } else if ((baseRsp.errors as Map<*, *>).containsKey("mobile")) {
                                if ((baseRsp.errors as Map<*, *>)["mobile"] is List<*>) {
                                    baseRsp.msg =
                                        ((baseRsp.errors as Map<*, *>)["mobile"] as? List<*>)?.first() as String?
                                            ?: ""
                                }
                            } else if ((baseRsp.errors as Map<*, *>).containsKey("username")) {
                                if ((baseRsp.errors as Map<*, *>)["username"] is List<*>) {
                                    baseRsp.msg =
                                        ((baseRsp.errors as Map<*, *>)["username"] as? List<*>)?.first() as String?
                                            ?: ""
                                }
                            } else if ((baseRsp.errors as Map<*, *>).containsKey("email")) {
                                if ((baseRsp.errors as Map<*, *>)["email"] is List<*>) {
                                    baseRsp.msg =
                                        ((baseRsp.errors as Map<*, *>)["email"] as? List<*>)?.first() as String?
                                            ?: ""
                                }
                            } else {
                                baseRsp.msg = ""
                            }
                        } else {
                            baseRsp.msg = baseRsp.error_description ?: baseRsp.message ?: baseRsp.msg
                        }
                    } catch (e: Exception) {
                        baseRsp.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    if (baseRsp.msg.length == 0) {
                        baseRsp.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    baseRsp.code
                    baseRsp.msg
                    hotRankingLiveData.postValue(arrayListOf())
                }
            }
            // A non-cancellation failure empties the ranking; a cancellation leaves it untouched.
            if (it is DataResult.Error) {
                val cause = it.exception
                if (cause !is CancellationException) {
                    it.exception
                    hotRankingLiveData.postValue(arrayListOf())
                }
            }
        }
    }

    /**
     * Requests completions for prefix within type. A null type or prefix is sent as an empty
     * string, and pageSize is passed through unchanged.
     */
    suspend fun getCompleteWord(type:String?,prefix:String?,pageSize:Int) {
        commonService.getCompleteWord(type.orEmpty(), prefix.orEmpty(), pageSize).serverData().let {
            if (it.succeeded) {
                val baseRsp = (it as DataResult.Success).data
                // Posts the completion items, or an empty list when the payload or its items are
                // null.
                if(baseRsp.code == 0) {
                    val hotList = baseRsp.code.let { baseRsp.data } as SZCompleteWordModel?
                    completeWordLiveData.postValue(hotList?.items ?: ArrayList())
                }
                // Nonzero code: the message is derived as in the other calls, then completions are
                // cleared so stale suggestions disappear.
                if (baseRsp.code != 0) {
                    try {
                        if (baseRsp.errors is Map<*, *>) {
                            if ((baseRsp.errors as Map<*, *>).containsKey("captcha")) {
                                if ((baseRsp.errors as Map<*, *>)["captcha"] is List<*>) {
                                    baseRsp.msg =
                                        ((baseRsp.errors as Map<*, *>)["captcha"] as? List<*>)?.first() as String?
                                            ?: ""
                                }
                            } else if ((baseRsp.errors as Map<*, *>).containsKey("mobile")) {
                                if ((baseRsp.errors as Map<*, *>)["mobile"] is List<*>) {
                                    baseRsp.msg =
                                        ((baseRsp.errors as Map<*, *>)["mobile"] as? List<*>)?.first() as String?
                                            ?: ""
                                }
                            } else if ((baseRsp.errors as Map<*, *>).containsKey("username")) {
                                if ((baseRsp.errors as Map<*, *>)["username"] is List<*>) {
                                    baseRsp.msg =
                                        ((baseRsp.errors as Map<*, *>)["username"] as? List<*>)?.first() as String?
                                            ?: ""
                                }
                            } else if ((baseRsp.errors as Map<*, *>).containsKey("email")) {
                                if ((baseRsp.errors as Map<*, *>)["email"] is List<*>) {
                                    baseRsp.msg =
                                        ((baseRsp.errors as Map<*, *>)["email"] as? List<*>)?.first() as String?
                                            ?: ""
                                }
                            } else {
                                baseRsp.msg = ""
                            }
                        } else {
                            baseRsp.msg = baseRsp.error_description ?: baseRsp.message ?: baseRsp.msg
                        }
                    } catch (e: Exception) {
                        baseRsp.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    if (baseRsp.msg.length == 0) {
                        baseRsp.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    baseRsp.code
                    baseRsp.msg
                    completeWordLiveData.postValue(arrayListOf())
                }
            }
            // A request failure also clears completions, unless the call was cancelled.
            if (it is DataResult.Error) {
                val cause = it.exception
                if (cause !is CancellationException) {
                    it.exception
                    completeWordLiveData.postValue(arrayListOf())
                }
            }
        }
    }

    /**
     * Runs a model search. isFirstCount decides whether the total and the one-click-print flag are
     * published, so later pages with the default false leave the count and flag as the first page
     * set them.
     */
    suspend fun getSearModel(searchModelParam: SearchModelParam, isFirstCount:Boolean = false) {
        commonService.getSearModel(searchModelParam).serverData().let {
            if (it.succeeded) {
                val baseRsp = (it as DataResult.Success).data
                if(baseRsp.code == 0) {
                    // The payload must be an SZSearchResultModel or null; a null payload posts
                    // empty lists and null flags.
                    val data = baseRsp.code.let { baseRsp.data } as SZSearchResultModel?
                    searchModelLiveData.postValue(data?.items ?: ArrayList())
                    // Filters are posted on every successful page, not just the first.
                    filterConfigLiveData.postValue(data?.attributes ?: ArrayList())
                    isNewSignLv.postValue(data?.newSign)
                    voxelShareTopLv.postValue(data?.voxelshareTop)
                    // Example: first page with isFirstCount = true and total 128 posts 128. Page
                    // two with false leaves searchCountLiveData at 128.
                    if (isFirstCount){
                        searchCountLiveData.postValue(data?.total)
                        oneClickPrintLv.postValue(data?.oneClickPrint)
                    }
                }
                // On a nonzero code the message is derived into baseRsp.msg, then all six search
                // fields are reset.
                if (baseRsp.code != 0) {
                    try {
                        if (baseRsp.errors is Map<*, *>) {
                            if ((baseRsp.errors as Map<*, *>).containsKey("captcha")) {
                                if ((baseRsp.errors as Map<*, *>)["captcha"] is List<*>) {
                                    baseRsp.msg =
                                        ((baseRsp.errors as Map<*, *>)["captcha"] as? List<*>)?.first() as String?
                                            ?: ""
                                }
                            } else if ((baseRsp.errors as Map<*, *>).containsKey("mobile")) {
                                if ((baseRsp.errors as Map<*, *>)["mobile"] is List<*>) {
                                    baseRsp.msg =
                                        ((baseRsp.errors as Map<*, *>)["mobile"] as? List<*>)?.first() as String?
                                            ?: ""
                                }
                            } else if ((baseRsp.errors as Map<*, *>).containsKey("username")) {
                                if ((baseRsp.errors as Map<*, *>)["username"] is List<*>) {
                                    baseRsp.msg =
                                        ((baseRsp.errors as Map<*, *>)["username"] as? List<*>)?.first() as String?
                                            ?: ""
                                }
                            } else if ((baseRsp.errors as Map<*, *>).containsKey("email")) {
                                if ((baseRsp.errors as Map<*, *>)["email"] is List<*>) {
                                    baseRsp.msg =
                                        ((baseRsp.errors as Map<*, *>)["email"] as? List<*>)?.first() as String?
                                            ?: ""
                                }
                            } else {
                                baseRsp.msg = ""
                            }
                        } else {
                            baseRsp.msg = baseRsp.error_description ?: baseRsp.message ?: baseRsp.msg
                        }
                    } catch (e: Exception) {
                        baseRsp.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    if (baseRsp.msg.length == 0) {
                        baseRsp.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    baseRsp.code
                    baseRsp.msg
                    // Null rather than an empty list marks the search as failed for observers. The
                    // count drops to 0 and the flags to false even if isFirstCount was false.
                    searchModelLiveData.postValue(null)
                    filterConfigLiveData.postValue(null)
                    searchCountLiveData.postValue(0L)
                    oneClickPrintLv.postValue(false)
                    isNewSignLv.postValue(false)
                    voxelShareTopLv.postValue(false)
                }
            }
            // A request failure resets the same six fields as a nonzero code; a cancellation
            // resets none.
            if (it is DataResult.Error) {
                val cause = it.exception
                if (cause !is CancellationException) {
                    it.exception
                    searchModelLiveData.postValue(null)
                    filterConfigLiveData.postValue(null)
                    searchCountLiveData.postValue(0L)
                    oneClickPrintLv.postValue(false)
                    isNewSignLv.postValue(false)
                    voxelShareTopLv.postValue(false)
                }
            }
        }
    }

    /**
     * Loads the search-feedback configuration. Success with a null payload and every failure both
     * post a fresh SearchFeedbackModel(), so observers cannot tell them apart.
     */
    suspend fun getSearchFeedback() {
        commonService.getSearchFeedback().serverData().let {
            if (it.succeeded) {
                val baseRsp = (it as DataResult.Success).data
                if(baseRsp.code == 0) {
                    val hotList = baseRsp.code.let { baseRsp.data } as SearchFeedbackModel?
                    feedbackLiveData.postValue(hotList ?: SearchFeedbackModel())
                }
                // Nonzero code: the usual message derivation, then the default model is posted.
                if (baseRsp.code != 0) {
                    try {
                        if (baseRsp.errors is Map<*, *>) {
                            if ((baseRsp.errors as Map<*, *>).containsKey("captcha")) {
                                if ((baseRsp.errors as Map<*, *>)["captcha"] is List<*>) {
                                    baseRsp.msg =
                                        ((baseRsp.errors as Map<*, *>)["captcha"] as? List<*>)?.first() as String?
                                            ?: ""
                                }
                            } else if ((baseRsp.errors as Map<*, *>).containsKey("mobile")) {
                                if ((baseRsp.errors as Map<*, *>)["mobile"] is List<*>) {
                                    baseRsp.msg =
                                        ((baseRsp.errors as Map<*, *>)["mobile"] as? List<*>)?.first() as String?
                                            ?: ""
                                }
                            } else if ((baseRsp.errors as Map<*, *>).containsKey("username")) {
                                if ((baseRsp.errors as Map<*, *>)["username"] is List<*>) {
                                    baseRsp.msg =
                                        ((baseRsp.errors as Map<*, *>)["username"] as? List<*>)?.first() as String?
                                            ?: ""
                                }
                            } else if ((baseRsp.errors as Map<*, *>).containsKey("email")) {
                                if ((baseRsp.errors as Map<*, *>)["email"] is List<*>) {
                                    baseRsp.msg =
                                        ((baseRsp.errors as Map<*, *>)["email"] as? List<*>)?.first() as String?
                                            ?: ""
                                }
                            } else {
                                baseRsp.msg = ""
                            }
                        } else {
                            baseRsp.msg = baseRsp.error_description ?: baseRsp.message ?: baseRsp.msg
                        }
                    } catch (e: Exception) {
                        baseRsp.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    if (baseRsp.msg.length == 0) {
                        baseRsp.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    baseRsp.code
                    baseRsp.msg
                    feedbackLiveData.postValue(SearchFeedbackModel())
                }
            }
            if (it is DataResult.Error) {
                val cause = it.exception
                if (cause !is CancellationException) {
                    it.exception
                    feedbackLiveData.postValue(SearchFeedbackModel())
                }
            }
        }
    }

    /**
     * A cold flow: every collection sends the feedback request again from inside the producer
     * coroutine. It emits true once a code-0 response, a nonzero code, or a non-cancellation error
     * arrives, and emits nothing if cancelled. awaitClose keeps it open afterwards, so the
     * collector must stop on its own (for example with first()) or cancel.
     */
    fun getSearchWordFeedback(param: WordFeedbackParam) : Flow<Boolean> = callbackFlow {
        commonService.getSearchWordFeedback(param).serverData().let {
            if (it.succeeded) {
                val baseRsp = (it as DataResult.Success).data
                if(baseRsp.code == 0) {
                    // The payload is read and discarded; only completion is reported.
                    baseRsp.code.let { baseRsp.data }
                    // trySend does not suspend. One item fits the default callbackFlow buffer, so
                    // it is not dropped while the collector is active.
                    trySend(true)
                }
                // The message is still derived into baseRsp.msg, but the flow emits the same true
                // as on success.
                if (baseRsp.code != 0) {
                    try {
                        if (baseRsp.errors is Map<*, *>) {
                            if ((baseRsp.errors as Map<*, *>).containsKey("captcha")) {
                                if ((baseRsp.errors as Map<*, *>)["captcha"] is List<*>) {
                                    baseRsp.msg =
                                        ((baseRsp.errors as Map<*, *>)["captcha"] as? List<*>)?.first() as String?
                                            ?: ""
                                }
                            } else if ((baseRsp.errors as Map<*, *>).containsKey("mobile")) {
                                if ((baseRsp.errors as Map<*, *>)["mobile"] is List<*>) {
                                    baseRsp.msg =
                                        ((baseRsp.errors as Map<*, *>)["mobile"] as? List<*>)?.first() as String?
                                            ?: ""
                                }
                            } else if ((baseRsp.errors as Map<*, *>).containsKey("username")) {
                                if ((baseRsp.errors as Map<*, *>)["username"] is List<*>) {
                                    baseRsp.msg =
                                        ((baseRsp.errors as Map<*, *>)["username"] as? List<*>)?.first() as String?
                                            ?: ""
                                }
                            } else if ((baseRsp.errors as Map<*, *>).containsKey("email")) {
                                if ((baseRsp.errors as Map<*, *>)["email"] is List<*>) {
                                    baseRsp.msg =
                                        ((baseRsp.errors as Map<*, *>)["email"] as? List<*>)?.first() as String?
                                            ?: ""
                                }
                            } else {
                                baseRsp.msg = ""
                            }
                        } else {
                            baseRsp.msg = baseRsp.error_description ?: baseRsp.message ?: baseRsp.msg
                        }
                    } catch (e: Exception) {
                        baseRsp.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    if (baseRsp.msg.length == 0) {
                        baseRsp.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    baseRsp.code
                    baseRsp.msg
                    trySend(true)
                }
            }
            // Only non-cancellation errors emit. On cancellation the channel is closing anyway.
            if (it is DataResult.Error) {
                val cause = it.exception
                if (cause !is CancellationException) {
                    it.exception
                    trySend(true)
                }
            }
        }
        // Suspends until the collector cancels. Without this call callbackFlow would throw
        // IllegalStateException once the block returned.
        awaitClose()
    }

    /**
     * Searches creators with the same param type as model search and posts the items and total.
     */
    suspend fun getCreatorSearch(searchModelParam: SearchModelParam){
        commonService.getCreatorSearch(searchModelParam).serverData().let {
            if (it.succeeded) {
                val baseRsp = (it as DataResult.Success).data
                if(baseRsp.code == 0){
                    val data = baseRsp.code.let { baseRsp.data } as CreatorSearchRsp?
                    creatorLiveData.postValue(data?.items ?: ArrayList())
                    // The total defaults to 0 when the payload is null; it is the only place
                    // creatorCountLv is written.
                    creatorCountLv.postValue(data?.total ?: 0)
                }
                // Nonzero code: derive the message, then empty the creator list. The count is left
                // as it was.
                if (baseRsp.code != 0) {
                    try {
                        if (baseRsp.errors is Map<*, *>) {
                            if ((baseRsp.errors as Map<*, *>).containsKey("captcha")) {
                                if ((baseRsp.errors as Map<*, *>)["captcha"] is List<*>) {
                                    baseRsp.msg =
                                        ((baseRsp.errors as Map<*, *>)["captcha"] as? List<*>)?.first() as String?
                                            ?: ""
                                }
                            } else if ((baseRsp.errors as Map<*, *>).containsKey("mobile")) {
                                if ((baseRsp.errors as Map<*, *>)["mobile"] is List<*>) {
                                    baseRsp.msg =
                                        ((baseRsp.errors as Map<*, *>)["mobile"] as? List<*>)?.first() as String?
                                            ?: ""
                                }
                            } else if ((baseRsp.errors as Map<*, *>).containsKey("username")) {
                                if ((baseRsp.errors as Map<*, *>)["username"] is List<*>) {
                                    baseRsp.msg =
                                        ((baseRsp.errors as Map<*, *>)["username"] as? List<*>)?.first() as String?
                                            ?: ""
                                }
                            } else if ((baseRsp.errors as Map<*, *>).containsKey("email")) {
                                if ((baseRsp.errors as Map<*, *>)["email"] is List<*>) {
                                    baseRsp.msg =
                                        ((baseRsp.errors as Map<*, *>)["email"] as? List<*>)?.first() as String?
                                            ?: ""
                                }
                            } else {
                                baseRsp.msg = ""
                            }
                        } else {
                            baseRsp.msg = baseRsp.error_description ?: baseRsp.message ?: baseRsp.msg
                        }
                    } catch (e: Exception) {
                        baseRsp.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    if (baseRsp.msg.length == 0) {
                        baseRsp.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    baseRsp.code
                    baseRsp.msg
                    creatorLiveData.postValue(arrayListOf())
                }
            }
            // A request failure empties the list only. The count keeps its previous value.
            if (it is DataResult.Error) {
                val cause = it.exception
                if (cause !is CancellationException) {
                    it.exception
                    creatorLiveData.postValue(arrayListOf())
                }
            }
        }
    }


    /**
     * Searches collections and posts the items and total, following the same pattern as
     * getCreatorSearch.
     */
    suspend fun getCollectionSearch(searchModelParam: SearchModelParam){
        commonService.getCollectionSearch(searchModelParam).serverData().let {
            if (it.succeeded) {
                val baseRsp = (it as DataResult.Success).data
                if(baseRsp.code == 0){
                    val data = baseRsp.code.let { baseRsp.data } as CollectionListRsp?
                    collectionLv.postValue(data?.items ?: ArrayList())
                    // Written only on success; failures below leave it unchanged.
                    collectionCountLv.postValue(data?.total ?: 0)
                }
                // Nonzero code: message derivation as elsewhere, then an empty collection list.
                if (baseRsp.code != 0) {
                    try {
                        if (baseRsp.errors is Map<*, *>) {
                            if ((baseRsp.errors as Map<*, *>).containsKey("captcha")) {
                                if ((baseRsp.errors as Map<*, *>)["captcha"] is List<*>) {
                                    baseRsp.msg =
                                        ((baseRsp.errors as Map<*, *>)["captcha"] as? List<*>)?.first() as String?
                                            ?: ""
                                }
                            } else if ((baseRsp.errors as Map<*, *>).containsKey("mobile")) {
                                if ((baseRsp.errors as Map<*, *>)["mobile"] is List<*>) {
                                    baseRsp.msg =
                                        ((baseRsp.errors as Map<*, *>)["mobile"] as? List<*>)?.first() as String?
                                            ?: ""
                                }
                            } else if ((baseRsp.errors as Map<*, *>).containsKey("username")) {
                                if ((baseRsp.errors as Map<*, *>)["username"] is List<*>) {
                                    baseRsp.msg =
                                        ((baseRsp.errors as Map<*, *>)["username"] as? List<*>)?.first() as String?
                                            ?: ""
                                }
                            } else if ((baseRsp.errors as Map<*, *>).containsKey("email")) {
                                if ((baseRsp.errors as Map<*, *>)["email"] is List<*>) {
                                    baseRsp.msg =
                                        ((baseRsp.errors as Map<*, *>)["email"] as? List<*>)?.first() as String?
                                            ?: ""
                                }
                            } else {
                                baseRsp.msg = ""
                            }
                        } else {
                            baseRsp.msg = baseRsp.error_description ?: baseRsp.message ?: baseRsp.msg
                        }
                    } catch (e: Exception) {
                        baseRsp.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    if (baseRsp.msg.length == 0) {
                        baseRsp.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    baseRsp.code
                    baseRsp.msg
                    collectionLv.postValue(arrayListOf())
                }
            }
            // A non-cancellation failure empties the list; the count is untouched.
            if (it is DataResult.Error) {
                val cause = it.exception
                if (cause !is CancellationException) {
                    it.exception
                    collectionLv.postValue(arrayListOf())
                }
            }
        }
    }


    /**
     * Shared by both upload flows. Uploads launched here run outside the flow's producer scope, so
     * they go on after the collector stops, and their later trySend just returns a failed result.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)
    /**
     * Asks the server for upload configs, then uploads files in order, each to the URL of the
     * config at the same index. It emits the configs once every file is sent, or an empty list if
     * anything fails. Example: 2 files and 3 configs give 2 uploads and emit all 3 configs. 3
     * files and 2 configs give 2 uploads, then "no config" is thrown and an empty list is emitted.
     */
    fun uploadConfig(
        files: List<File>,
        req: ModelUploadConfigParam
    ): Flow<List<ModelUploadConfig>> = callbackFlow {
        // The config request runs in the producer coroutine, so it is sent again on every
        // collection.
        val get = commonService.getUploadConfig(req).serverData()
        if (get.succeeded) {
            val rsp = (get as DataResult.Success).data
            if (rsp.code == 0) {
                // configs can be null. With an empty files list that emits emptyList() as a
                // "success"; with any file present the first iteration throws.
                val configs = rsp.code.let { rsp.data?.items }
                try {
                    // launch returns at once, so this outer try only covers starting the
                    // coroutine. Upload errors are handled by the inner try.
                    ioScope.launch {
                        // 逐个文件按对应配置上传，完成后回传配置
                        try {
                            // Uploads run one after another. An exception stops the remaining
                            // files, and those already sent are not undone.
                            files.forEachIndexed { index, file ->
                                val config = configs?.getOrNull(index) ?: throw RuntimeException("no config")
                                // Each file is streamed as application/octet-stream whatever its
                                // real type. How the URL is used is up to fileUploadHelper.
                                fileUploadHelper.upload(config.url, file.asRequestBody("application/octet-stream".toMediaType()))
                            }
                            // Sent from ioScope into the callbackFlow channel; the collector sees
                            // this value after all files are sent.
                            trySend(configs ?: emptyList())
                        } catch (e: Exception) {
                            LogUtils.e(e)
                            trySend(emptyList())
                        }
                    }
                }catch (e:Exception){
                    LogUtils.e(e)
                    trySend(emptyList())
                }
            }
            // Nonzero code: the message is derived into rsp.msg and an empty list is emitted, with
            // no upload attempted.
            if (rsp.code != 0) {
                try {
                    if (rsp.errors is Map<*, *>) {
                        if ((rsp.errors as Map<*, *>).containsKey("captcha")) {
                            if ((rsp.errors as Map<*, *>)["captcha"] is List<*>) {
                                rsp.msg =
                                    ((rsp.errors as Map<*, *>)["captcha"] as? List<*>)?.first() as String?
                                        ?: ""
                            }
                        } else if ((rsp.errors as Map<*, *>).containsKey("mobile")) {
                            if ((rsp.errors as Map<*, *>)["mobile"] is List<*>) {
                                rsp.msg =
                                    ((rsp.errors as Map<*, *>)["mobile"] as? List<*>)?.first() as String?
                                        ?: ""
                            }
                        } else if ((rsp.errors as Map<*, *>).containsKey("username")) {
                            if ((rsp.errors as Map<*, *>)["username"] is List<*>) {
                                rsp.msg =
                                    ((rsp.errors as Map<*, *>)["username"] as? List<*>)?.first() as String?
                                        ?: ""
                            }
                        } else if ((rsp.errors as Map<*, *>).containsKey("email")) {
                            if ((rsp.errors as Map<*, *>)["email"] is List<*>) {
                                rsp.msg =
                                    ((rsp.errors as Map<*, *>)["email"] as? List<*>)?.first() as String?
                                        ?: ""
                            }
                        } else {
                            rsp.msg = ""
                        }
                    } else {
                        rsp.msg = rsp.error_description ?: rsp.message ?: rsp.msg
                    }
                } catch (e: Exception) {
                    rsp.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                }
                if (rsp.msg.length == 0) {
                    rsp.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                }
                rsp.code
                rsp.msg
                trySend(emptyList())
            }
        }
        // A failed config request emits an empty list, unless it was cancelled.
        if (get is DataResult.Error) {
            val cause = get.exception
            if (cause !is CancellationException) {
                get.exception
                trySend(emptyList())
            }
        }


        // Keeps the channel open so the upload coroutine can still send. The flow never completes
        // by itself, so collectors usually take the first value.
        awaitClose { }
    }
    /**
     * Works like uploadConfig but fetches configs through uploadEncryptConfig with a
     * LogEncryptCfgParam. It also shows a toast when starting the upload fails, when the code is
     * nonzero, or when the request fails. Errors inside the upload coroutine only log and emit an
     * empty list.
     */
    fun uploadEncryptConfig(
        files: List<File>,
        req: LogEncryptCfgParam
    ): Flow<List<ModelUploadConfig>> = callbackFlow {
        val get = commonService.uploadEncryptConfig(req).serverData()
        if (get.succeeded) {
            val rsp = (get as DataResult.Success).data
            if (rsp.code == 0) {
                // The same index pairing and null handling as in uploadConfig apply to these
                // configs.
                val configs = rsp.code.let { rsp.data?.items }
                try {
                    ioScope.launch {
                        // 逐个文件按对应配置上传，完成后回传配置
                        try {
                            // Files are sent in list order; the first missing config or upload
                            // exception ends the loop.
                            files.forEachIndexed { index, file ->
                                val config = configs?.getOrNull(index) ?: throw RuntimeException("no config")
                                fileUploadHelper.upload(config.url, file.asRequestBody("application/octet-stream".toMediaType()))
                            }
                            trySend(configs ?: emptyList())
                        } catch (e: Exception) {
                            LogUtils.e(e)
                            trySend(emptyList())
                        }
                    }
                }catch (e:Exception){
                    LogUtils.e(e)
                    trySend(emptyList())
                    // e.message.toString() shows the text "null" when the exception has no
                    // message.
                    ToastUtil.show(e.message.toString())
                }
            }
            // Nonzero code: the derived message is both kept on rsp and shown as a toast after the
            // empty list is emitted.
            if (rsp.code != 0) {
                try {
                    if (rsp.errors is Map<*, *>) {
                        if ((rsp.errors as Map<*, *>).containsKey("captcha")) {
                            if ((rsp.errors as Map<*, *>)["captcha"] is List<*>) {
                                rsp.msg =
                                    ((rsp.errors as Map<*, *>)["captcha"] as? List<*>)?.first() as String?
                                        ?: ""
                            }
                        } else if ((rsp.errors as Map<*, *>).containsKey("mobile")) {
                            if ((rsp.errors as Map<*, *>)["mobile"] is List<*>) {
                                rsp.msg =
                                    ((rsp.errors as Map<*, *>)["mobile"] as? List<*>)?.first() as String?
                                        ?: ""
                            }
                        } else if ((rsp.errors as Map<*, *>).containsKey("username")) {
                            if ((rsp.errors as Map<*, *>)["username"] is List<*>) {
                                rsp.msg =
                                    ((rsp.errors as Map<*, *>)["username"] as? List<*>)?.first() as String?
                                        ?: ""
                            }
                        } else if ((rsp.errors as Map<*, *>).containsKey("email")) {
                            if ((rsp.errors as Map<*, *>)["email"] is List<*>) {
                                rsp.msg =
                                    ((rsp.errors as Map<*, *>)["email"] as? List<*>)?.first() as String?
                                        ?: ""
                            }
                        } else {
                            rsp.msg = ""
                        }
                    } else {
                        rsp.msg = rsp.error_description ?: rsp.message ?: rsp.msg
                    }
                } catch (e: Exception) {
                    rsp.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                }
                if (rsp.msg.length == 0) {
                    rsp.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                }
                rsp.code
                // The message is read after derivation, so the toast shows the apiTip5 fallback
                // whenever nothing more specific was found.
                val msg = rsp.msg
                trySend(emptyList())
                ToastUtil.show(msg)
            }
        }
        // A failed config request emits an empty list and toasts the exception message; a
        // cancellation does neither.
        if (get is DataResult.Error) {
            val cause = get.exception
            if (cause !is CancellationException) {
                val exception = get.exception
                trySend(emptyList())
                // The toast text is empty when the exception or its message is null.
                ToastUtil.show(exception?.message?:"")
            }
        }

        // As in uploadConfig, the channel stays open for the launched upload and closes only when
        // the collector cancels.
        awaitClose { }
    }

    /**
     * Image search. With no modelId it searches by image alone; with one it asks for models
     * similar to that model. Results go to the image-specific LiveData fields and the two shared
     * flag fields.
     */
    suspend fun modelsByImage(searchModelParam: SearchModelParam) {
        val id = searchModelParam.modelId
        // Example: modelId null or "" calls modelsByImage; modelId "42" calls similarByImage. Both
        // take the same param object.
        val call =
            if (id == null || id.isEmpty()) commonService.modelsByImage(searchModelParam) else commonService.similarByImage(
                searchModelParam
            )
        call.serverData().let {
            if (it.succeeded) {
                val baseRsp = (it as DataResult.Success).data
                if(baseRsp.code == 0) {
                    val data = baseRsp.code.let { baseRsp.data } as SZSearchResultModel?
                    modelsByImageLiveData.postValue(data?.items)
                    modelsByImageFilterConfigLiveData.postValue(data?.attributes)
                    // Posted on every success, unlike getSearModel, which posts it only for a
                    // first-count request.
                    oneClickPrintLv.postValue(data?.oneClickPrint)
                    isNewSignLv.postValue(data?.newSign)
                }
                // Nonzero code: the message is derived as in the other calls, then the image
                // results and both shared flags are reset.
                if (baseRsp.code != 0) {
                    try {
                        if (baseRsp.errors is Map<*, *>) {
                            if ((baseRsp.errors as Map<*, *>).containsKey("captcha")) {
                                if ((baseRsp.errors as Map<*, *>)["captcha"] is List<*>) {
                                    baseRsp.msg =
                                        ((baseRsp.errors as Map<*, *>)["captcha"] as? List<*>)?.first() as String?
                                            ?: ""
                                }
                            } else if ((baseRsp.errors as Map<*, *>).containsKey("mobile")) {
                                if ((baseRsp.errors as Map<*, *>)["mobile"] is List<*>) {
                                    baseRsp.msg =
                                        ((baseRsp.errors as Map<*, *>)["mobile"] as? List<*>)?.first() as String?
                                            ?: ""
                                }
                            } else if ((baseRsp.errors as Map<*, *>).containsKey("username")) {
                                if ((baseRsp.errors as Map<*, *>)["username"] is List<*>) {
                                    baseRsp.msg =
                                        ((baseRsp.errors as Map<*, *>)["username"] as? List<*>)?.first() as String?
                                            ?: ""
                                }
                            } else if ((baseRsp.errors as Map<*, *>).containsKey("email")) {
                                if ((baseRsp.errors as Map<*, *>)["email"] is List<*>) {
                                    baseRsp.msg =
                                        ((baseRsp.errors as Map<*, *>)["email"] as? List<*>)?.first() as String?
                                            ?: ""
                                }
                            } else {
                                baseRsp.msg = ""
                            }
                        } else {
                            baseRsp.msg = baseRsp.error_description ?: baseRsp.message ?: baseRsp.msg
                        }
                    } catch (e: Exception) {
                        baseRsp.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    if (baseRsp.msg.length == 0) {
                        baseRsp.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    baseRsp.code
                    baseRsp.msg
                    // Failure gives an empty result list but null filters.
                    modelsByImageLiveData.postValue(arrayListOf())
                    modelsByImageFilterConfigLiveData.postValue(null)
                    oneClickPrintLv.postValue(false)
                    isNewSignLv.postValue(false)
                }
            }
            // A request failure resets the same four fields, except after a cancellation.
            if (it is DataResult.Error) {
                val cause = it.exception
                if (cause !is CancellationException) {
                    it.exception
                    modelsByImageLiveData.postValue(arrayListOf())
                    modelsByImageFilterConfigLiveData.postValue(null)
                    oneClickPrintLv.postValue(false)
                    isNewSignLv.postValue(false)
                }
            }
        }
    }

    /**
     * Declared below the method that uses it. Property initializers all run during construction,
     * before any method can be called, so the position has no effect.
     */
    val modelsByImageLiveData = SingleLiveData<List<SZModelEntity>>()
    /**
     * Filter attributes for image search, kept apart from filterConfigLiveData so the two searches
     * do not overwrite each other's filters.
     */
    val modelsByImageFilterConfigLiveData = SingleLiveData<List<SZSearchResultModel.Attribute>>()
}
