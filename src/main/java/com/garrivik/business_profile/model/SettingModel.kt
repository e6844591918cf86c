package com.garrivik.business_profile.model

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.BaseModel
import com.garrivik.lib_common.net.model.ApiErrorResponse
import com.garrivik.lib_common.net.model.ApiSuccessResponse
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_common.util.LocaleHelper
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.event.ConfigEvent
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.ProfileService
import com.garrivik.lib_service.http.req.DeviceDeleteParam
import com.garrivik.lib_service.http.req.PushBindParam
import com.garrivik.lib_service.http.req.TracelessParam
import com.garrivik.lib_service.http.req.UserLogOffParam
import com.garrivik.lib_service.http.resp.MqttTopicsRsp
import com.garrivik.lib_service.http.resp.PrintLess
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.message.MessageSender
import com.garrivik.lib_service.util.UserManager

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

import unnamed.serverData
import unnamed.serverRsp

/**
 * Runs the settings screen's server calls for the traceless-printing switch, logout, the account
 * log-off chain and user config updates, and reports their outcomes through the LiveData fields
 * below. Every method is a suspend function that runs in the caller's coroutine. Follow-up
 * requests, however, are launched in ioScope, so they finish in the background after the calling
 * method has returned.
 */
class SettingModel(
    private val commonService: CommonService,
    private val profileService: ProfileService,
    private val messageSender: MessageSender,
    private val messageModel: MessageModel
) {
    /**
     * Is true only when the server answers with code 0 and a value of exactly "open". It is false
     * for any other value, for a null payload, for a non-zero code and for any non-cancellation
     * error. It uses postValue, so it can be set from the IO dispatcher.
     */
    val isTracelessPrinting = MutableLiveData<Boolean>()
    val coroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * Launches made here are children of this scope's own job, not of the caller's coroutine.
     * Cancelling the caller does not stop the push unbind, the device log-off or the user log-off
     * steps started from it.
     */
    val ioScope = CoroutineScope(Dispatchers.IO)
    /**
     * Only ever posts true, after the server accepts a map that contains "recommendForYourSwitch".
     * The true value means "updated", not the new switch state.
     */
    val updateRecommendLv = MutableLiveData<Boolean>()
    /**
     * Is true when the server accepts updateUserConfigMessage with code 0. It is false on a
     * non-zero code or on a transport error that is not a cancellation.
     */
    val updateLangLv = SingleLiveData<Boolean>()
    /**
     * Is true only after the push unbind request has returned, whatever that request's outcome. It
     * is false on a server error code or on a non-cancellation error.
     */
    val logoutLiveData = SingleLiveData<Boolean>()

    /**
     * Reads the traceless-printing setting and maps every outcome onto isTracelessPrinting. The
     * success branch and the error branch at the end are independent checks on the same result.
     */
    suspend fun getTrace() {
        val result = commonService.getTraceless().serverData()
        if (result.succeeded) {
            // The cast assumes that succeeded implies DataResult.Success. Inside with, code, msg
            // and errors refer to the BaseModel.
            with((result as DataResult.Success<BaseModel<PrintLess>>).data) {
                if (code == 0) {
                    // A null data object makes the comparison false, so a missing payload is
                    // reported as "off".
                    if (data?.trance == "open") {
                        isTracelessPrinting.postValue(true)
                    } else {
                        isTracelessPrinting.postValue(false)
                    }
                }
                // Kept as a separate if rather than an else. code is not changed in between, so
                // exactly one of the two branches runs.
                if (code != 0) {
                    // take the first field error as the message, otherwise the server description
                    try {
                        // Keys are checked in the order captcha, mobile, username, email, and the
                        // first key present wins. For example, errors
                        // {"email":["bad"],"mobile":["taken"]} gives msg "taken". If that key's
                        // value is not a list, msg keeps its earlier value. A map with none of
                        // these keys sets msg to "", which the empty-message check below then
                        // replaces.
                        if (this.errors is Map<*, *>) {
                            when {
                                (this.errors as Map<String, List<String>>).containsKey("captcha") -> {
                                    if ((this.errors as Map<*, *>)["captcha"] is List<*>) {
                                        // first() on an empty list throws NoSuchElementException,
                                        // which sends control to the catch fallback.
                                        this.msg = ((this.errors as Map<*, *>)["captcha"] as? List<String>)?.first() ?: ""
                                    }
                                }
                                (this.errors as Map<String, List<String>>).containsKey("mobile") -> {
                                    if ((this.errors as Map<*, *>)["mobile"] is List<*>) {
                                        this.msg = ((this.errors as Map<*, *>)["mobile"] as? List<String>)?.first() ?: ""
                                    }
                                }
                                (this.errors as Map<String, List<String>>).containsKey("username") -> {
                                    if ((this.errors as Map<*, *>)["username"] is List<*>) {
                                        this.msg = ((this.errors as Map<*, *>)["username"] as? List<String>)?.first() ?: ""
                                    }
                                }
                                (this.errors as Map<String, List<String>>).containsKey("email") -> {
                                    if ((this.errors as Map<*, *>)["email"] is List<*>) {
                                        this.msg = ((this.errors as Map<*, *>)["email"] as? List<String>)?.first() ?: ""
                                    }
                                }
                                else -> {
                                    this.msg = ""
                                }
                            }
                        } else {
                            // Prefers error_description, then message, and otherwise keeps the msg
                            // the server sent.
                            this.msg = this.error_description?.let { this.msg = it; this.msg }
                                ?: this.message?.let { this.msg = it; this.msg }
                                ?: this.msg
                        }
                    } catch (e: Exception) {
                        // Any exception in the parsing, such as a failed cast or first() on an
                        // empty list, falls back to the apiTip5 text. DynamicI18n resolves that
                        // text, with the bundled string resource as the default.
                        this.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    // Catches both the "" from the unmatched-key branch and an empty first entry
                    // such as {"mobile":[""]}.
                    if (this.msg.length == 0) {
                        this.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    // When the server rejects the request, the switch is reported as off.
                    isTracelessPrinting.postValue(false)
                }
            }
        }
        // CancellationException here is the java.util.concurrent class, which Kotlin's coroutine
        // cancellation exception aliases. A cancelled caller therefore leaves the switch
        // untouched.
        if (result is DataResult.Error && result.exception !is CancellationException) {
            isTracelessPrinting.postValue(false)
        }
    }

    /**
     * Sends "open" or "close" and discards the result. isTracelessPrinting is not changed here; it
     * changes only when getTrace runs.
     */
    suspend fun updateTrace(isOpen: Boolean) {
        commonService.postTraceless(TracelessParam(if (isOpen) "open" else "close")).serverData()
    }

    /**
     * Logs out on the server. On code 0 it unbinds push in the background and then signals
     * logoutLiveData. It returns before that unbind has finished.
     */
    suspend fun logout() {
        val result = profileService.logout().serverData()
        if (result.succeeded) {
            with((result as DataResult.Success<BaseModel<Any>>).data) {
                if (code == 0) {
                    ioScope.launch {
                        // When no registration id is stored, an empty string is sent.
                        val registrationId = SpUtil.getString("registrationID")
                        commonService.pushUnbind(
                            PushBindParam(
                                registrationId ?: "",
                                "brinomex"
                            )
                        ).serverData()
                        // The unbind result is not inspected, so true is posted even if the unbind
                        // fails.
                        logoutLiveData.postValue(true)
                    }
                }
                if (code != 0) {
                    try {
                        if (this.errors is Map<*, *>) {
                            when {
                                (this.errors as Map<String, List<String>>).containsKey("captcha") -> {
                                    if ((this.errors as Map<*, *>)["captcha"] is List<*>) {
                                        this.msg = ((this.errors as Map<*, *>)["captcha"] as? List<String>)?.first() ?: ""
                                    }
                                }
                                (this.errors as Map<String, List<String>>).containsKey("mobile") -> {
                                    if ((this.errors as Map<*, *>)["mobile"] is List<*>) {
                                        this.msg = ((this.errors as Map<*, *>)["mobile"] as? List<String>)?.first() ?: ""
                                    }
                                }
                                (this.errors as Map<String, List<String>>).containsKey("username") -> {
                                    if ((this.errors as Map<*, *>)["username"] is List<*>) {
                                        this.msg = ((this.errors as Map<*, *>)["username"] as? List<String>)?.first() ?: ""
                                    }
                                }
                                (this.errors as Map<String, List<String>>).containsKey("email") -> {
                                    if ((this.errors as Map<*, *>)["email"] is List<*>) {
                                        this.msg = ((this.errors as Map<*, *>)["email"] as? List<String>)?.first() ?: ""
                                    }
                                }
                                else -> {
                                    this.msg = ""
                                }
                            }
                        } else {
                            this.msg = this.error_description?.let { this.msg = it; this.msg }
                                ?: this.message?.let { this.msg = it; this.msg }
                                ?: this.msg
                        }
                    } catch (e: Exception) {
                        this.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    if (this.msg.length == 0) {
                        this.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    // The message built above is not passed on; observers only receive false.
                    logoutLiveData.postValue(false)
                }
            }
        }
        // Transport failures other than cancellation also report false and write an error log
        // line.
        if (result is DataResult.Error && result.exception !is CancellationException) {
            logoutLiveData.postValue(false)
            LogUtils.e("logout onFailure ")
        }
    }

    /**
     * First step of the account log-off chain: fetch the MQTT topics, then deviceLogOff, then the
     * second unregister request, then userLogoff. Each step runs only if the previous one returned
     * code 0. A transport error here ends the chain with no feedback.
     */
    suspend fun logoff() {
        val result = commonService.getMqttTopics().serverData()
        if (result.succeeded) {
            with((result as DataResult.Success<BaseModel<MqttTopicsRsp>>).data) {

                if (code == 0) {
                    // A code-0 response with a null payload ends the chain silently.
                    data?.let {
                        ioScope.launch {
                            if (it.deviceTopics.isNotEmpty()) {
                                // Each device topic becomes a (deviceID, gTopic) pair, in the same
                                // order. For example, two topics give two pairs for deviceLogout.
                                val deviceMq = it.deviceTopics.map {
                                    Pair(it.deviceID, it.gTopic)
                                }
                                deviceLogOff(deviceMq)
                            } else {
                                // An empty list later selects the slicer-only logout path in
                                // userLogoff.
                                deviceLogOff(emptyList())
                            }
                        }

                    }
                }
                if (code != 0) {
                    try {
                        if (this.errors is Map<*, *>) {
                            when {
                                (this.errors as Map<String, List<String>>).containsKey("captcha") -> {
                                    if ((this.errors as Map<*, *>)["captcha"] is List<*>) {
                                        this.msg = ((this.errors as Map<*, *>)["captcha"] as? List<String>)?.first() ?: ""
                                    }
                                }
                                (this.errors as Map<String, List<String>>).containsKey("mobile") -> {
                                    if ((this.errors as Map<*, *>)["mobile"] is List<*>) {
                                        this.msg = ((this.errors as Map<*, *>)["mobile"] as? List<String>)?.first() ?: ""
                                    }
                                }
                                (this.errors as Map<String, List<String>>).containsKey("username") -> {
                                    if ((this.errors as Map<*, *>)["username"] is List<*>) {
                                        this.msg = ((this.errors as Map<*, *>)["username"] as? List<String>)?.first() ?: ""
                                    }
                                }
                                (this.errors as Map<String, List<String>>).containsKey("email") -> {
                                    if ((this.errors as Map<*, *>)["email"] is List<*>) {
                                        this.msg = ((this.errors as Map<*, *>)["email"] as? List<String>)?.first() ?: ""
                                    }
                                }
                                else -> {
                                    this.msg = ""
                                }
                            }
                        } else {
                            this.msg = this.error_description?.let { this.msg = it; this.msg }
                                ?: this.message?.let { this.msg = it; this.msg }
                                ?: this.msg
                        }
                    } catch (e: Exception) {
                        this.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    if (this.msg.length == 0) {
                        this.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    // Shows the composed message as a toast on the caller's dispatcher and stops
                    // the chain.
                    ToastUtil.show(this.msg)
                }
            }
        }
    }

    /**
     * Deletes the account's devices on the server. On code 0 it continues the chain in ioScope,
     * with devices passed through unchanged to userLogoff.
     */
    suspend fun deviceLogOff(devices: List<Pair<String, String>>) {
            // The uid is read before the first request, so the second call sends the uid from the
            // time this method started.
            val uid = UserManager.uid
            val result = commonService.deviceLogOff().serverData()
            if (result.succeeded) {
                with((result as DataResult.Success<BaseModel<Any>>).data) {

                if (code == 0) {
                    ioScope.launch {
                        // The response to this request is ignored. userLogoff runs whether or not
                        // it succeeds.
                        commonService.deviceLogOffOld(
                            "https://api.cloud-service.example/api/v2/external/truck/user/unregister",
                            DeviceDeleteParam(
                                uid
                            )
                        ).serverData()
                        userLogoff(devices)
                    }
                }
                if (code != 0) {
                    try {
                        if (this.errors is Map<*, *>) {
                            when {
                                (this.errors as Map<String, List<String>>).containsKey("captcha") -> {
                                    if ((this.errors as Map<*, *>)["captcha"] is List<*>) {
                                        this.msg = ((this.errors as Map<*, *>)["captcha"] as? List<String>)?.first() ?: ""
                                    }
                                }
                                (this.errors as Map<String, List<String>>).containsKey("mobile") -> {
                                    if ((this.errors as Map<*, *>)["mobile"] is List<*>) {
                                        this.msg = ((this.errors as Map<*, *>)["mobile"] as? List<String>)?.first() ?: ""
                                    }
                                }
                                (this.errors as Map<String, List<String>>).containsKey("username") -> {
                                    if ((this.errors as Map<*, *>)["username"] is List<*>) {
                                        this.msg = ((this.errors as Map<*, *>)["username"] as? List<String>)?.first() ?: ""
                                    }
                                }
                                (this.errors as Map<String, List<String>>).containsKey("email") -> {
                                    if ((this.errors as Map<*, *>)["email"] is List<*>) {
                                        this.msg = ((this.errors as Map<*, *>)["email"] as? List<String>)?.first() ?: ""
                                    }
                                }
                                else -> {
                                    this.msg = ""
                                }
                            }
                        } else {
                            this.msg = this.error_description?.let { this.msg = it; this.msg }
                                ?: this.message?.let { this.msg = it; this.msg }
                                ?: this.msg
                        }
                    } catch (e: Exception) {
                        this.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    if (this.msg.length == 0) {
                        this.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    // On a non-zero code the chain stops here after the toast. A transport error
                    // does nothing.
                    ToastUtil.show(this.msg)
                }
                }
            }

    }

    /**
     * Final step of the chain. It deletes the user server-side in the current app language, sends
     * logout messages, clears the local session and resets the unread count.
     */
    suspend fun userLogoff(devices: List<Pair<String, String>>) {
        try {
            val lang = LocaleHelper.getCurrentLanguage()
            // If getCurrentLanguage returns null, !! throws. The catch below only logs it, so the
            // user sees nothing.
            val logOff = profileService.logoff(UserLogOffParam(lang!!))
            // Only ApiSuccessResponse and ApiErrorResponse are acted on. Any other response type
            // passes through with no effect.
            val response = logOff.serverRsp()
            if (response is ApiSuccessResponse) {
                if(devices.isNotEmpty()){
                    // With devices present, the slicer logout callbacks are empty. The MQTT logout
                    // is instead tied to completion of the device logout messages.
                    messageSender.slicerLogout({  }, { })
                    messageSender.deviceLogout(devices){
                        UserManager.mqttLogout()
                    }
                }else{
                    // With no devices, the MQTT logout runs from whichever slicer callback fires.
                    messageSender.slicerLogout({
                        UserManager.mqttLogout()
                    }, {
                        UserManager.mqttLogout()
                    })
                }
                // Switches to Main for the toast, because this method normally runs in ioScope on
                // the IO dispatcher.
                withContext(Dispatchers.Main) {
                    BaseApplication.instance?.let {
                        ToastUtil.show(I18nTextFinder.findText(it, "settingTip1"))
                    }
                }
                // These run right after the messages are sent, not after their callbacks. The
                // session is therefore cleared and mqttLogout is called here even if no callback
                // ever fires.
                UserManager.logout()
                UserManager.mqttLogout()
                // Resets the shared unread-message counter so badges show zero after the account
                // is gone.
                messageModel.totalUnreadMsgLv.postValue(0)
            } else if (response is ApiErrorResponse) {
                withContext(Dispatchers.Main) {
                    ToastUtil.show(response.message)
                }
            }
        } catch (e: Exception) {
            // Every exception in this step is only logged; no LiveData or toast reports it.
            LogUtils.e(e)
        }
    }


    /**
     * Sends a copy of the boolean config map. Only "recommendForYourSwitch" is also stored
     * locally. Non-zero codes and transport errors are ignored with no signal.
     */
    suspend fun updateConfig(map: Map<String, Boolean>) {
            val result = commonService.updateUserConfig(map.toMutableMap()).serverData()
            if (result.succeeded) {
                with((result as DataResult.Success<BaseModel<Any>>).data) {
                if (code == 0) {
                    // Checks that the key is present with a non-null value. For example,
                    // {"recommendForYourSwitch": false} stores false and still posts
                    // updateRecommendLv true, and ConfigEvent goes to the default EventBus.
                    if (map["recommendForYourSwitch"]!= null) {
                        SpUtil.put("kRecommendSwitch", map["recommendForYourSwitch"])
                        updateRecommendLv.postValue(true)
                        EventBus.getDefault().post(ConfigEvent())
                    }

                }
                }
            }
    }

    /**
     * Same flow as updateConfig but with string values. It also reports through updateLangLv,
     * which gets true on code 0 and false otherwise.
     */
    suspend fun updateUserConfigMessage(map: Map<String, String>) {
            val result = commonService.updateUserConfigMessage(map.toMutableMap()).serverData()
            if (result.succeeded) {
                with((result as DataResult.Success<BaseModel<Any>>).data) {
                if (code == 0) {
                    if (map["recommendForYourSwitch"]!= null) {
                        // Here the switch is stored as a String, while updateConfig stores it
                        // under the same key as a Boolean.
                        SpUtil.put("kRecommendSwitch", map["recommendForYourSwitch"])
                        updateRecommendLv.postValue(true)
                        EventBus.getDefault().post(ConfigEvent())
                    }
                    // Posted for any accepted map, whether or not it contained the recommend key.
                    updateLangLv.postValue(true)
                }
                if (code != 0) {
                    try {
                        if (this.errors is Map<*, *>) {
                            when {
                                (this.errors as Map<String, List<String>>).containsKey("captcha") -> {
                                    if ((this.errors as Map<*, *>)["captcha"] is List<*>) {
                                        this.msg = ((this.errors as Map<*, *>)["captcha"] as? List<String>)?.first() ?: ""
                                    }
                                }
                                (this.errors as Map<String, List<String>>).containsKey("mobile") -> {
                                    if ((this.errors as Map<*, *>)["mobile"] is List<*>) {
                                        this.msg = ((this.errors as Map<*, *>)["mobile"] as? List<String>)?.first() ?: ""
                                    }
                                }
                                (this.errors as Map<String, List<String>>).containsKey("username") -> {
                                    if ((this.errors as Map<*, *>)["username"] is List<*>) {
                                        this.msg = ((this.errors as Map<*, *>)["username"] as? List<String>)?.first() ?: ""
                                    }
                                }
                                (this.errors as Map<String, List<String>>).containsKey("email") -> {
                                    if ((this.errors as Map<*, *>)["email"] is List<*>) {
                                        this.msg = ((this.errors as Map<*, *>)["email"] as? List<String>)?.first() ?: ""
                                    }
                                }
                                else -> {
                                    this.msg = ""
                                }
                            }
                        } else {
                            this.msg = this.error_description?.let { this.msg = it; this.msg }
                                ?: this.message?.let { this.msg = it; this.msg }
                                ?: this.msg
                        }
                    } catch (e: Exception) {
                        this.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    if (this.msg.length == 0) {
                        this.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    // As in logout, the composed message is only kept on the model; observers
                    // receive false.
                    updateLangLv.postValue(false)
                }
                }
            }
            // Cancellation is excluded so that a cancelled caller does not receive a false failure
            // signal.
            if (result is DataResult.Error && result.exception !is CancellationException) {
                updateLangLv.postValue(false)
            }
    }
}
