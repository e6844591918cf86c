/*
 * Fetches device positions, types, paged devices, status overview and update info through
 * CommonService, and posts each result to a LiveData field that observers read. Each suspend
 * method wraps the call with serverData, then handles the response in runSucceed and, where it is
 * chained, non-cancellation failures in runException. A response with a non-zero code still
 * reaches the runSucceed block, after resolveErrorMsg has filled its msg. getBanner reads cached
 * JSON from SpUtil instead of calling the network.
 */
package com.garrivik.business_device.model

import androidx.lifecycle.MutableLiveData
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.BaseModel
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.resp.BannerItem
import com.garrivik.lib_service.http.resp.BannerListItems
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.http.resp.DeviceListModel
import com.garrivik.lib_service.http.resp.SZPositionModel
import com.garrivik.lib_service.http.resp.StatusItemModel
import com.garrivik.lib_service.http.resp.UpdateMsg
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.list
import com.garrivik.lib_service.util.envToIndex
import com.google.gson.Gson
import java.util.concurrent.CancellationException
import unnamed.serverData

class DeviceModel(private val commonService: CommonService) {

    val allPositionLiveData = MutableLiveData<List<SZPositionModel>>()
    val hasNextPageLiveData = SingleLiveData<Boolean>()
    val allDeviceLiveData = SingleLiveData<List<DeviceEntity>>()
    val allDeviceTypeLiveData = SingleLiveData<List<String>>()
    val statusLiveData = SingleLiveData<List<StatusItemModel>>()
    val bannerList = SingleLiveData<List<BannerItem>>()
    val unreadNumLv = MutableLiveData<Int>()

    /**
     * 更新msg
     */
    val updateMsgLv = SingleLiveData<UpdateMsg?>()

    suspend fun getAllPosition() {
        serverData(commonService.getDevicePosition()).runSucceed {
            if (code == 0) {
                // A null body becomes an empty list, so the synthetic entry below is still posted
                // on its own.
                val configs = data ?: ArrayList<SZPositionModel>()

                // A synthetic first entry is added, with total -1, unselected, and its name looked
                // up by i18n key; if the server returns 3 positions, observers receive 4.
                val defaultPositionModel = SZPositionModel()
                defaultPositionModel.locationName = I18nTextFinder.findText(
                    BaseApplication.instance!!,
                    "overviewStatusTitle1"
                )
                defaultPositionModel.total = -1
                defaultPositionModel.select = false
                configs.add(0, defaultPositionModel)

                allPositionLiveData.postValue(configs)
            } else {
                // For a non-zero code the synthetic entry is not added, so observers get an empty
                // list.
                allPositionLiveData.postValue(ArrayList())
            }
        }
    }

    suspend fun getDeviceType() {
        serverData(commonService.getDeviceType()).runSucceed {
            if (code == 0) {
                allDeviceTypeLiveData.postValue(data ?: ArrayList())
            } else {
                allDeviceTypeLiveData.postValue(ArrayList())
            }
        }
    }

    suspend fun getAllDevice(currentPage: Int, position: String?, status: String?, type: String?) {
        // The stored environment index, defaulting to the index for production, chooses the list
        // entry that supplies appId and platform below.
        val current = SpUtil.getInt(
            "kCurrentSetting",
            envToIndex("production")
        )

        // Filters that are null are left out of the query (Retrofit rejects null values).
        val params = mapOf(
            "currentPage" to currentPage.toString(),
            "pageSize" to PAGE_SIZE,
            "location" to position,
            "status" to status,
            "models" to type,
            "appId" to list[current].versionManageAppId,
            "platform" to list[current].versionManagePlatformId
        )
        // Removing null filters first means the !! in mapValues cannot throw; with position and
        // type null, 5 of the 7 keys are sent.
        serverData(commonService.getAllDevice(params.filterValues { it != null }.mapValues { it.value!! }.toMutableMap())).runSucceed {
            if (code == 0) {
                // The next-page flag is posted before the page itself, and a null body counts as
                // no next page.
                hasNextPageLiveData.postValue(data?.next ?: false)
                allDeviceLiveData.postValue(data?.detail ?: ArrayList())
            } else {
                hasNextPageLiveData.postValue(false)
                allDeviceLiveData.postValue(ArrayList())
            }
        }.runException {
            hasNextPageLiveData.postValue(false)
            allDeviceLiveData.postValue(ArrayList())
        }
    }

    suspend fun getDeviceStatusOverview() {
        serverData(commonService.getDeviceStatusOverview()).runSucceed {
            if (code == 0) {
                statusLiveData.postValue(data ?: ArrayList())
            } else {
                statusLiveData.postValue(ArrayList())
            }
        }.runException {
            statusLiveData.postValue(ArrayList())
        }
    }

    /**
     * Not suspend: it reads the banner list from preferences rather than from the server.
     */
    fun getBanner() {
        runCatching {
            // Any failure to read or parse the cached JSON throws inside runCatching, and
            // onFailure then posts an empty list.
            val bannerItems = Gson().fromJson(
                SpUtil.getString(
                    "kHomeBannerItems",
                    ""
                ), BannerListItems::class.java
            )
            bannerItems.items
        }.onSuccess {
            bannerList.postValue(it)
        }.onFailure {
            bannerList.postValue(arrayListOf())
        }
    }

    suspend fun getUpdateMsg() {
        serverData(commonService.getUpdateMsg()).runSucceed {
            if (code == 0) {
                updateMsgLv.postValue(data)
            } else {
                updateMsgLv.postValue(null)
            }
        }.runException {
            updateMsgLv.postValue(null)
        }
    }

    companion object {
        /**
         * Kept as a String because every query parameter value is a String.
         */
        const val PAGE_SIZE = "20"
    }
}

/**
 * Runs [block] on a successful response; for a non-zero code the error message is resolved first.
 */
private inline fun <T> DataResult<BaseModel<T>>.runSucceed(block: BaseModel<T>.() -> Unit): DataResult<BaseModel<T>> {
    // Only Success results run the block; Error results pass through untouched.
    if (succeeded) {
        val rsp = (this as DataResult.Success).data
        // The message is resolved before the block runs, so the block can read msg for a failed
        // code.
        if (rsp.code != 0) {
            resolveErrorMsg(rsp)
        }
        rsp.block()
    }
    // Returning the same result lets runException be chained after it.
    return this
}

/**
 * Runs [block] when the request failed with anything but a cancellation.
 */
private inline fun <T> DataResult<T>.runException(block: (Throwable) -> Unit): DataResult<T> {
    // Cancellation is excluded, so a cancelled request posts no fallback values.
    if (this is DataResult.Error && exception !is CancellationException) {
        block(exception)
    }
    return this
}

/**
 * Picks the message of a failed response from its field errors or descriptions,
 * falling back to the generic API tip.
 */
private fun resolveErrorMsg(model: BaseModel<*>) {
    try {
        val errors = model.errors
        // With an errors map, the first key present in the order captcha, mobile, username, email
        // supplies msg; errors {"email":["bad"],"mobile":["taken"]} gives "taken". A matching key
        // whose value is not a list leaves msg as it was.
        if (errors is Map<*, *>) {
            when {
                errors.containsKey("captcha") -> {
                    if (errors["captcha"] is List<*>) {
                        // An empty list makes first() throw, which the catch below turns into the
                        // default message.
                        model.msg = ((errors["captcha"] as? List<*>)?.first() as String?) ?: ""
                    }
                }
                errors.containsKey("mobile") -> {
                    if (errors["mobile"] is List<*>) {
                        model.msg = ((errors["mobile"] as? List<*>)?.first() as String?) ?: ""
                    }
                }
                errors.containsKey("username") -> {
                    if (errors["username"] is List<*>) {
                        model.msg = ((errors["username"] as? List<*>)?.first() as String?) ?: ""
                    }
                }
                errors.containsKey("email") -> {
                    if (errors["email"] is List<*>) {
                        model.msg = ((errors["email"] as? List<*>)?.first() as String?) ?: ""
                    }
                }
                else -> model.msg = ""
            }
        } else {
            // Without an errors map, error_description wins, then message, else the existing msg
            // is kept.
            model.msg = model.error_description?.let {
                model.msg = it
                model.msg
            } ?: model.message?.let {
                model.msg = it
                model.msg
            } ?: model.msg
        }
    } catch (e: Exception) {
        // Any failure, such as a first element that is not a String, falls back to the default
        // message.
        model.msg = defaultErrorMsg()
    }
    // An empty result from any branch, including an unknown errors key, is also replaced by the
    // default.
    if (model.msg.isEmpty()) {
        model.msg = defaultErrorMsg()
    }
}

/**
 * Passes the key apiTip5 together with the bundled apiTip5 string resource to DynamicI18n.resolve.
 */
private fun defaultErrorMsg(): String =
    DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
