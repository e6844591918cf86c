/*
 * Wraps the CommonService endpoints for recommended models, likes, recommendation feedback and the
 * print list. Each call unwraps its response with serverData and treats DataResult.Success with
 * code 0 as success. Any other code gets a user-facing msg derived from the error payload, with
 * the apiTip5 text as the fallback. The two list calls post into shared SingleLiveData fields and
 * return that same instance, while the action calls return a callbackFlow that emits one Boolean
 * and then stays open until the collector cancels. getRecommends with realCategoryId -1 also
 * replaces, on a background IO scope, the Room table that getListCache reads back.
 */
package com.garrivik.business_home.model

import androidx.lifecycle.LiveData
import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_room.database.SZDatabase
import com.garrivik.lib_room.entity.Collection
import com.garrivik.lib_room.entity.SZModelEntity
import com.garrivik.lib_room.entity.SZRecommendEntity
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.req.AddPrintParam
import com.garrivik.lib_service.http.req.ModelLikeParam
import com.garrivik.lib_service.http.req.RecommendFeedbackParam
import com.garrivik.lib_service.http.req.RecommendModelsParam
import com.garrivik.lib_service.i18n.I18nTextFinder
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import unnamed.serverData

/**
 * 模型广场
 */
class RecommendModel(private val commonService: CommonService)  {



    /**
     * Shared by every getList call: each call posts into this one instance and returns it, so an
     * observer attached once also sees the results of later calls.
     */
    val resultLv = SingleLiveData<Result>()
    /**
     * Scope owned by this object and used only for the cache write in getRecommends; jobs launched
     * here are not children of the caller, so cancelling the calling coroutine does not cancel the
     * write.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)



    /**
     * 获取首页推荐
     */
    suspend fun getList(param: RecommendModelsParam, realCategoryId:Int): LiveData<Result> {
        // Suspends until the endpoint answers; the outcome reaches observers through resultLv, not
        // through anything computed from the return value.
        val response = commonService.getRecommendModels(param)
        val result = response.serverData()

        // The cast on the next line relies on succeeded being true only for DataResult.Success;
        // transport and parse failures come through as DataResult.Error, which is handled further
        // down.
        if (result.succeeded) {
            val baseModel = (result as DataResult.Success).data
            // Server-level success is code 0 alone; a successful transport with any other code
            // takes the error path below.
            if (baseModel.code == 0) {
                //操作成功
                val recommendModelsRsp = baseModel.data
                // A null data or items field yields an empty list, so observers get Result(true,
                // []) rather than a failure.
                val recommendModelsVo =  recommendModelsRsp?.items ?: listOf()
                // 写入 reqId
                recommendModelsVo.forEach {
                    // Every returned item carries this request's requestId from here on; an empty
                    // list stamps nothing.
                    it.reqId = param.requestId
                }
                // 更新 LiveData
                resultLv.postValue(Result(true, recommendModelsVo))

            }
            // Written as a second if rather than an else, but nothing in between changes code, so
            // exactly one of the two blocks runs.
            if (baseModel.code != 0) {
                try {
                    // When errors is a Map, the first of captcha, mobile, username and email found
                    // as a key decides, in that order, and msg becomes the first list element if
                    // it is a String, else empty. For example {mobile: ["taken"], email: ["bad"]}
                    // gives "taken". A Map with none of these keys clears msg.
                    when (baseModel.errors) {
                        is Map<*, *> -> {
                            when {
                                (baseModel.errors as Map<*, *>).containsKey("captcha") -> {
                                    // If the matched value is not a List, msg keeps its earlier
                                    // value, and the later keys are not tried because this branch
                                    // already matched.
                                    if ((baseModel.errors as Map<*, *>)["captcha"] is List<*>) {
                                        baseModel.msg = ((baseModel.errors as Map<*, *>)["captcha"] as? List<*>)
                                            ?.firstOrNull() as? String ?: ""
                                    }
                                }

                                (baseModel.errors as Map<*, *>).containsKey("mobile") -> {
                                    if ((baseModel.errors as Map<*, *>)["mobile"] is List<*>) {
                                        baseModel.msg = ((baseModel.errors as Map<*, *>)["mobile"] as? List<*>)
                                            ?.firstOrNull() as? String ?: ""
                                    }
                                }

                                (baseModel.errors as Map<*, *>).containsKey("username") -> {
                                    if ((baseModel.errors as Map<*, *>)["username"] is List<*>) {
                                        baseModel.msg = ((baseModel.errors as Map<*, *>)["username"] as? List<*>)
                                            ?.firstOrNull() as? String ?: ""
                                    }
                                }

                                (baseModel.errors as Map<*, *>).containsKey("email") -> {
                                    if ((baseModel.errors as Map<*, *>)["email"] is List<*>) {
                                        baseModel.msg = ((baseModel.errors as Map<*, *>)["email"] as? List<*>)
                                            ?.firstOrNull() as? String ?: ""
                                    }
                                }

                                else -> baseModel.msg = ""
                            }
                        }

                        else -> {
                            // Covers non-Map errors, including null: msg becomes
                            // error_description, else message, else stays as it was. The inner
                            // assignments write the same value as the outer one, so the net effect
                            // is that three-way fallback.
                            baseModel.msg = baseModel.error_description?.let {
                                baseModel.msg = it
                                baseModel.msg
                            } ?: baseModel.message?.let {
                                baseModel.msg = it
                                baseModel.msg
                            } ?: baseModel.msg
                        }
                    }

                } catch (e: Exception) {
                    // Any exception while reading the payload, such as a cast on an unexpected
                    // shape, sets msg to the apiTip5 text, the same fallback used below for an
                    // empty msg.
                    baseModel.msg =
                        DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                }
                // A null or empty message becomes apiTip5, resolved
                // dynamically with the bundled string resource as the default.
                if (baseModel.msg.isNullOrEmpty()) baseModel.msg =
                    DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))


                // A failed code posts an empty failure; the derived msg stays on baseModel and is
                // not carried in Result.
                resultLv.postValue(Result(false, emptyList()))


            }
        }

        // Covers transport or parsing failures reported by serverData.
        if (result is DataResult.Error) {
            // On the JVM the coroutine CancellationException is an alias of this type, so a
            // cancelled request returns without posting and observers keep their last value.
            if (result.exception is CancellationException) return resultLv

            resultLv.postValue(Result(false, emptyList()))

        }
        // The same instance is returned on every path. Because postValue delivers later on the
        // main thread, an observer attached now may first see the value left by an earlier call.
        return resultLv
    }

    //读取缓存
    fun getListCache():Flow<List<SZRecommendEntity>> = flow{
       // Reads the cached rows through the app-wide Room database; the flow emits this one
       // snapshot and completes, so rows written later by getRecommends are not re-emitted.
       val szRecommendEntities= SZDatabase.getDataBase(BaseApplication.instance!!).modelDao().getModels()
        emit(szRecommendEntities)
    }

    /**
     * 获取首页推荐
     * realCategoryId 为 -1 时缓存结果
     */
    suspend fun getRecommends(param: RecommendModelsParam, realCategoryId:Int): LiveData<RecommendResult> {
        // Follows the same response handling as getList, but posts to recommendResultLv and stamps
        // the request id through bindRequestId.
        val response = commonService.getRecommends(param)
        val result = response.serverData()

        if (result.succeeded) {
            val baseModel = (result as DataResult.Success).data
            if (baseModel.code == 0) {
                //操作成功
                val recommendModel = baseModel.data
                // A null data or items field becomes an empty list; with -1 that empty list is
                // also what gets cached.
                val items = recommendModel?.items ?: listOf()

                // Stamps the nested itemData before both the post and the cache write, so both
                // work on the stamped objects.
                bindRequestId(items, param.requestId)

                // 更新 LiveData
                recommendResultLv.postValue(RecommendResult(true, items))
                // Only -1 triggers caching; any other category only updates LiveData. For example,
                // realCategoryId 3 posts its items and leaves the stored table untouched.
                if (realCategoryId == -1) {
                    // 缓存
                    coroutineScope.launch {
                        // Delete runs before insert, so the table ends up holding only this
                        // response, and an empty response empties it. The job is not awaited, so
                        // getListCache called right after this method returns may still see the
                        // old rows.
                        val dao = SZDatabase.getDataBase(BaseApplication.instance!!).modelDao()
                        dao.deleteAll()
                        dao.insertAll(items)
                    }
                }


            }
            // The error message is derived exactly as in getList, with the same key order and the
            // same apiTip5 fallback.
            if (baseModel.code != 0) {
                try {
                    when (baseModel.errors) {
                        is Map<*, *> -> {
                            when {
                                (baseModel.errors as Map<*, *>).containsKey("captcha") -> {
                                    if ((baseModel.errors as Map<*, *>)["captcha"] is List<*>) {
                                        baseModel.msg = ((baseModel.errors as Map<*, *>)["captcha"] as? List<*>)
                                            ?.firstOrNull() as? String ?: ""
                                    }
                                }

                                (baseModel.errors as Map<*, *>).containsKey("mobile") -> {
                                    if ((baseModel.errors as Map<*, *>)["mobile"] is List<*>) {
                                        baseModel.msg = ((baseModel.errors as Map<*, *>)["mobile"] as? List<*>)
                                            ?.firstOrNull() as? String ?: ""
                                    }
                                }

                                (baseModel.errors as Map<*, *>).containsKey("username") -> {
                                    if ((baseModel.errors as Map<*, *>)["username"] is List<*>) {
                                        baseModel.msg = ((baseModel.errors as Map<*, *>)["username"] as? List<*>)
                                            ?.firstOrNull() as? String ?: ""
                                    }
                                }

                                (baseModel.errors as Map<*, *>).containsKey("email") -> {
                                    if ((baseModel.errors as Map<*, *>)["email"] is List<*>) {
                                        baseModel.msg = ((baseModel.errors as Map<*, *>)["email"] as? List<*>)
                                            ?.firstOrNull() as? String ?: ""
                                    }
                                }

                                else -> baseModel.msg = ""
                            }
                        }

                        else -> {
                            baseModel.msg = baseModel.error_description?.let {
                                baseModel.msg = it
                                baseModel.msg
                            } ?: baseModel.message?.let {
                                baseModel.msg = it
                                baseModel.msg
                            } ?: baseModel.msg
                        }
                    }

                } catch (e: Exception) {
                    baseModel.msg =
                        DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                }
                if (baseModel.msg.isNullOrEmpty()) baseModel.msg =
                    DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))


                // A failed code posts RecommendResult(false) with no items; msg is not passed
                // along.
                recommendResultLv.postValue(RecommendResult(false, emptyList()))


            }
        }

        if (result is DataResult.Error) {
            // A cancelled request posts nothing, so observers keep whatever recommendResultLv
            // already held.
            if (result.exception is CancellationException) return recommendResultLv

            // Any other failure posts an empty failure, the same as a non-zero code.
            recommendResultLv.postValue(RecommendResult(false, emptyList()))

        }
        // Returns the shared field, which is the same object on every call.
        return recommendResultLv
    }

    /**
     * Each collection sends a new like request. The flow emits true on code 0, and false on a
     * failed code or on a DataResult.Error that is not cancellation.
     */
    fun modelLike(param: ModelLikeParam): Flow<Boolean> = callbackFlow {
        val response = commonService.modelLike(param)
        val result = response.serverData()

        if (result.succeeded) {
            val baseModel = (result as DataResult.Success).data
            if (baseModel.code == 0) {
                //操作成功
                val recommendModel = baseModel.data
                // trySend never suspends; the callbackFlow channel buffers this single value until
                // the collector takes it.
                trySend(true)

            }
            if (baseModel.code != 0) {
                try {
                    when (baseModel.errors) {
                        is Map<*, *> -> {
                            when {
                                (baseModel.errors as Map<*, *>).containsKey("captcha") -> {
                                    if ((baseModel.errors as Map<*, *>)["captcha"] is List<*>) {
                                        baseModel.msg = ((baseModel.errors as Map<*, *>)["captcha"] as? List<*>)
                                            ?.firstOrNull() as? String ?: ""
                                    }
                                }

                                (baseModel.errors as Map<*, *>).containsKey("mobile") -> {
                                    if ((baseModel.errors as Map<*, *>)["mobile"] is List<*>) {
                                        baseModel.msg = ((baseModel.errors as Map<*, *>)["mobile"] as? List<*>)
                                            ?.firstOrNull() as? String ?: ""
                                    }
                                }

                                (baseModel.errors as Map<*, *>).containsKey("username") -> {
                                    if ((baseModel.errors as Map<*, *>)["username"] is List<*>) {
                                        baseModel.msg = ((baseModel.errors as Map<*, *>)["username"] as? List<*>)
                                            ?.firstOrNull() as? String ?: ""
                                    }
                                }

                                (baseModel.errors as Map<*, *>).containsKey("email") -> {
                                    if ((baseModel.errors as Map<*, *>)["email"] is List<*>) {
                                        baseModel.msg = ((baseModel.errors as Map<*, *>)["email"] as? List<*>)
                                            ?.firstOrNull() as? String ?: ""
                                    }
                                }

                                else -> baseModel.msg = ""
                            }
                        }

                        else -> {
                            baseModel.msg = baseModel.error_description?.let {
                                baseModel.msg = it
                                baseModel.msg
                            } ?: baseModel.message?.let {
                                baseModel.msg = it
                                baseModel.msg
                            } ?: baseModel.msg
                        }
                    }

                } catch (e: Exception) {
                    baseModel.msg =
                        DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                }
                if (baseModel.msg.isNullOrEmpty()) baseModel.msg =
                    DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))


                // A failed code reports false with no toast, unlike addPrint and deletePrint.
                trySend(false)


            }
        }

        if (result is DataResult.Error) {
            // On cancellation nothing is sent, and the flow simply waits in awaitClose.
            if (result.exception !is CancellationException) {

                trySend(false)
            }

        }
        // Keeps the channel open after the single value until the collector cancels; callbackFlow
        // throws if its block returns without awaitClose.
        awaitClose()
    }

    /**
     * Emits true for every outcome except cancellation, success or failure alike; failures reach
     * the user only through the toasts below.
     */
    fun recommendFeedback(param: RecommendFeedbackParam): Flow<Boolean> = callbackFlow {
        val response = commonService.recommendFeedback(param)
        val result = response.serverData()

        if (result.succeeded) {
            val baseModel = (result as DataResult.Success).data
            if (baseModel.code == 0) {
                //操作成功
                val recommendModel = baseModel.data
                param.type == "dislike"
                trySend(true)
            }
            if (baseModel.code != 0) {
                try {
                    when (baseModel.errors) {
                        is Map<*, *> -> {
                            when {
                                (baseModel.errors as Map<*, *>).containsKey("captcha") -> {
                                    if ((baseModel.errors as Map<*, *>)["captcha"] is List<*>) {
                                        baseModel.msg = ((baseModel.errors as Map<*, *>)["captcha"] as? List<*>)
                                            ?.firstOrNull() as? String ?: ""
                                    }
                                }

                                (baseModel.errors as Map<*, *>).containsKey("mobile") -> {
                                    if ((baseModel.errors as Map<*, *>)["mobile"] is List<*>) {
                                        baseModel.msg = ((baseModel.errors as Map<*, *>)["mobile"] as? List<*>)
                                            ?.firstOrNull() as? String ?: ""
                                    }
                                }

                                (baseModel.errors as Map<*, *>).containsKey("username") -> {
                                    if ((baseModel.errors as Map<*, *>)["username"] is List<*>) {
                                        baseModel.msg = ((baseModel.errors as Map<*, *>)["username"] as? List<*>)
                                            ?.firstOrNull() as? String ?: ""
                                    }
                                }

                                (baseModel.errors as Map<*, *>).containsKey("email") -> {
                                    if ((baseModel.errors as Map<*, *>)["email"] is List<*>) {
                                        baseModel.msg = ((baseModel.errors as Map<*, *>)["email"] as? List<*>)
                                            ?.firstOrNull() as? String ?: ""
                                    }
                                }

                                else -> baseModel.msg = ""
                            }
                        }

                        else -> {
                            baseModel.msg = baseModel.error_description?.let {
                                baseModel.msg = it
                                baseModel.msg
                            } ?: baseModel.message?.let {
                                baseModel.msg = it
                                baseModel.msg
                            } ?: baseModel.msg
                        }
                    }

                } catch (e: Exception) {
                    baseModel.msg =
                        DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                }
                if (baseModel.msg.isNullOrEmpty()) baseModel.msg =
                    DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                // Shows the derived message, for example the first mobile error or, if none could
                // be derived, the apiTip5 text.
                ToastUtil.show(baseModel.msg)


                // true is sent here as well, so a collector cannot tell a rejected feedback from
                // an accepted one by the Boolean.
                trySend(true)


            }
        }

        if (result is DataResult.Error) {
            if (result.exception !is CancellationException) {
                // Toasts the exception's message, or an empty string when it has none, and then
                // sends true.
                ToastUtil.show(result.exception.message ?: "")
                trySend(true)
            }

        }
        // Holds the flow open until the collector cancels, as in modelLike.
        awaitClose()

    }

    /**
     * Sends the param to addPrintList and emits true on code 0 and false otherwise. Failed codes
     * are toasted with the derived msg, while transport errors are only logged.
     */
    fun addPrint(param: AddPrintParam): Flow<Boolean> = callbackFlow {
        val response = commonService.addPrintList(param)
        val result = response.serverData()

        if (result.succeeded) {
            val baseModel = (result as DataResult.Success).data
            if (baseModel.code == 0) {
                //操作成功
                val recommendModel = baseModel.data
                trySend(true)
            }
            if (baseModel.code != 0) {
                try {
                    when (baseModel.errors) {
                        is Map<*, *> -> {
                            when {
                                (baseModel.errors as Map<*, *>).containsKey("captcha") -> {
                                    if ((baseModel.errors as Map<*, *>)["captcha"] is List<*>) {
                                        baseModel.msg = ((baseModel.errors as Map<*, *>)["captcha"] as? List<*>)
                                            ?.firstOrNull() as? String ?: ""
                                    }
                                }

                                (baseModel.errors as Map<*, *>).containsKey("mobile") -> {
                                    if ((baseModel.errors as Map<*, *>)["mobile"] is List<*>) {
                                        baseModel.msg = ((baseModel.errors as Map<*, *>)["mobile"] as? List<*>)
                                            ?.firstOrNull() as? String ?: ""
                                    }
                                }

                                (baseModel.errors as Map<*, *>).containsKey("username") -> {
                                    if ((baseModel.errors as Map<*, *>)["username"] is List<*>) {
                                        baseModel.msg = ((baseModel.errors as Map<*, *>)["username"] as? List<*>)
                                            ?.firstOrNull() as? String ?: ""
                                    }
                                }

                                (baseModel.errors as Map<*, *>).containsKey("email") -> {
                                    if ((baseModel.errors as Map<*, *>)["email"] is List<*>) {
                                        baseModel.msg = ((baseModel.errors as Map<*, *>)["email"] as? List<*>)
                                            ?.firstOrNull() as? String ?: ""
                                    }
                                }

                                else -> baseModel.msg = ""
                            }
                        }

                        else -> {
                            baseModel.msg = baseModel.error_description?.let {
                                baseModel.msg = it
                                baseModel.msg
                            } ?: baseModel.message?.let {
                                baseModel.msg = it
                                baseModel.msg
                            } ?: baseModel.msg
                        }
                    }

                } catch (e: Exception) {
                    baseModel.msg =
                        DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                }
                if (baseModel.msg.isNullOrEmpty()) baseModel.msg =
                    DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                // The toast appears before false is sent, so the message shows even if the
                // collector has already moved on.
                ToastUtil.show(baseModel.msg)


                trySend(false)


            }
        }

        if (result is DataResult.Error) {
            if (result.exception !is CancellationException) {
                // Logged at debug level with LogUtils and not toasted; an exception without a
                // message logs an empty string.
                LogUtils.d(result.exception.message ?: "")

                trySend(false)
            }

        }
        // The flow stays open after its one value until the collector cancels.
        awaitClose()

    }

    /**
     * ids is passed unchanged to deletePrintList; each collection sends a new delete request.
     */
    fun deletePrint(ids: String): Flow<Boolean> = callbackFlow {
        val response = commonService.deletePrintList(ids)
        val result = response.serverData()

        if (result.succeeded) {
            val baseModel = (result as DataResult.Success).data
            if (baseModel.code == 0) {
                //操作成功
                val recommendModel = baseModel.data
                // On success the text for key all_printlist_page_remove_model_tips is looked up
                // through I18nTextFinder and toasted before true is emitted.
                ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!,"all_printlist_page_remove_model_tips"))
                trySend(true)
            }
            if (baseModel.code != 0) {
                try {
                    when (baseModel.errors) {
                        is Map<*, *> -> {
                            when {
                                (baseModel.errors as Map<*, *>).containsKey("captcha") -> {
                                    if ((baseModel.errors as Map<*, *>)["captcha"] is List<*>) {
                                        baseModel.msg = ((baseModel.errors as Map<*, *>)["captcha"] as? List<*>)
                                            ?.firstOrNull() as? String ?: ""
                                    }
                                }

                                (baseModel.errors as Map<*, *>).containsKey("mobile") -> {
                                    if ((baseModel.errors as Map<*, *>)["mobile"] is List<*>) {
                                        baseModel.msg = ((baseModel.errors as Map<*, *>)["mobile"] as? List<*>)
                                            ?.firstOrNull() as? String ?: ""
                                    }
                                }

                                (baseModel.errors as Map<*, *>).containsKey("username") -> {
                                    if ((baseModel.errors as Map<*, *>)["username"] is List<*>) {
                                        baseModel.msg = ((baseModel.errors as Map<*, *>)["username"] as? List<*>)
                                            ?.firstOrNull() as? String ?: ""
                                    }
                                }

                                (baseModel.errors as Map<*, *>).containsKey("email") -> {
                                    if ((baseModel.errors as Map<*, *>)["email"] is List<*>) {
                                        baseModel.msg = ((baseModel.errors as Map<*, *>)["email"] as? List<*>)
                                            ?.firstOrNull() as? String ?: ""
                                    }
                                }

                                else -> baseModel.msg = ""
                            }
                        }

                        else -> {
                            baseModel.msg = baseModel.error_description?.let {
                                baseModel.msg = it
                                baseModel.msg
                            } ?: baseModel.message?.let {
                                baseModel.msg = it
                                baseModel.msg
                            } ?: baseModel.msg
                        }
                    }

                } catch (e: Exception) {
                    baseModel.msg =
                        DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                }
                if (baseModel.msg.isNullOrEmpty()) baseModel.msg =
                    DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                // Toasts the derived message, or apiTip5 if none could be derived, before emitting
                // false.
                ToastUtil.show(baseModel.msg)


                trySend(false)


            }
        }

        if (result is DataResult.Error) {
            if (result.exception !is CancellationException) {
                // Transport failures are logged, not toasted, and produce false; cancellation
                // produces nothing.
                LogUtils.d(result.exception.message ?: "")

                trySend(false)
            }

        }
        // Holds the channel open as in the other action flows.
        awaitClose()

    }

    /** 为列表项写入 reqId */
    private fun bindRequestId(
        items: List<SZRecommendEntity>,
        requestId: String
    ) {
        // Only SZModelEntity and Collection itemData receive the id; any other type, or a null
        // itemData, matches no branch and is left unchanged.
        items.forEach {
            when (val data = it.itemData) {
                is SZModelEntity -> data.reqId = requestId
                is Collection -> data.reqId = requestId
            }
        }
    }

    /**
     * Declared after the methods but initialized during construction like resultLv, so it exists
     * before any getRecommends call; it is likewise shared by all calls.
     */
    val recommendResultLv = SingleLiveData<RecommendResult>()
}
