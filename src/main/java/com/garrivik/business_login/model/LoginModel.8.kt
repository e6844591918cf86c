package com.garrivik.business_login.model

import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.BaseModel
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.resp.SystemConfigModel
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.lib_service.util.UserManager
import com.google.gson.Gson
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import unnamed.serverData
import java.util.concurrent.CancellationException

class LoginModel(internal val commonService: CommonService) {
    /**
     * Emits at most one value, a SystemConfigModel on code 0 and null otherwise, then stays open
     * because of awaitClose until the collector cancels.
     */
    fun getUserConfigFlow(): Flow<SystemConfigModel?> = callbackFlow {

        val result = commonService.getUserConfig(SZUtil.getDefaultCountry())
            .serverData()
        if (result.succeeded) {
            (result as DataResult.Success<BaseModel<SystemConfigModel>>).data.let {
                if (it.getCode() == 0) {
                    val resp: SystemConfigModel? = it.getData()
                    SpUtil.put(
                        "kAuthDomain",
                        resp?.system?.domainConfig?.authDomain ?: ""
                    )
                    SpUtil.put(
                        "profileCompleted",
                        resp?.user?.profileCompleted ?: true
                    )
                    SpUtil.put(
                        "kRecommendSwitch",
                        resp?.user?.recommendForYourSwitch ?: true
                    )
                    // The interval falls back to 5 and is stored as a Long. The size falls back to
                    // 50 and stays an Int.
                    SpUtil.put(
                        "kTrackInterval",
                        (resp?.system?.trackConfig?.interval ?: 5).toLong()
                    )
                    SpUtil.put(
                        "kTrackSize",
                        resp?.system?.trackConfig?.size ?: 50
                    )
                    SpUtil.put(
                        "kTrackSwitch",
                        resp?.system?.trackConfig?.switch ?: false
                    )
                    SpUtil.put(
                        "kPrintConfigInfoSwitch",
                        resp?.system?.printDurationSwitch ?: true
                    )
                    // Runs only after the track keys above have been stored.
                    SZTrackManager.getInstance().resetTrackAlarm()
                    if (null != resp) {
                        SpUtil.put(
                            "kUserConfig",
                            Gson().toJson(resp)
                        )
                    } else {
                        SpUtil.put("kUserConfig", "")
                    }
                    // Posts false only for a logged-in user whose profile is incomplete. Every
                    // other case posts true.
                    if (UserManager.isLogin() && resp?.user != null && !resp.user!!.profileCompleted) {
                        questionCompleteLiveData.postValue(resp?.user?.profileCompleted ?: true)
                    } else {
                        questionCompleteLiveData.postValue(true)
                    }
                    this@callbackFlow.trySend(resp)
                }

                // Only the first key present, checked in the order captcha, mobile, username,
                // email, supplies the message. A matching key whose value is not a list leaves msg
                // unchanged.
                if (it.getCode() != 0) {
                    try {
                        if (it.errors is Map<*, *>) {
                            val errorsMap = it.errors as Map<String, Any>
                            if (errorsMap.containsKey("captcha")) {
                                if (errorsMap["captcha"] is List<*>) {
                                    val captchaList = errorsMap["captcha"] as? List<String?>
                                    // first() throws on an empty list, and the catch below turns
                                    // that into the localized fallback tip.
                                    val captchaMsg = captchaList?.first() ?: ""
                                    it.msg = captchaMsg
                                }
                            } else if (errorsMap.containsKey("mobile")) {
                                if (errorsMap["mobile"] is List<*>) {
                                    val mobileList = errorsMap["mobile"] as? List<String?>
                                    val mobileMsg = mobileList?.first() ?: ""
                                    it.msg = mobileMsg
                                }
                            } else if (errorsMap.containsKey("username")) {
                                if (errorsMap["username"] is List<*>) {
                                    val usernameList = errorsMap["username"] as? List<String?>
                                    val usernameMsg = usernameList?.first() ?: ""
                                    it.msg = usernameMsg
                                }
                            } else if (errorsMap.containsKey("email")) {
                                if (errorsMap["email"] is List<*>) {
                                    val emailList = errorsMap["email"] as? List<String?>
                                    val emailMsg = emailList?.first() ?: ""
                                    it.msg = emailMsg
                                }
                            } else {
                                // Errors under any other key clear msg, so the empty check below
                                // replaces it with the fallback tip.
                                it.msg = ""
                            }
                        } else {
                            // Fall back to error_description, then message, then the current msg
                            it.msg = it.error_description?.let { description ->
                                it.msg = description
                                it.msg
                            } ?: it.message?.let { message ->
                                it.msg = message
                                it.msg
                            } ?: it.msg
                        }
                    } catch (ex: Exception) {
                        val tip = BaseApplication.instance!!.getString(R.string.apiTip5)
                        it.msg = DynamicI18n.resolve("apiTip5", tip)
                    }
                    // Covers both a cleared message and an empty first list entry.
                    if (it.msg.isEmpty()) {
                        val tip = BaseApplication.instance!!.getString(R.string.apiTip5)
                        it.msg = DynamicI18n.resolve("apiTip5", tip)
                    }
                    // On failure the same defaults as the error branch are restored and null is
                    // emitted.
                    SpUtil.put("profileCompleted", true)
                    SpUtil.put("kRecommendSwitch", true)
                    SpUtil.put("kUserConfig", "")
                    questionCompleteLiveData.postValue(true)
                    this@callbackFlow.trySend(null)
                }
            }
        }
        if (result is DataResult.Error) {
            // Cancellation skips the reset and the emit, so stored values stay as they were.
            if (result.exception !is CancellationException) {
                SpUtil.put("profileCompleted", true)
                SpUtil.put("kRecommendSwitch", true)
                SpUtil.put("kUserConfig", "")
                questionCompleteLiveData.postValue(true)
                this@callbackFlow.trySend(null)
            }
        }
        awaitClose()
    }
}
