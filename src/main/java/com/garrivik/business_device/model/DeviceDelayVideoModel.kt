/*
 * Fetches one page of delayed videos and deletes videos by id through CommonService, and publishes
 * the outcomes on SingleLiveData fields for observers. Each call converts the response with
 * serverData() and acts only when the result succeeded; otherwise nothing is posted. A code of 0
 * posts the payload. Any other code turns the server's errors into baseModel.msg, falls back to a
 * localized apiTip5 text, and then posts an empty or negative value. Both methods use the same
 * message-resolution steps.
 */
package com.garrivik.business_device.model

import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.BaseModel
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.req.DeleteVideoParam
import com.garrivik.lib_service.http.resp.SZDelayVideoModel
import com.garrivik.lib_service.http.resp.SZDelayVideoResultModel

import unnamed.serverData

class DeviceDelayVideoModel(private val commonService: CommonService) {
    /**
     * Gets one page of videos per successful call, or an empty list on a server error code.
     */
    val videoLiveData = SingleLiveData<List<SZDelayVideoResultModel>>()
    /**
     * Gets the next-page flag, forced to false on a server error code or a missing flag.
     */
    val hasNextPageLiveData = SingleLiveData<Boolean>()
    /**
     * Gets true when a delete returns code 0 and false for any other code, and nothing when the
     * request itself fails.
     */
    val videoDeleteData = SingleLiveData<Boolean>()

    suspend fun getDelayVideoList(
        id: String,
        curPage: Int,
    ) {
        // curPage is passed to the service unchanged; this method keeps no paging state.
        val response = commonService.getDelayVideoList(id, curPage)
        val result = response.serverData()
        if (result.succeeded){
            // The cast is valid because a succeeded result is a Success carrying the BaseModel.
            val baseModel =(result as DataResult.Success<BaseModel<SZDelayVideoModel>>).data
            if (baseModel.code == 0){
                // A null data or videos field becomes an empty list, so observers always receive a
                // list.
                val listData = baseModel.data?.videos?: mutableListOf()
                // The flag is posted before the list, so a list observer can read the current
                // flag.
                hasNextPageLiveData.postValue(baseModel.data?.next?:false)
                videoLiveData.postValue(listData)
            }
            if (baseModel.code != 0) {
                try {
                    var messages = ""
                    // A map of errors is searched for the keys captcha, mobile, username and
                    // email, in that order. Only the first key present is used, and msg takes the
                    // first entry of its list. For example, {"mobile":["taken"],"email":["bad"]}
                    // gives msg "taken". If that key's value is not a list, msg is left as it was.
                    when (baseModel.errors) {
                        is Map<*, *> -> {
                            val errors = baseModel.errors as Map<*, *>
                            when {
                                errors.containsKey("captcha") -> {
                                    if (errors["captcha"] != null && errors["captcha"] is List<*>) {
                                        // An empty list makes first() throw and a non-string entry
                                        // fails the cast; both go to the catch below. A null entry
                                        // gives "".
                                        messages = ((errors["captcha"] as? List<*>)?.first() as String?) ?: ""
                                        baseModel.msg = messages
                                    }
                                }

                                errors.containsKey("mobile") -> {
                                    if (errors["mobile"] != null && errors["mobile"] is List<*>) {
                                        messages = ((errors["mobile"] as? List<*>)?.first() as String?) ?: ""
                                        baseModel.msg = messages
                                    }
                                }

                                errors.containsKey("username") -> {
                                    if (errors["username"] != null && errors["username"] is List<*>) {
                                        messages = ((errors["username"] as? List<*>)?.first() as String?) ?: ""
                                        baseModel.msg = messages
                                    }
                                }

                                errors.containsKey("email") -> {
                                    if (errors["email"] != null && errors["email"] is List<*>) {
                                        messages = ((errors["email"] as? List<*>)?.first() as String?) ?: ""
                                        baseModel.msg = messages
                                    }
                                }

                                else -> {
                                    // A map without any of the four keys clears msg, and the check
                                    // below then replaces it with the fallback.
                                    baseModel.msg = ""
                                }
                            }
                        }

                        else -> {
                            // A non-map errors value takes error_description first, then message.
                            // If both are null, msg keeps its earlier value.
                            var msg = baseModel.error_description
                            if (msg != null) {
                                baseModel.msg = msg
                            } else {
                                msg = baseModel.message
                                if (msg != null) {
                                    baseModel.msg = msg
                                }
                            }

                        }
                    }
                } catch (e: Exception) {
                    // The fallback is the dynamic apiTip5 translation, with the bundled string
                    // resource as its default.
                    baseModel.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                }
                // This catches an empty result from any branch above, so every error path ends
                // with the same fallback text.
                if (baseModel.msg.isEmpty()) {
                    baseModel.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                }
                // Posting false and an empty list lets observers clear the page on an error code.
                hasNextPageLiveData.postValue(false)
                videoLiveData.postValue(mutableListOf())
            }

        }
    }
    suspend fun deleteDelayVideo(
        ids: List<String>,
    ) {
        // The ids are sent together in a single DeleteVideoParam, so one response covers all of
        // them.
        val response = commonService.deleteDelayVideo(DeleteVideoParam(ids))
        val result = response.serverData()
        if (result.succeeded){
            val baseModel = (result as DataResult.Success<BaseModel<Any>>).data
            if (baseModel.code == 0){
                videoDeleteData.postValue(true)
            }
            if (baseModel.code != 0) {
                try {
                    var messages = ""
                    // Message resolution follows the same key order and fallbacks as
                    // getDelayVideoList.
                    when (baseModel.errors) {
                        is Map<*, *> -> {
                            val errors = baseModel.errors as Map<*, *>
                            when {
                                errors.containsKey("captcha") -> {
                                    if (errors["captcha"] != null && errors["captcha"] is List<*>) {
                                        messages = ((errors["captcha"] as? List<*>)?.first() as String?) ?: ""
                                        baseModel.msg = messages
                                    }
                                }

                                errors.containsKey("mobile") -> {
                                    if (errors["mobile"] != null && errors["mobile"] is List<*>) {
                                        messages = ((errors["mobile"] as? List<*>)?.first() as String?) ?: ""
                                        baseModel.msg = messages
                                    }
                                }

                                errors.containsKey("username") -> {
                                    if (errors["username"] != null && errors["username"] is List<*>) {
                                        messages = ((errors["username"] as? List<*>)?.first() as String?) ?: ""
                                        baseModel.msg = messages
                                    }
                                }

                                errors.containsKey("email") -> {
                                    if (errors["email"] != null && errors["email"] is List<*>) {
                                        messages = ((errors["email"] as? List<*>)?.first() as String?) ?: ""
                                        baseModel.msg = messages
                                    }
                                }

                                else -> {
                                    baseModel.msg = ""
                                }
                            }
                        }

                        else -> {
                            var msg = baseModel.error_description
                            if (msg != null) {
                                baseModel.msg = msg
                            } else {
                                msg = baseModel.message
                                if (msg != null) {
                                    baseModel.msg = msg
                                }
                            }

                        }
                    }
                } catch (e: Exception) {
                    baseModel.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                }
                if (baseModel.msg.isEmpty()) {
                    baseModel.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                }
                // The resolved msg is set on baseModel, and only false is posted here.
                videoDeleteData.postValue(false)
            }
        }
    }
}
