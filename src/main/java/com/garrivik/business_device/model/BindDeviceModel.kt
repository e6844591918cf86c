/*
 * Binds a scanned device to the account. The serial from a `ScanResult` is RSA-decoded and posted
 * to the truck-device create endpoint of the environment stored under "kCurrentSetting". On
 * success it shows a toast, sends a tracking event and starts a main-thread coroutine that calls
 * `autoWhiteList`, waits, refreshes the device list and closes screens. On a server error code, a
 * message is chosen from the response's errors and shown. `isBindingLiveData` and the atomic flag
 * together make a second call return at once while a bind runs, and `fromOneKeyPrint` must be set
 * before a success finishes.
 */
package com.garrivik.business_device.model

import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_common.util.ActivityStack
import com.garrivik.lib_common.util.LiveDataBus
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.event.BindSuccessEvent
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.req.AutoWhiteListParam
import com.garrivik.lib_service.http.req.BindDeviceParam
import com.garrivik.lib_service.http.resp.ScanResult
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.list
import com.garrivik.lib_service.message.MessageSender
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.envToIndex
import com.garrivik.lib_service.util.SettingUrlUtil
import com.garrivik.track.TrackEventName
import unnamed.SZEncrypt
import unnamed.serverData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

class BindDeviceModel(private val commonService: CommonService, private val messageSender:MessageSender) {

    /**
     * Posted true when `bind` starts and false on each failure path that reaches a toast. After a
     * success it stays true, so later `updateBindStatus` calls return at once.
     */
    val isBindingLiveData = SingleLiveData<Boolean>()
    /**
     * Set only for the length of one `updateBindStatus` call; `finally` clears it on every exit,
     * including exceptions.
     */
    private val bindingInProgress = AtomicBoolean(false)

    /**
     * Not tied to the caller's lifecycle, so the work after a success keeps running after
     * `updateBindStatus` returns.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Read only inside the success coroutine after its two-second delay, so the value at that
     * moment picks which screens are closed.
     */
    var fromOneKeyPrint = false
    suspend fun updateBindStatus(result: ScanResult) {
        // While a bind is in progress, repeat calls return at once. Only the failure paths reset
        // the flag; a successful bind leaves it true. bindingInProgress blocks them, too,
        // while a call runs, as the posted value arrives only later.
        if (isBindingLiveData.value == true || !bindingInProgress.compareAndSet(false, true)) {
            return
        }
        try {
            bind(result)
        } finally {
            bindingInProgress.set(false)
        }
    }

    private suspend fun bind(result: ScanResult) {
        // `postValue` delivers later on the main thread, which is why the atomic flag, not this
        // value, blocks overlapping calls.
        isBindingLiveData.postValue(true)
        val SN = SZEncrypt().rsaDecodeString(result.sn)
        LogUtils.d("decodeSerialNumber: $SN")
        // An empty decode result stops before any request is sent.
        if (SN.isEmpty()) {
            ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!,"bindDeviceTip3"))
            isBindingLiveData.postValue(false)
            return
        }
        // Index of the stored environment; if none is stored, the index `envToIndex("production")`
        // returns.
        val current = SpUtil.getInt("kCurrentSetting", envToIndex("production"))
        // Start time for `response_ts`. For example, a reply 350 ms later is tracked as "350".
        val requestTime = System.currentTimeMillis()
        // A non-null version is sent as a fourth field of `BindDeviceParam`; otherwise the
        // three-field form is used.
        val bindResult = if (result.version != null)
            commonService.bindDevice(
                SettingUrlUtil.commonServiceUrl(current) + "/api/v2/external/truck/device/create",
                BindDeviceParam(SN, result.name, result.modelName, result.version)
            )
                .serverData()
        else {
            // the saved base-URL setting when there is one, else the setting's own base url
            val webUrl = when (current) {
                0, 1 -> SettingUrlUtil.commonServiceUrl(current)
                else -> SettingUrlUtil.commonServiceUrl(current)
            }
            commonService.bindDevice(
                webUrl + "/api/v2/external/truck/device/create",
                BindDeviceParam(SN, result.name, result.modelName)
            )
                .serverData()
        }
        when {
            // `succeeded` covers only the transport. The server's own `code` is checked next, and
            // only 0 counts as bound.
            bindResult.succeeded -> {
                val it = (bindResult as DataResult.Success).data
                if (it.code == 0) {
                    val data = it.data

                    ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!,"bindDeviceTip1"))
                    val m = mapOf<String,Any>("status" to "success", "response_ts" to (System.currentTimeMillis() - requestTime).toString(), "msg" to "bind success")
                    SZTrackManager.getInstance().trackAction(TrackEventName.EVENT_NAME_BIND_STATUS,"bind_page","",null,null,m,null,null,true)
                    // Launched separately, so `bind` returns before this runs. The `autoWhiteList`
                    // result is ignored, and a missing id is sent as an empty string.
                    scope.launch {
                        commonService.autoWhiteList(AutoWhiteListParam(SN, result.modelName, data?.id ?: ""))
                            .serverData()
                        delay(2000L)
                        // Sticky, so an observer that subscribes after the post still receives the
                        // refresh.
                        LiveDataBus.with("kRefreshDeviceList").postStickyValue(true)
                        if(fromOneKeyPrint){

                            // Both activity classes are looked up by name at run time.
                            ActivityStack.finishActivities(
                                Class.forName("com.garrivik.business_device.activity.BindDeviceActivity"),
                                Class.forName("com.garrivik.business_device.activity.QrcodeScanActivity")
                            )
                            EventBus.getDefault().post(BindSuccessEvent())
                        }else {
                            // Closes all activities except the one with the given name.
                            ActivityStack.retainActivity("com.garrivik.business_login.activity.MainActivity")
                        }

                    }
                }

                // Picks one message from `errors`. If it is a map, the first key present in the
                // order captcha, mobile, username, email is used, taking the first element of its
                // list. For example, {"mobile": ["taken"]} gives "taken". A key whose value is not
                // a list leaves `msg` unchanged.
                if (it.code != 0) {
                    try {
                        val errorsObj = it.errors
                        if (errorsObj is Map<*, *>) {
                            if (errorsObj.containsKey("captcha")) {
                                if (errorsObj["captcha"] is List<*>) {
                                    // An empty list or a non-string element throws here, and the
                                    // catch below supplies the fallback text.
                                    it.msg = (errorsObj["captcha"] as List<*>?)?.first() as String? ?: ""
                                }
                            } else if (errorsObj.containsKey("mobile")) {
                                if (errorsObj["mobile"] is List<*>) {
                                    it.msg = (errorsObj["mobile"] as List<*>?)?.first() as String? ?: ""
                                }
                            } else if (errorsObj.containsKey("username")) {
                                if (errorsObj["username"] is List<*>) {
                                    it.msg = (errorsObj["username"] as List<*>?)?.first() as String? ?: ""
                                }
                            } else if (errorsObj.containsKey("email")) {
                                if (errorsObj["email"] is List<*>) {
                                    it.msg = (errorsObj["email"] as List<*>?)?.first() as String? ?: ""
                                }
                            } else {
                                // A map with none of the four keys clears `msg`, so the empty
                                // check below supplies the fallback.
                                it.msg = ""
                            }
                        } else {
                            // Non-map errors: `error_description` first, then `message`, else the
                            // existing `msg`.
                            it.msg = it.error_description ?: it.message ?: it.msg
                        }
                    } catch (e: Exception) {
                        it.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }

                    // Also covers a null first element and an empty text from the server.
                    if (it.msg.isEmpty()) {
                        it.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }

                    val msg = it.msg
                    val m = mapOf<String,Any>("status" to "error", "response_ts" to (System.currentTimeMillis() - requestTime).toString(), "msg" to msg)
                    SZTrackManager.getInstance().trackAction(TrackEventName.EVENT_NAME_BIND_STATUS,"bind_page","",null,null,m,null,null,true)
                    ToastUtil.show(msg)
                    isBindingLiveData.postValue(false)
                }
            }
            bindResult is DataResult.Error -> {
                // On cancellation there is no toast, no tracking and no reset of
                // `isBindingLiveData`.
                if (bindResult.exception !is CancellationException) {
                    val m = mapOf<String,Any>("status" to "failure", "response_ts" to (System.currentTimeMillis() - requestTime).toString(), "msg" to "failure")
                    SZTrackManager.getInstance().trackAction(TrackEventName.EVENT_NAME_BIND_STATUS,"bind_page","",null,null,m,null,null,true)
                    ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!,"bindDeviceTip3"))
                    isBindingLiveData.postValue(false)
                }
            }
        }
    }
}
