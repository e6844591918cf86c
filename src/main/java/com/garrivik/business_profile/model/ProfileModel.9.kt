package com.garrivik.business_profile.model

import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.req.ModelDeleteParam
import com.garrivik.lib_service.http.resp.ModelEntity
import com.garrivik.lib_service.http.resp.ModelListRsp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import unnamed.serverData
import java.util.concurrent.CancellationException

class ProfileModel(
    private val commonService: CommonService,
    private val scope: CoroutineScope
) {

    /**
     * Another creator's top model list, emitting an empty list on failure.
     */
    fun getOtherCreatorTopModelList(userId: String): Flow<List<ModelEntity>> {
        return callbackFlow {
            val serve = commonService.getOtherTopModelList(userId, "new")
            val result = serverData(serve)
            if (result.succeeded) {
                val data = (result as DataResult.Success).data
                if (data.code == 0){
                    // A null payload or missing items becomes an empty list instead of an error.
                    val modelListData = data.data as ModelListRsp?
                    val modelList = modelListData?.items ?: mutableListOf()
                    trySend(modelList)
                }
                if (data.code != 0) {
                    try {
                        when (data.errors) {
                            is Map<*, *> -> {//服务器错误提示
                                val map = data.errors as Map<*, *>
                                // Only the first matching key counts, checked in the order
                                // captcha, mobile, username, email, and only the first message in
                                // its list is used.
                                if (map.containsKey("captcha")) {
                                    if (map["captcha"] is List<*>) {
                                        val list = map["captcha"] as? List<String>
                                        // An empty list makes first() throw, which the catch below
                                        // turns into the apiTip5 text.
                                        data.msg = list?.first() ?: ""
                                    }
                                } else if (map.containsKey("mobile")) {
                                    if (map["mobile"] is List<*>) {
                                        val list = map["mobile"] as? List<String>
                                        data.msg = list?.first() ?: ""
                                    }
                                } else if (map.containsKey("username")) {
                                    if (map["username"] is List<*>) {
                                        val list = map["username"] as? List<String>
                                        data.msg = list?.first() ?: ""
                                    }
                                } else if (map.containsKey("email")) {
                                    if (map["email"] is List<*>) {
                                        val list = map["email"] as? List<String>
                                        data.msg = list?.first() ?: ""
                                    }
                                } else {
                                    data.msg = ""
                                }
                            }
                            else -> {//服务器提示
                                // error_description wins over message; if both are null, the
                                // existing msg is kept.
                                data.msg = data.error_description?.let { data.msg = it; data.msg }
                                    ?: data.message?.let { data.msg = it; data.msg }
                                    ?: data.msg
                            }
                        }
                    } catch (e: Exception) {
                        // Any failure while reading the error body falls back to the localized
                        // apiTip5 text.
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    //服务器提示返回暂无数据
                    if (data.msg.isEmpty()){
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    // Any nonzero code emits an empty list, the same as a successful reply with no
                    // items.
                    trySend(mutableListOf())
                }
            }
            if (result is DataResult.Error) {
                // A cancelled call emits nothing, so a cancelled collector gets no empty list.
                if (result.exception !is CancellationException){
                    trySend(mutableListOf())
                }
            }
            // awaitClose keeps the flow open after its single emission; callbackFlow throws if the
            // block returns without it. The flow never completes by itself, so the collector must
            // cancel it.
            awaitClose()
        }
    }

    /**
     * Deletes a model, emitting whether it succeeded and toasting the error otherwise.
     */
    fun modelDelete(modelId: String): Flow<Boolean> {
        return callbackFlow {
            val serve = commonService.modelDelete(ModelDeleteParam(modelId))
            val result = serverData(serve)
            if (result.succeeded) {
                val data = (result as DataResult.Success).data
                if (data.code == 0){
                    trySend(true)
                }
                if (data.code != 0) {
                    try {
                        when (data.errors) {
                            is Map<*, *> -> {//服务器错误提示
                                val map = data.errors as Map<*, *>
                                // Same key order and first-message rule as in the top model list.
                                if (map.containsKey("captcha")) {
                                    if (map["captcha"] is List<*>) {
                                        val list = map["captcha"] as? List<String>
                                        data.msg = list?.first() ?: ""
                                    }
                                } else if (map.containsKey("mobile")) {
                                    if (map["mobile"] is List<*>) {
                                        val list = map["mobile"] as? List<String>
                                        data.msg = list?.first() ?: ""
                                    }
                                } else if (map.containsKey("username")) {
                                    if (map["username"] is List<*>) {
                                        val list = map["username"] as? List<String>
                                        data.msg = list?.first() ?: ""
                                    }
                                } else if (map.containsKey("email")) {
                                    if (map["email"] is List<*>) {
                                        val list = map["email"] as? List<String>
                                        data.msg = list?.first() ?: ""
                                    }
                                } else {
                                    data.msg = ""
                                }
                            }
                            else -> {//服务器提示
                                data.msg = data.error_description?.let { data.msg = it; data.msg }
                                    ?: data.message?.let { data.msg = it; data.msg }
                                    ?: data.msg
                            }
                        }
                    } catch (e: Exception) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    //服务器提示返回暂无数据
                    if (data.msg.isEmpty()){
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    // The toast is shown before false is emitted, so the collector only needs to
                    // handle the result.
                    ToastUtil.show(data.msg)
                    trySend(false)
                }
            }
            if (result is DataResult.Error) {
                val exception = result.exception
                // Cancellation is silent: no toast and no false is emitted.
                if (exception !is CancellationException){
                    // A null exception message shows an empty toast.
                    ToastUtil.show(exception.message?:"")
                    trySend(false)
                }
            }
            // As above, the flow stays open after its one Boolean until the collector cancels it.
            awaitClose {  }
        }
    }
}
