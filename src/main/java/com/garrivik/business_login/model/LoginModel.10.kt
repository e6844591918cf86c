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
import com.garrivik.lib_service.http.req.FacebookLoginParam
import com.garrivik.lib_service.http.req.PushBindParam
import com.garrivik.lib_service.http.resp.CreatorInfo
import com.garrivik.lib_service.http.resp.RefreshTokenResp
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.UserManager
import com.garrivik.track.TrackEventName
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.net.UnknownHostException
import java.util.UUID
import java.util.concurrent.CancellationException
import unnamed.serverData
import unnamed.serverRsp

class LoginModel {

    private val profileService: ProfileService = ServiceCreator.create(ProfileService::class.java)

    val userInfoLiveData = MutableLiveData<CreatorInfo>()
    private val ioScope = CoroutineScope(Dispatchers.IO)

    internal val commonService: CommonService = ServiceCreator.create(CommonService::class.java)

    /**
     * face book 第三方授权登录
     */
    suspend fun facebookLogin(req: FacebookLoginParam) {
        try {
            // The unchecked cast throws ClassCastException if serverRsp returns any other response
            // type. The outer catch then only logs it, so no toast or tracking event is produced.
            val response = profileService.facebookLogin(req).serverRsp() as ApiSuccessResponse<RefreshTokenResp>
            // This counts as a token failure only when the token is missing and the server gave a
            // description. That description becomes the toast text.
            if (response.body.access_token == null && response.body.error_description != null) {
                ToastUtil.show(response.body.error_description)
                // response_ts is milliseconds since UserManager.startLogin. For example, a start
                // of 1000 and now of 3500 sends "2500".
                SZTrackManager.getInstance().trackAction(
                        TrackEventName.EVENT_NAME_LOGIN_STATUS,
                        "login_page",
                                customMap = mapOf(
                                        "status" to "fail",
                                        "stage" to "oauthTokenFacebook",
                                        "msg" to "failure",
                                        "response_ts" to (System.currentTimeMillis() - UserManager.startLogin).toString()
                                ),
                        isImmediate = true)
                return
            }
            // Set these before serializing so the stored token JSON carries the save time and a
            // fresh uuid.
            response.body.currentTime = SZDateUtils.timestamp()
            response.body.uuid = UUID.randomUUID().toString()
            SpUtil.put("kUserCenterAccessTokenData", Gson().toJson(response.body))
            // The token and login flag are saved before the profile request. They stay stored
            // however that request ends.
            SpUtil.put("kIsLogin", true)
            val rs = commonService.getCreatorSelfProfile().serverData()
            if (rs.succeeded) {
                (rs as DataResult.Success).data.let { okData ->
                    if (okData.code == 0) { // 登录成功
                        val userInfoResp = okData.data
                        // If code is 0 but data is null, this throws. The outer catch then only
                        // logs it, and none of the success events below are posted.
                        userInfoLiveData.postValue(userInfoResp!!)
                        loginLiveData.postValue(response.body)
                        loginStyleLiveData.postValue(SZLoginStyle.facebook.ordinal)
                        SpUtil.put("kLoginStyle", SZLoginStyle.facebook.ordinal)
                        SpUtil.put("kUid", userInfoResp.userId)
                        // Runs on ioScope without waiting, so the login flow continues before the
                        // bind request finishes.
                        pushBind()
                        EventBus.getDefault().post((LoginEvent(true)))
                        SZTrackManager.getInstance().trackAction(
                            TrackEventName.EVENT_NAME_LOGIN_STATUS,
                                "login_page",
                                customMap = mapOf(
                                        "status" to "success",
                                        "stage" to "loginFinish",
                                        "msg" to "success",
                                        "response_ts" to (System.currentTimeMillis() - UserManager.startLogin).toString()
                                ),
                                isImmediate = true)
                    }
                    // Field errors are checked in a fixed order: captcha, mobile, username, email.
                    // Only the first matching key's first message is used.
                    if (okData.code != 0) {
                        // Use the first field error as the message; fall back to the generic tip on failure
                        try {
                            // The cast is null when errors is absent or not a map, which leaves
                            // hasHandled false.
                            val errorsMap = okData.errors as? Map<String, Any>
                            var hasHandled = false
                            if (errorsMap != null) {
                                if (errorsMap.containsKey("captcha")) {
                                    val captchaObj = errorsMap["captcha"]
                                    if (captchaObj is List<*>) {
                                        val list = captchaObj as? List<String>
                                        // An empty list makes first() throw, which lands in the
                                        // catch below and yields the apiTip5 text.
                                        okData.msg = list?.first() ?: ""
                                    }
                                    hasHandled = true
                                } else if (errorsMap.containsKey("mobile")) {
                                    val mobileObj = errorsMap["mobile"]
                                    if (mobileObj is List<*>) {
                                        val list = mobileObj as? List<String>
                                        okData.msg = list?.first() ?: ""
                                    }
                                    hasHandled = true
                                } else if (errorsMap.containsKey("username")) {
                                    val usernameObj = errorsMap["username"]
                                    if (usernameObj is List<*>) {
                                        val list = usernameObj as? List<String>
                                        okData.msg = list?.first() ?: ""
                                    }
                                    hasHandled = true
                                }  else if (errorsMap.containsKey("email")) {
                                    val emailObj = errorsMap["email"]
                                    if (emailObj is List<*>) {
                                        val list = emailObj as? List<String>
                                        okData.msg = list?.first() ?: ""
                                    }
                                    hasHandled = true
                                } else {
                                    // A map with none of the known keys clears msg, so the empty
                                    // check below substitutes apiTip5.
                                    okData.msg = ""
                                    hasHandled = true
                                }
                            }

                            // Without an errors map, the precedence is error_description, then
                            // message, then the existing msg. For example, a null
                            // error_description with message "Bad password" gives "Bad password".
                            if (!hasHandled) {
                                okData.msg = okData.error_description?.let {
                                    okData.msg = it
                                    okData.msg
                                } ?: okData.message?.let {
                                    okData.msg = it
                                    okData.msg
                                } ?: okData.msg
                            }
                        } catch (e: Exception) {
                            okData.msg = DynamicI18n.resolve("apiTip5", BaseApplication.getInstance()!!.getString(R.string.apiTip5))
                        }

                        // An empty message from any branch above is replaced with the localized
                        // apiTip5 text.
                        if (okData.msg.isEmpty()) {
                            okData.msg = DynamicI18n.resolve("apiTip5", BaseApplication.getInstance()!!.getString(R.string.apiTip5))
                        }

                        val errMsg = okData.msg

                        SZTrackManager.getInstance().trackAction(
                            TrackEventName.EVENT_NAME_LOGIN_STATUS,
                                "login_page",
                                customMap = mapOf(
                                    "status" to "fail",
                                    "stage" to "getUserInfo",
                                    "msg" to errMsg,
                                    "response_ts" to (System.currentTimeMillis() - UserManager.startLogin).toString()
                                ),
                                isImmediate = true)
                    }
                }
            } else {
                if (rs is DataResult.Error) {
                    // Cancelled requests are not tracked as login failures.
                    if(rs.exception !is CancellationException){
                        SZTrackManager.getInstance().trackAction(
                            TrackEventName.EVENT_NAME_LOGIN_STATUS,
                                "login_page",
                                customMap = mapOf(
                                    "status" to "fail",
                                    "stage" to "getUserInfo",
                                    "msg" to "failure",
                                    "response_ts" to (System.currentTimeMillis() - UserManager.startLogin).toString()
                                ),
                                isImmediate = true)
                    }
                }
            }
        } catch (e: Exception) {
            // Only a missing host shows a toast. Every other exception is just logged.
            if (e is UnknownHostException) {
                ToastUtil.show(I18nTextFinder.findText(BaseApplication.getInstance()!!, "apiTip2") ?: "")
            }
            LogUtils.e(e)

        }
    }

    /**
     * Binds the stored push registration id on ioScope. Nothing is sent when no id is saved, and
     * the response is not used.
     */
    fun pushBind() {
        ioScope.launch {
            val mRegistrationID = SpUtil.getString("registrationID") ?: ""
            if (mRegistrationID.isEmpty()) {
                return@launch
            }
            commonService.pushBind(PushBindParam(mRegistrationID, "brinomex"))
                .serverRsp()
        }
    }

}
