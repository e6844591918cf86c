package com.garrivik.business_login.model

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.model.ApiSuccessResponse
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_common.util.SZDateUtils
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.const_.SZLoginStyle
import com.garrivik.lib_service.event.LoginEvent
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.ProfileService
import com.garrivik.lib_service.http.req.GoogleLoginParam
import com.garrivik.lib_service.http.resp.CreatorInfo
import com.garrivik.lib_service.http.resp.RefreshTokenResp
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.UserManager
import com.garrivik.track.TrackEventName
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import unnamed.serverData
import unnamed.serverRsp
import java.net.UnknownHostException
import java.util.UUID
import java.util.concurrent.CancellationException

// This file shows part of the class LoginModel: the Google login flow, which signs in,
// stores the token and user data, and reports the outcome.
// Members used here and declared in other parts of the class:
//   fun getLoginLiveData(): SingleLiveData<RefreshTokenResp>
//   fun getUserInfoLiveData(): MutableLiveData<CreatorInfo>
//   fun getLoginStyleLiveData(): MutableLiveData<Int>
//   fun pushBind()
class LoginModel {
    private val commonService: CommonService = ActionServiceCreator.create(CommonService::class.java)
    private val profileService: ProfileService = ActionServiceCreator.create(ProfileService::class.java)

    private val userInfoLiveData =
        MutableLiveData<CreatorInfo>()

    suspend fun googleLogin(req: GoogleLoginParam?) {

        try {
            // The cast throws ClassCastException if serverRsp() returns any other response type;
            // the outer catch then only logs it, with no toast and no tracking.
            val respR = profileService.googleLogin(req).serverRsp() as ApiSuccessResponse<RefreshTokenResp>
            val resp = respR.body
            // Login stops only when the token is missing and a description is present; a missing
            // token with no description still goes on to be stored.
            if (resp.access_token == null && resp.error_description != null) {
                ToastUtil.show(resp.error_description)
                // response_ts is the time in milliseconds since UserManager.startLogin, e.g. a
                // start of 1000 and a current time of 3500 give "2500".
                SZTrackManager.instance.trackAction(
                    TrackEventName.EVENT_NAME_LOGIN_STATUS,
                    "login_page",
                    properties = mapOf(
                        "status" to "fail",
                        "stage" to "oauthTokenGoogle",
                        "msg" to "failure",
                        "response_ts" to (System.currentTimeMillis() - UserManager.startLogin).toString()
                    ),
                    immediate = true
                )
                return
            }
            // Each successful token response gets the current timestamp and a new random UUID
            // before it is saved.
            resp.currentTime = SZDateUtils.timestamp()
            resp.uuid = UUID.randomUUID().toString()
            // The token and kIsLogin are written before the profile fetch and stay set even if
            // that fetch fails or returns a nonzero code.
            SpUtil.put(
                "kUserCenterAccessTokenData",
                Gson().toJson(resp)
            )
            SpUtil.put("kIsLogin", true)

            val result2 = commonService.getCreatorSelfProfile().serverData()
            if (result2.succeeded) {
                val result = result2 as DataResult.Success
                val model = result.data
                if (model.code == 0) {
                    val userData = result.data.data
                    // A null profile throws here, before any LiveData is posted; the outer catch
                    // only logs it.
                    getUserInfoLiveData().postValue(userData!!)
                    getLoginLiveData().postValue(respR.body)
                    getLoginStyleLiveData().postValue(SZLoginStyle.google.ordinal)
                    SpUtil.put(
                        "kLoginStyle",
                        SZLoginStyle.google.ordinal
                    )
                    SpUtil.put("kUid", userData.userId)
                    pushBind()
                    EventBus.getDefault().post(LoginEvent(true))
                    SZTrackManager.instance.trackAction(
                        TrackEventName.EVENT_NAME_LOGIN_STATUS,
                        "login_page",
                        properties = mapOf(
                            "status" to "success",
                            "stage" to "loginFinish",
                            "msg" to "success",
                            "response_ts" to (System.currentTimeMillis() - UserManager.startLogin).toString()
                        ),
                        immediate = true
                    )
                } else {
                    // The first matching key wins, in the order captcha, mobile, username, email,
                    // and only the first list entry is used. An empty list or a non-String entry
                    // throws here and falls back to apiTip5. A matching key whose value is not a
                    // List leaves msg unchanged.
                    try {
                        val errors = result.data.errors
                        if (errors is Map<*, *>) {
                            if (errors.containsKey("captcha")) {
                                val errorString = errors["captcha"]
                                if (errorString is List<*>) {
                                    result.data.msg = errorString.first() as String? ?: ""
                                }
                            } else if (errors.containsKey("mobile")) {
                                val errorString = errors["mobile"]
                                if (errorString is List<*>) {
                                    result.data.msg = errorString.first() as String? ?: ""
                                }
                            } else if (errors.containsKey("username")) {
                                val errorString = errors["username"]
                                if (errorString is List<*>) {
                                    result.data.msg = errorString.first() as String? ?: ""
                                }
                            } else if (errors.containsKey("email")) {
                                val errorString = errors["email"]
                                if (errorString is List<*>) {
                                    result.data.msg = errorString.first() as String? ?: ""
                                }
                            } else {
                                result.data.msg = ""
                            }
                        } else if (result.data.error_description != null) {
                            result.data.msg = result.data.error_description
                        } else if (result.data.message != null) {
                            result.data.msg = result.data.message
                        } else {
                            result.data.msg = result.data.msg
                        }
                    } catch (_: Exception) {
                        result.data.msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(R.string.apiTip5)
                        )
                    }
                    // Any path that left msg empty, including a map with none of the four keys,
                    // ends with the apiTip5 text, so the tracked msg is never empty.
                    if (result.data.msg.isEmpty()) {
                        result.data.msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(R.string.apiTip5)
                        )
                    }
                    val code: Int = result.data.code
                    val msg: String? = result.data.msg
                    SZTrackManager.instance.trackAction(
                        TrackEventName.EVENT_NAME_LOGIN_STATUS,
                        "login_page",
                        properties = mapOf(
                            "status" to "fail",
                            "stage" to "getUserInfo",
                            "msg" to msg,
                            "response_ts" to (System.currentTimeMillis() - UserManager.startLogin).toString()
                        ),
                        immediate = true
                    )
                }
            }
            // Only a transport-level error reaches this branch; a success with a nonzero code was
            // tracked above. Cancellation is skipped, so an abandoned login is not counted as a
            // failure.
            if (result2 is DataResult.Error) {
                if (result2.exception !is CancellationException) {
                    val err: Throwable = result2.exception
                    SZTrackManager.instance.trackAction(
                        TrackEventName.EVENT_NAME_LOGIN_STATUS,
                        "login_page",
                        properties = mapOf(
                            "status" to "fail",
                            "stage" to "getUserInfo",
                            "msg" to "failure",
                            "response_ts" to (System.currentTimeMillis() - UserManager.startLogin).toString()
                        ),
                        immediate = true
                    )
                }
            }
        } catch (e: Exception) {
            // Only an unreachable host gets a toast; every other exception is only logged.
            if (e is UnknownHostException) {
                ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "apiTip2") ?: "")
            }
            LogUtils.e(e)
        }
    }

}
