package com.garrivik.business_login.model

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.BaseModel
import com.garrivik.lib_common.net.model.ApiErrorResponse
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
import com.garrivik.lib_service.http.req.PhoneLoginParam
import com.garrivik.lib_service.http.resp.CreatorInfo
import com.garrivik.lib_service.http.resp.RefreshTokenResp
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.UserManager
import com.garrivik.track.TrackEventName
import com.google.gson.Gson
import java.net.UnknownHostException
import java.util.UUID
import java.util.concurrent.CancellationException
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import unnamed.serverData
import unnamed.serverRsp

class LoginModel {
    private val profileService: ProfileService = HttpManager.profileService
    private val commonService: CommonService = HttpManager.commonService
    private val userInfoLiveData = MutableLiveData<CreatorInfo>()

    suspend fun phoneLogin(param: PhoneLoginParam) {
        try {
            // 将参数对象的字段拼接为查询串
            val clazz = param::class.java
            // The query string follows the order of declaredFields, which the JVM does not
            // guarantee. Each value goes in through toString() without encoding, so a null field
            // becomes "null".
            val fields = clazz.declaredFields
            val parms = fields.joinToString("&") { field ->
                field.isAccessible = true
                val value = field.get(param)
                "${field.name}=${value}"
            }
            val url = "/oauth/token?${parms}"
            val result = profileService.getToken(url).serverRsp()
            when (result) {
                is ApiSuccessResponse<RefreshTokenResp> -> {
                    val body = result.body
                    // The token endpoint can succeed with no token and an error_description. Only
                    // that case stops here. If both are null, the flow carries on.
                    if (body.access_token == null && body.error_description != null) {
                        ToastUtil.show(body.error_description)
                        return
                    }
                    // The timestamp and a fresh uuid are set before serialising, so the saved JSON
                    // carries them.
                    body.currentTime = SZDateUtils.timestamp()
                    body.uuid = UUID.randomUUID().toString()
                    val json = Gson().toJson(body)
                    // The token and the login flag are stored before the profile request. They
                    // stay set even if that request fails later.
                    SpUtil.put("kUserCenterAccessTokenData", json)
                    SpUtil.put("kIsLogin", true)

                    val response = commonService.getCreatorSelfProfile().serverData()

                    if (response.succeeded) {
                        val data =
                            (response as DataResult.Success).data as BaseModel<CreatorInfo>
                        if (data.code == 0) {
                            val userInfo = data.data
                            val msg = data.msg
                            // A null profile throws here. The outer catch only logs it, and
                            // nothing is posted or tracked.
                            getUserInfoLiveData().postValue(userInfo!!)
                            getLoginLiveData().postValue(result.body)
                            // 登录方式
                            getLoginStyleLiveData().postValue(SZLoginStyle.phone.ordinal)
                            SpUtil.put("kLoginStyle", SZLoginStyle.phone.ordinal)
                            SpUtil.put("kUid", userInfo.userId)
                            pushBind()
                            // 发送登录成功的event
                            EventBus.getDefault().post(LoginEvent(true))
                            SZTrackManager.instance.trackAction(
                                TrackEventName.EVENT_NAME_LOGIN_STATUS,
                                "login_page",
                                properties = mapOf<String, String>(
                                    "status" to "success",
                                    "stage" to "loginFinish",
                                    "msg" to "success",
                                    "response_ts" to (System.currentTimeMillis() - UserManager.startLogin).toString()
                                ),
                                immediate = true
                            )
                        }
                        // This is a separate check, but the success branch never changes code, so
                        // only one branch runs.
                        if (data.code != 0) {
                            // 从错误信息中取出提示文案，取不到时使用默认提示
                            try {
                                // Field errors are tried in a fixed order: captcha, mobile,
                                // username, email. Only the first message of the first key found
                                // is used.
                                val errors = data.errors
                                if (errors is Map<*, *>) {
                                    if (errors.containsKey("captcha")) {
                                        val captcha = errors["captcha"]
                                        if (captcha is List<*>) {
                                            // An empty list makes first() throw, and a non-String
                                            // element fails the cast. Both land in the catch
                                            // below.
                                            data.msg = captcha.first() as String? ?: ""
                                        }
                                    } else if (errors.containsKey("mobile")) {
                                        val mobile = errors["mobile"]
                                        if (mobile is List<*>) {
                                            data.msg = mobile.first() as String? ?: ""
                                        }
                                    } else if (errors.containsKey("username")) {
                                        val username = errors["username"]
                                        if (username is List<*>) {
                                            data.msg = username.first() as String? ?: ""
                                        }
                                    } else if (errors.containsKey("email")) {
                                        val email = errors["email"]
                                        if (email is List<*>) {
                                            data.msg = email.first() as String? ?: ""
                                        }
                                    } else {
                                        // With none of the known keys present, the message is
                                        // cleared so the default tip is used below.
                                        data.msg = ""
                                    }
                                } else {
                                    // Without an errors map, the text falls back from
                                    // error_description to message to the existing msg.
                                    data.msg = data.error_description ?: data.message ?: data.msg
                                }
                            } catch (e: Exception) {
                                data.msg =
                                    DynamicI18n.resolve(
                                        "apiTip5",
                                        BaseApplication.instance!!.getString(
                                            R.string.apiTip5
                                        )
                                    )
                            }
                            // Any path that left msg empty ends with the default apiTip5 text.
                            if (data.msg.isEmpty()) {
                                data.msg = DynamicI18n.resolve(
                                    "apiTip5",
                                    BaseApplication.instance!!.getString(R.string.apiTip5)
                                )
                            }
                            val code = data.code
                            val message = data.msg
                            SZTrackManager.instance.trackAction(
                                TrackEventName.EVENT_NAME_LOGIN_STATUS,
                                "login_page",
                                properties = mapOf<String, String>(
                                    "status" to "fail",
                                    "stage" to "getUserInfo",
                                    "msg" to "${message}",
                                    "response_ts" to (System.currentTimeMillis() - UserManager.startLogin).toString()
                                ),
                                immediate = true
                            )
                        }
                    }

                    // Cancelled requests are not tracked as login failures.
                    if (response is DataResult.Error) {
                        if (response.exception !is CancellationException) {
                            SZTrackManager.instance.trackAction(
                                TrackEventName.EVENT_NAME_LOGIN_STATUS,
                                "login_page",
                                properties = mapOf<String, String>(
                                    "status" to "fail",
                                    "stage" to "getUserInfo",
                                    "msg" to "failure",
                                    "response_ts" to (System.currentTimeMillis() - UserManager.startLogin).toString()
                                ),
                                immediate = true
                            )
                        }
                    }
                }

                else -> {
                    try {
                        // The error message is read as a JSON body, and "message" is preferred
                        // over "error_description". A body that is not JSON is only logged, and
                        // the failure is still tracked below.
                        val errorBody = (result as ApiErrorResponse<RefreshTokenResp>).message
                        val jsonObject = JSONObject(errorBody)
                        val message = jsonObject.optString("message")
                        val err = jsonObject.optString("error_description")
                        val msg = if (TextUtils.isEmpty(message)) err else message
                        ToastUtil.show(msg)
                    } catch (e: Exception) {
                        LogUtils.e(e.message)
                    }

                    SZTrackManager.instance.trackAction(
                        TrackEventName.EVENT_NAME_LOGIN_STATUS,
                        "login_page",
                        properties = mapOf<String, String>(
                            "status" to "fail",
                            "stage" to "oauthToken",
                            "msg" to "failure",
                            "response_ts" to (System.currentTimeMillis() - UserManager.startLogin).toString()
                        ),
                        immediate = true
                    )
                }
            }
        } catch (e: Exception) {
            // Only an unresolved host shows the network tip. Every other exception is just logged.
            if (e is UnknownHostException) {
                ToastUtil.show(
                    I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "apiTip2"
                    ) ?: ""
                )
            }
            LogUtils.e(e)
        }
    }

}
