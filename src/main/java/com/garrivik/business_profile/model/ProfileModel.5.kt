package com.garrivik.business_profile.model

import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.resp.ProfileOpenPrintList
import com.garrivik.lib_service.http.resp.ProfilePrintConfigEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import unnamed.serverData
import java.util.concurrent.CancellationException

/**
 * Wraps CommonService calls as callback flows that emit the payload on success or null on failure.
 */
class ProfileModel {

    private val scope : CoroutineScope //协程作用域

    val commonService: CommonService




    /**
     * Each collection makes one request and emits at most one value. When the result is not
     * succeeded, nothing is sent here.
     */
    fun getPinList(targetType:String) : Flow<ProfilePrintConfigEntity?> = callbackFlow {
        val response = commonService.getPinList(targetType)
        val result = response.serverData()
        if (result.succeeded) {
            val data = (result as DataResult.Success).data
            // 如果请求成功，发送 data 到 Flow
            if (data.code == 0) {
                data.code
                data.msg
                // When code is 0 but data is null, nothing is emitted and the collector keeps
                // waiting.
                data.data?.apply {
                    trySend(this) //emit
                }
            }
            // 如果请求成功， 根据接口返回的code， 结合公共错误捕获分类尝试解析msg
            if (data.code != 0) {
                try {
                    // Only the first key found, in the order captcha, mobile, username, email, is
                    // used, and only the first entry of its list. An empty list or a non-string
                    // entry throws and lands in the catch below.
                    if (data.errors is Map<*, *>) {
                        if ((data.errors as Map<*, *>).containsKey("captcha")) {
                            if ((data.errors as Map<*, *>)["captcha"] is List<*>) {
                                data.msg = ((data.errors as Map<*, *>)["captcha"] as? List<*>)?.first() as String? ?: ""
                            }
                        } else if ((data.errors as Map<*, *>).containsKey("mobile")) {
                            if ((data.errors as Map<*, *>)["mobile"] is List<*>) {
                                data.msg = ((data.errors as Map<*, *>)["mobile"] as? List<*>)?.first() as String? ?: ""
                            }
                        } else if ((data.errors as Map<*, *>).containsKey("username")) {
                            if ((data.errors as Map<*, *>)["username"] is List<*>) {
                                data.msg = ((data.errors as Map<*, *>)["username"] as? List<*>)?.first() as String? ?: ""
                            }
                        } else if ((data.errors as Map<*, *>).containsKey("email")) {
                            if ((data.errors as Map<*, *>)["email"] is List<*>) {
                                data.msg = ((data.errors as Map<*, *>)["email"] as? List<*>)?.first() as String? ?: ""
                            }
                        } else {
                            // A map with none of these keys clears msg, so the empty check below
                            // puts apiTip5 in its place.
                            data.msg = ""
                        }
                    } else {
                        // Without an errors map, error_description wins over message. If both are
                        // null, msg keeps the server's value.
                        data.msg = data.error_description?.let {
                            data.msg = it
                            data.msg
                        } ?: data.message?.let {
                            data.msg = it
                            data.msg ?: data.msg
                        } ?: data.msg
                    }
                } catch (e: Exception) {
                    // Any parse failure above replaces msg with the localized apiTip5 text, with
                    // the resource string passed as its fallback.
                    data.msg = DynamicI18n.resolve(
                        "apiTip5", BaseApplication.getInstance()!!.getString(R.string.apiTip5)
                    )
                }
                //判空，防止没翻译
                if (data.msg.isEmpty()) {
                    data.msg = DynamicI18n.resolve(
                        "apiTip5", BaseApplication.getInstance()!!.getString(R.string.apiTip5)
                    )
                }
                //请求失败的后续操作
                data.code
                data.msg
                // Every non-zero code emits null, but only after msg has been settled.
                trySend(null)
            }

        }
        // awaitClose keeps the flow open after its single send. It ends only when the collector
        // cancels.
        awaitClose()
    }
    fun getOtherPinList(targetType:String) : Flow<ProfilePrintConfigEntity?> = callbackFlow {
        val response = commonService.getOtherPinList(targetType)
        val result = response.serverData()
        if (result.succeeded) {
            val data = (result as DataResult.Success).data
            // 如果请求成功，发送 data 到 Flow
            if (data.code == 0) {
                data.code
                data.msg
                data.data?.apply {
                    trySend(this) //emit
                }
            }
            // 如果请求成功， 根据接口返回的code， 结合公共错误捕获分类尝试解析msg
            if (data.code != 0) {
                try {
                    // Same key order and first-entry rule as getPinList. An empty list or a
                    // non-string entry falls through to the catch.
                    if (data.errors is Map<*, *>) {
                        if ((data.errors as Map<*, *>).containsKey("captcha")) {
                            if ((data.errors as Map<*, *>)["captcha"] is List<*>) {
                                data.msg = ((data.errors as Map<*, *>)["captcha"] as? List<*>)?.first() as String? ?: ""
                            }
                        } else if ((data.errors as Map<*, *>).containsKey("mobile")) {
                            if ((data.errors as Map<*, *>)["mobile"] is List<*>) {
                                data.msg = ((data.errors as Map<*, *>)["mobile"] as? List<*>)?.first() as String? ?: ""
                            }
                        } else if ((data.errors as Map<*, *>).containsKey("username")) {
                            if ((data.errors as Map<*, *>)["username"] is List<*>) {
                                data.msg = ((data.errors as Map<*, *>)["username"] as? List<*>)?.first() as String? ?: ""
                            }
                        } else if ((data.errors as Map<*, *>).containsKey("email")) {
                            if ((data.errors as Map<*, *>)["email"] is List<*>) {
                                data.msg = ((data.errors as Map<*, *>)["email"] as? List<*>)?.first() as String? ?: ""
                            }
                        } else {
                            data.msg = ""
                        }
                    } else {
                        data.msg = data.error_description?.let {
                            data.msg = it
                            data.msg
                        } ?: data.message?.let {
                            data.msg = it
                            data.msg ?: data.msg
                        } ?: data.msg
                    }
                } catch (e: Exception) {
                    data.msg = DynamicI18n.resolve(
                        "apiTip5", BaseApplication.getInstance()!!.getString(R.string.apiTip5)
                    )
                }
                //判空，防止没翻译
                if (data.msg.isEmpty()) {
                    data.msg = DynamicI18n.resolve(
                        "apiTip5", BaseApplication.getInstance()!!.getString(R.string.apiTip5)
                    )
                }
                //请求失败的后续操作
                data.code
                data.msg
                trySend(null)
            }

        }else if (result is DataResult.Error) {
            val error = result
            // A cancelled request sends nothing, so a cancelled collector gets no null.
            if (error.exception !is CancellationException) { // 排除取消异常，不当做异常捕获
                val e = error.exception
                trySend(null)
            }
        }
        awaitClose()
    }
    /**
     * The four arguments are passed to getProfileOpenPrintList unchanged.
     */
    fun getProfileOpenPrintList(userId : String, nextId : String , search : String , pageSize: Int) : Flow<ProfileOpenPrintList?> {

        return callbackFlow {
            val result = commonService.getProfileOpenPrintList(userId, nextId, search, pageSize).serverData()
            if (result.succeeded) {
                val data = (result as DataResult.Success).data
                // 请求成功时发送数据，否则发送 null
                trySend(if (data.code == 0) data.data else null)
            } else if (result is DataResult.Error && result.exception !is CancellationException) {
                trySend(null)
            }
            awaitClose()
        }
    }
}
