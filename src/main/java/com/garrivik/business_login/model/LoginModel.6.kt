package com.garrivik.business_login.model

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.BaseModel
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
import com.garrivik.lib_service.http.req.WxLoginParam
import com.garrivik.lib_service.http.resp.CreatorInfo
import com.garrivik.lib_service.http.resp.RefreshTokenResp
import com.garrivik.lib_service.http.resp.WxAuthResp
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.UserManager
import com.garrivik.track.TrackEventName
import com.google.gson.Gson
import java.net.UnknownHostException
import java.util.UUID
import java.util.concurrent.CancellationException
import org.greenrobot.eventbus.EventBus
import unnamed.serverData
import unnamed.serverRsp

/**
 * Runs the WeChat login and posts the account result to the given profile LiveData and to the
 * login LiveData.
 */
class LoginModel (
    private val profileService: ProfileService,
    val commonService: CommonService,
    val userInfoLiveData: MutableLiveData<CreatorInfo>) {

    /**
     * Null openid or access token is sent as an empty string. Exceptions are logged and never
     * rethrown, so callers see no failure.
     */
    suspend fun wxLoginApi(wxAuthResp: WxAuthResp) {
        try {
            val apiResp = profileService.wxLogin(
                WxLoginParam(wxAuthResp.openid?:"", wxAuthResp.access_token?:""))
                .serverRsp() as ApiSuccessResponse<RefreshTokenResp>
            val loginResp = apiResp.body
            // Only a response with no token and an error description counts as a failed exchange;
            // any other shape is stored as a login.
            if (loginResp.access_token == null && loginResp.error_description != null) {
                ToastUtil.show(loginResp.error_description)
                SZTrackManager.instance.trackAction(
                    TrackEventName.EVENT_NAME_LOGIN_STATUS,
                    "login_page", remark = mapOf(
                        "status" to "fail",
                        "stage" to "oauthTokenWechat",
                        "msg" to "failure",
                        "response_ts" to (System.currentTimeMillis() - UserManager.startLogin).toString()), registerViaEvent = true)
            } else {
                // The time and a fresh UUID are set before serializing, so the stored JSON carries
                // both.
                loginResp.currentTime = SZDateUtils.timestamp()
                loginResp.uuid = UUID.randomUUID().toString()
                // The token and the login flag stay saved even if the profile request below fails.
                SpUtil.put("kUserCenterAccessTokenData", Gson().toJson(loginResp))
                SpUtil.put("kIsLogin", true)
                val userInfo = commonService.getCreatorSelfProfile().serverData<CreatorInfo>()
                when {
                    userInfo.succeeded -> {
                        val newUserInfo = (userInfo as DataResult.Success).data as BaseModel<CreatorInfo>
                        // Only code 0 posts the profile and login results and sends the login
                        // event.
                        if (newUserInfo.code == 0) {
                            userInfoLiveData.postValue(newUserInfo.data!!)
                            loginLiveData.postValue(apiResp.body)
                            loginStyleLiveData.postValue(SZLoginStyle.wechat.ordinal)
                            SpUtil.put("kLoginStyle", SZLoginStyle.wechat.ordinal)
                            SpUtil.put("kUid", newUserInfo.data!!.userId)
                            pushBind()
                            EventBus.getDefault().post(LoginEvent(true))
                            SZTrackManager.instance.trackAction(
                                TrackEventName.EVENT_NAME_LOGIN_STATUS,
                                "login_page", remark = mapOf(
                                "status" to "success",
                                "stage" to "loginFinish",
                                "msg" to "success",
                                "response_ts" to (System.currentTimeMillis() - UserManager.startLogin).toString()), registerViaEvent = true)
                        } else {
                            // The error text ends up in msg, which both the tracking entry and the
                            // fallback check below read.
                            val token = newUserInfo.errors
                            var end = ""
                            if (token is Map<*, *>) {
                                // Use the first message of the first known field that has errors
                                val mark = listOf("captcha", "mobile", "username", "email").firstOrNull { token.containsKey(it) }
                                // If the matched field holds no list, msg keeps its earlier value.
                                // If no known field matches, msg is blanked.
                                if (mark != null) {
                                    val errors = token[mark] as? List<*>
                                    errors?.let { errorList ->
                                        newUserInfo.msg = errorList.firstOrNull() as? String ?: ""
                                    }
                                } else {
                                    newUserInfo.msg = ""
                                }
                            } else {
                                // error_description wins over message. If both are null, msg is
                                // left as it was.
                                newUserInfo.error_description?.let {
                                    newUserInfo.msg = it
                                } ?: newUserInfo.message?.let {
                                    newUserInfo.msg = it
                                }
                            }
                            end = newUserInfo.msg
                            // A blank message falls back to the localized apiTip5 text, so the
                            // tracked failure never has an empty msg.
                            if (end.isEmpty()) {
                                newUserInfo.msg =
                                    DynamicI18n.resolve(
                                        "apiTip5", BaseApplication.instance!!.getString(
                                            R.string.apiTip5
                                        )
                                    )
                            }
                            end = newUserInfo.msg
                            val code = newUserInfo.code
                            // response_ts is milliseconds since UserManager.startLogin, for
                            // example a start of 1000 and a current time of 3500 give "2500".
                            SZTrackManager.instance.trackAction(
                                TrackEventName.EVENT_NAME_LOGIN_STATUS,
                                "login_page", remark = mapOf(
                                    "status" to "fail",
                                    "stage" to "getUserInfo",
                                    "msg" to end,
                                    "response_ts" to (System.currentTimeMillis() - UserManager.startLogin).toString()), registerViaEvent = true)
                        }
                    }
                    userInfo is DataResult.Error -> {
                        val exception = (userInfo as? DataResult.Error)?.exception
                        // Coroutine cancellation arrives as this exception type and is not tracked
                        // as a login failure.
                        if (exception !is CancellationException) {
                            SZTrackManager.instance.trackAction(
                                TrackEventName.EVENT_NAME_LOGIN_STATUS,
                                "login_page", remark = mapOf(
                                    "status" to "fail",
                                    "stage" to "getUserInfo",
                                    "msg" to "failure",
                                    "response_ts" to (System.currentTimeMillis() - UserManager.startLogin).toString()), registerViaEvent = true)
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            // Only an unresolved host shows a toast. Every other exception is only logged.
            if (e is UnknownHostException) {
                ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!,"apiTip2") ?: "")
            }
            LogUtils.e(e)
        }
    }

}
