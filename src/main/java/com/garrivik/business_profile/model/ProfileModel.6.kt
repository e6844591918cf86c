package com.garrivik.business_profile.model

import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.req.ModelTopParam
import com.garrivik.lib_service.http.resp.ModelEntity
import com.garrivik.lib_resource.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import unnamed.serverData
import java.util.concurrent.CancellationException

class ProfileModel {

    private val commonService: CommonService = HttpClient.profileRetrofit.create(CommonService::class.java)

    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * Reports the result through updatePinLiveData: true when code is 0, false for any other code.
     * Nothing is posted unless serverData reports success.
     */
    suspend fun updatePinList(modelIds: MutableList<String>) {
        commonService.updatePinList(ModelTopParam(modelIds)).serverData().apply {
            if (succeeded) {
                val data = (this as DataResult.Success).data
                if (data.code == 0) {
                    updatePinLiveData.postValue(true)
                }
                if (data.code != 0) {
                    try {
                        val errors = data.errors
                        if (errors is Map<*, *>) {
                            // Only the first matching field's first message is shown
                            if (errors.containsKey("captcha")) {
                                if (errors["captcha"] is MutableList<*>) {
                                    // An empty list makes first() throw; the catch below then sets
                                    // the generic apiTip5 text.
                                    data.msg = (errors["captcha"] as? MutableList<String>)?.first()
                                        ?: ""
                                }
                            } else if (errors.containsKey("mobile")) {
                                if (errors["mobile"] is MutableList<*>) {
                                    data.msg = (errors["mobile"] as? MutableList<String>)?.first()
                                        ?: ""
                                }
                            } else if (errors.containsKey("username")) {
                                if (errors["username"] is MutableList<*>) {
                                    data.msg = (errors["username"] as? MutableList<String>)?.first()
                                        ?: ""
                                }
                            } else if (errors.containsKey("email")) {
                                if (errors["email"] is MutableList<*>) {
                                    data.msg = (errors["email"] as? MutableList<String>)?.first()
                                        ?: ""
                                }
                            } else {
                                // No known field matched, so msg is blanked here and replaced with
                                // apiTip5 by the empty check below.
                                data.msg = ""
                            }
                        } else {
                            // 转换失败处理
                            data.msg = data.error_description ?: data.message ?: data.msg
                        }
                    } catch (e: Exception) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    // Any path that left msg empty, such as an unmatched field or an empty first
                    // message, falls back to the localized generic apiTip5 text.
                    if (data.msg.isEmpty()) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    updatePinLiveData.postValue(false)
                }
            }
        }
    }

    /**
     * Emits one list per call: the page's items, or an empty list on a server error code or a
     * non-cancellation failure.
     */
    fun getLikeList(pageNumber: Int): Flow<List<ModelEntity>> = callbackFlow {
        // Page size is fixed at 20 items.
        commonService.getCreatorLikeList(pageNumber, 20).serverData().apply {
            if (succeeded) {
                val data = (this as DataResult.Success).data
                if (data.code == 0) {
                    trySend(data.data?.items ?: ArrayList())
                }
                if (data.code != 0) {
                    try {
                        val errors = data.errors
                        if (errors is Map<*, *>) {
                            // Only the first matching field's first message is shown
                            if (errors.containsKey("captcha")) {
                                if (errors["captcha"] is MutableList<*>) {
                                    data.msg = (errors["captcha"] as? MutableList<String>)?.first()
                                        ?: ""
                                }
                            } else if (errors.containsKey("mobile")) {
                                if (errors["mobile"] is MutableList<*>) {
                                    data.msg = (errors["mobile"] as? MutableList<String>)?.first()
                                        ?: ""
                                }
                            } else if (errors.containsKey("username")) {
                                if (errors["username"] is MutableList<*>) {
                                    data.msg = (errors["username"] as? MutableList<String>)?.first()
                                        ?: ""
                                }
                            } else if (errors.containsKey("email")) {
                                if (errors["email"] is MutableList<*>) {
                                    data.msg = (errors["email"] as? MutableList<String>)?.first()
                                        ?: ""
                                }
                            } else {
                                data.msg = ""
                            }
                        } else {
                            // 转换失败处理
                            data.msg = data.error_description ?: data.message ?: data.msg
                        }
                    } catch (e: Exception) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    if (data.msg.isEmpty()) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    // An empty list is sent even on failure so the collector always gets a value;
                    // the resolved msg is not emitted.
                    trySend(ArrayList())
                }
            }
            if (this is DataResult.Error) {
                // Cancellation sends nothing, because the collector is already going away.
                if (exception !is CancellationException) {
                    trySend(ArrayList())
                }
            }
        }
        // callbackFlow requires awaitClose; it keeps the flow open after the single emission until
        // the collector cancels, otherwise the builder would throw once its block returned.
        awaitClose()
    }
}
