package com.garrivik.business_profile.model

import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.req.SearchModelParam
import com.garrivik.lib_service.http.resp.ModelEntity
import com.garrivik.lib_service.http.resp.ModelListRsp
import com.garrivik.lib_service.http.resp.SearchResultModel
import com.garrivik.lib_service.util.SZUtil
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import unnamed.serverData

/**
 * Wraps CommonService model requests as flows. Each flow emits at most one list per call.
 */
class ProfileModel(
    private val commonService: CommonService,
    private val scope: CoroutineScope
) {

    /**
     * 在线模型搜索接口
     * */
    fun searchModelList(searchWord: String, pageNumber: Int): Flow<List<ModelEntity>> {
        return callbackFlow {
            val res = commonService.getSearchModel(
                SearchModelParam(
                    requestId = SZUtil.requestId,
                    sn = SZUtil.deviceId,
                    searchWord = searchWord,
                    page = pageNumber
                )
            ).serverData()
            if (res.succeeded) {
                // succeeded is taken to mean Success; the cast throws if that ever differs.
                val modelResp = (res as DataResult.Success).data

                when (modelResp.code) {
                    0 -> {
                        // Missing data is treated as zero results rather than an error.
                        val modelList = modelResp.data as SearchResultModel?
                        trySend(modelList?.items ?: emptyList())
                    }

                    else -> {
                        try {
                            if (modelResp.errors is Map<*, *>) {
                                val errors = modelResp.errors as? Map<String, *>
                                // A key that is present but not a list leaves the message unchanged
                                if (errors?.containsKey("captcha") == true) {
                                    if (errors["captcha"] is List<*>) {
                                        modelResp.msg =
                                            (errors["captcha"] as? List<String>)?.first() ?: ""
                                    }
                                } else if (errors?.containsKey("mobile") == true) {
                                    if (errors["mobile"] is List<*>) {
                                        modelResp.msg =
                                            (errors["mobile"] as? List<String>)?.first() ?: ""
                                    }
                                } else if (errors?.containsKey("username") == true) {
                                    if (errors["username"] is List<*>) {
                                        modelResp.msg =
                                            (errors["username"] as? List<String>)?.first() ?: ""
                                    }
                                } else if (errors?.containsKey("email") == true) {
                                    if (errors["email"] is List<*>) {
                                        modelResp.msg =
                                            (errors["email"] as? List<String>)?.first() ?: ""
                                    }
                                } else {
                                    // An errors map with none of these keys clears the message, so
                                    // the empty check below substitutes apiTip5.
                                    modelResp.msg = ""
                                }
                            } else {
                                // Precedence is error_description, then message, then the msg
                                // already in the response.
                                modelResp.msg =
                                    modelResp.error_description ?: (modelResp.message
                                        ?: modelResp.msg)
                            }
                        } catch (e: Exception) {
                            // Any failure while reading errors, such as an element that is not a
                            // String, falls back to the apiTip5 text.
                            modelResp.msg = DynamicI18n.resolve(
                                "apiTip5",
                                BaseApplication.instance!!.getString(R.string.apiTip5)
                            )
                        }

                        // The message is never left empty. This needs BaseApplication.instance to
                        // be set, or !! throws here.
                        if (modelResp.msg.isEmpty()) {
                            modelResp.msg = DynamicI18n.resolve(
                                "apiTip5",
                                BaseApplication.instance!!.getString(R.string.apiTip5)
                            )
                        }

                        modelResp.code.apply { }
                        modelResp.msg.apply { }

                        // A nonzero code still emits one value: an empty list, the same value as a
                        // search with no hits.
                        trySend(emptyList())
                    }
                }
            }
            if (res is DataResult.Error) {
                // A cancelled request emits nothing, because no collector is left to receive a
                // value. Every other failure emits an empty list.
                if (res.exception !is CancellationException) {

                    val exception = res.exception
                    trySend(emptyList())
                }
            }
            // awaitClose keeps the channel open until the collector cancels. Without it,
            // callbackFlow throws IllegalStateException when this block returns.
            awaitClose()
        }
    }

    /**
     * 请求自己创建的模型列表
     * */
    fun getSelfCreatorModelList(pageNumber: Int, searchWord: String = ""): Flow<List<ModelEntity>> {
        return callbackFlow {
            // Only the page number and search word vary between calls; the other three arguments
            // are fixed.
            val res = commonService.getSelfModelList(
                "published",
                "new",
                pageNumber,
                20,
                searchWord
            ).serverData()
            if (res.succeeded) {
                val modelResp = (res as DataResult.Success).data

                when (modelResp.code) {
                    0 -> {
                        // A null payload yields an empty list.
                        val modelList = modelResp.data as ModelListRsp?
                        trySend(modelList?.items ?: arrayListOf<ModelEntity>())
                    }

                    else -> {
                        // Resolves the message the same way as searchModelList, including the key
                        // order and the apiTip5 fallback.
                        try {
                            if (modelResp.errors is Map<*, *>) {
                                val errors = modelResp.errors as? Map<String, *>
                                // A key that is present but not a list leaves the message unchanged
                                if (errors?.containsKey("captcha") == true) {
                                    if (errors["captcha"] is List<*>) {
                                        modelResp.msg =
                                            (errors["captcha"] as? List<String>)?.first() ?: ""
                                    }
                                } else if (errors?.containsKey("mobile") == true) {
                                    if (errors["mobile"] is List<*>) {
                                        modelResp.msg =
                                            (errors["mobile"] as? List<String>)?.first() ?: ""
                                    }
                                } else if (errors?.containsKey("username") == true) {
                                    if (errors["username"] is List<*>) {
                                        modelResp.msg =
                                            (errors["username"] as? List<String>)?.first() ?: ""
                                    }
                                } else if (errors?.containsKey("email") == true) {
                                    if (errors["email"] is List<*>) {
                                        modelResp.msg =
                                            (errors["email"] as? List<String>)?.first() ?: ""
                                    }
                                } else {
                                    modelResp.msg = ""
                                }
                            } else {
                                modelResp.msg =
                                    modelResp.error_description ?: (modelResp.message
                                        ?: modelResp.msg)
                            }
                        } catch (e: Exception) {
                            modelResp.msg = DynamicI18n.resolve(
                                "apiTip5",
                                BaseApplication.instance!!.getString(R.string.apiTip5)
                            )
                        }

                        if (modelResp.msg.isEmpty()) {
                            modelResp.msg = DynamicI18n.resolve(
                                "apiTip5",
                                BaseApplication.instance!!.getString(R.string.apiTip5)
                            )
                        }

                        modelResp.code.apply { }
                        modelResp.msg.apply { }

                        trySend(arrayListOf())
                    }
                }
            }
            if (res is DataResult.Error) {
                if (res.exception !is CancellationException) {

                    val exception = res.exception
                    // Non-cancellation failures emit an empty list, matching the error-code
                    // branch.
                    trySend(arrayListOf())
                }
            }
            awaitClose()
        }
    }

}
