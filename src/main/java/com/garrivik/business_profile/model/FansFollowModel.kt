/*
 * Loads one page of followers or followees for a user and publishes it on a SingleLiveData for
 * observers. Each method requests a fixed page size of 20 and then branches on the DataResult. A
 * reply with code 0 posts the page items. A non-zero code turns the server's error payload into a
 * toast message and posts an empty list. A non-cancellation error posts an empty list silently,
 * and the two methods touch only their own LiveData.
 */
package com.garrivik.business_profile.model

import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.BaseModel
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.resp.FollowItem
import com.garrivik.lib_service.http.resp.FollowRsp
import java.util.concurrent.CancellationException
import unnamed.serverData

class FansFollowModel(private val commonService: CommonService) {

    /**
     * Receives each follower page, or an empty list on any failure, so observers cannot tell an
     * empty page from a failed load.
     */
    val followerItemsLv = SingleLiveData<List<FollowItem>>()
    /**
     * Same contract as followerItemsLv, for the accounts the user follows.
     */
    val followeeItemsLv = SingleLiveData<List<FollowItem>>()

    /**
     * Requests the followers of followeeId, and pageNumber is passed to the service as is.
     */
    suspend fun getFollowerList(
        followeeId: String,
        pageNumber: Int
    ) {
        // The third argument fixes the page size at 20.
        val result = commonService.getFollowList(followeeId, pageNumber, 20).serverData()
        if (result.succeeded) {
            val data = result as DataResult.Success<BaseModel<FollowRsp>>
            if (data.data.code == 0) {
                // A null body or a null items list is published as an empty list, so observers
                // still get a value for a code-0 reply.
                val items = data.data.data?.items ?: mutableListOf()
                followerItemsLv.postValue(items)
            }
            if (data.data.code != 0) {
                // Use the first field error returned by the server as the message
                try {
                    // Keys are checked in the fixed order captcha, mobile, username, email, and
                    // only the first one present is used. For example, errors {"mobile":
                    // ["Invalid"], "email": ["Taken"]} yields "Invalid". A present key whose value
                    // is not a list keeps the current msg, and a map with none of these keys
                    // yields "".
                    data.data.msg = when {
                        // When errors is not a map, the first non-null of error_description,
                        // message and msg is used.
                        data.data.errors is Map<*, *> -> {
                            when {
                                (data.data.errors as Map<String, Any>?)?.containsKey("captcha") == true -> {
                                    // first() throws on an empty list, for example {"captcha":
                                    // []}, and the catch block below then supplies the apiTip5
                                    // text.
                                    if ((data.data.errors as Map<String, Any>?)?.get("captcha") is List<*>) {
                                        ((data.data.errors as Map<String, Any>?)?.get("captcha") as List<String>?)?.first()
                                            ?: ""
                                    } else data.data.msg
                                }
                                (data.data.errors as Map<String, Any>?)?.containsKey("mobile") == true -> {
                                    if ((data.data.errors as Map<String, Any>?)?.get("mobile") is List<*>) {
                                        ((data.data.errors as Map<String, Any>?)?.get("mobile") as List<String>?)?.first()
                                            ?: ""
                                    } else data.data.msg
                                }
                                (data.data.errors as Map<String, Any>?)?.containsKey("username") == true -> {
                                    if ((data.data.errors as Map<String, Any>?)?.get("username") is List<*>) {
                                        ((data.data.errors as Map<String, Any>?)?.get("username") as List<String>?)?.first()
                                            ?: ""
                                    } else data.data.msg
                                }
                                (data.data.errors as Map<String, Any>?)?.containsKey("email") == true -> {
                                    if ((data.data.errors as Map<String, Any>?)?.get("email") is List<*>) {
                                        ((data.data.errors as Map<String, Any>?)?.get("email") as List<String>?)?.first()
                                            ?: ""
                                    } else data.data.msg
                                }
                                else -> ""
                            }
                        }
                        else -> {
                            (data.data.error_description ?: data.data.message ?: data.data.msg)
                        }
                    }
                } catch (e: Exception) {
                    // Any exception while resolving the message falls back to the localized
                    // apiTip5 text, with the app string resource passed alongside the key.
                    data.data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.getInstance()!!.getString(
                        R.string.apiTip5))
                }

                // Covers the empty-string outcomes above, such as a map with none of the known
                // keys, by replacing them with the apiTip5 text before the toast.
                if ((data.data.msg.isEmpty())) {
                    data.data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.getInstance()!!.getString(
                        R.string.apiTip5))
                }
                ToastUtil.show(data.data.msg)
                // The empty list is posted so observers receive a value for this page even when
                // the server rejects it.
                followerItemsLv.postValue(mutableListOf())
            }
        }
        // Transport errors post an empty list without a toast. A CancellationException posts
        // nothing, so a cancelled load leaves the current list untouched.
        if (result is DataResult.Error) {
            if (result.exception !is CancellationException) {
                followerItemsLv.postValue(mutableListOf())
            }
        }
    }

    /**
     * Same flow and message rules as getFollowerList, but requests the accounts followerId follows
     * and publishes to followeeItemsLv.
     */
    suspend fun getFolloweeList(
        followerId: String,
        pageNumber: Int
    ) {
        val result = commonService.getFolloweeList(followerId, pageNumber, 20).serverData()
        if (result.succeeded) {
            val data = result as DataResult.Success<BaseModel<FollowRsp>>
            if (data.data.code == 0) {
                val items = data.data.data?.items ?: mutableListOf()
                followeeItemsLv.postValue(items)
            }
            if (data.data.code != 0) {
                // Use the first field error returned by the server as the message
                try {
                    data.data.msg = when {
                        data.data.errors is Map<*, *> -> {
                            when {
                                (data.data.errors as Map<String, Any>?)?.containsKey("captcha") == true -> {
                                    if ((data.data.errors as Map<String, Any>?)?.get("captcha") is List<*>) {
                                        ((data.data.errors as Map<String, Any>?)?.get("captcha") as List<String>?)?.first()
                                            ?: ""
                                    } else data.data.msg
                                }
                                (data.data.errors as Map<String, Any>?)?.containsKey("mobile") == true -> {
                                    if ((data.data.errors as Map<String, Any>?)?.get("mobile") is List<*>) {
                                        ((data.data.errors as Map<String, Any>?)?.get("mobile") as List<String>?)?.first()
                                            ?: ""
                                    } else data.data.msg
                                }
                                (data.data.errors as Map<String, Any>?)?.containsKey("username") == true -> {
                                    if ((data.data.errors as Map<String, Any>?)?.get("username") is List<*>) {
                                        ((data.data.errors as Map<String, Any>?)?.get("username") as List<String>?)?.first()
                                            ?: ""
                                    } else data.data.msg
                                }
                                (data.data.errors as Map<String, Any>?)?.containsKey("email") == true -> {
                                    if ((data.data.errors as Map<String, Any>?)?.get("email") is List<*>) {
                                        ((data.data.errors as Map<String, Any>?)?.get("email") as List<String>?)?.first()
                                            ?: ""
                                    } else data.data.msg
                                }
                                else -> ""
                            }
                        }
                        else -> {
                            (data.data.error_description ?: data.data.message ?: data.data.msg)
                        }
                    }
                } catch (e: Exception) {
                    data.data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.getInstance()!!.getString(
                        R.string.apiTip5))
                }

                if ((data.data.msg.isEmpty())) {
                    data.data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.getInstance()!!.getString(
                        R.string.apiTip5))
                }
                ToastUtil.show(data.data.msg)
                followeeItemsLv.postValue(mutableListOf())
            }
        }
        if (result is DataResult.Error) {
            if (result.exception !is CancellationException) {
                followeeItemsLv.postValue(mutableListOf())
            }
        }
    }
}
