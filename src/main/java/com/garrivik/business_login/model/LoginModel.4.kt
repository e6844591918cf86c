package com.garrivik.business_login.model

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.RegexUtils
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

import java.net.URLEncoder
import java.net.UnknownHostException
import java.util.UUID
import java.util.concurrent.CancellationException

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

import unnamed.serverData
import unnamed.serverRsp

/**
 * <pre>
 *     desc   : login 业务实现
 * </pre>
 */
class LoginModel(private val profileService: ProfileService, private val commonService: CommonService, private val userInfoLiveData: MutableLiveData<CreatorInfo>, private val loginStyleLiveData: MutableLiveData<Int>) {

    // 密码登录
    suspend fun pwdLogin(param: PhoneLoginParam) {
        try {
            // Builds the query string from every declared field of the login parameters
            val params = param::class.java.declaredFields.joinToString(separator = "&") {
                it.isAccessible = true
                val name: String = it.name
                // A null field is sent as an empty value, giving "name=" rather than "name=null".
                val value: Any = it.get(param) ?: ""
                return@joinToString "${URLEncoder.encode(name, "UTF-8")}=${URLEncoder.encode(value.toString(), "UTF-8")}"
            }
            val url = "/oauth/token?$params"
            val pwdLoginResp = profileService.getToken(url).serverRsp()
            if (pwdLoginResp is ApiSuccessResponse) {
                val res: RefreshTokenResp = pwdLoginResp.body
                // This counts as a rejection only when the token is missing and a description is
                // present.
                if (res.access_token == null && res.error_description != null) {
                    ToastUtil.show(res.error_description)
                } else {
                    res.let {
                        // The receive time and a fresh uuid are set before serialising, so they
                        // are part of the stored JSON.
                        it.currentTime = SZDateUtils.timestamp()
                        it.uuid = UUID.randomUUID().toString()
                    }
                    // The token and login flag are saved before the profile request, so a failing
                    // profile fetch leaves them in place.
                    SpUtil.put("kUserCenterAccessTokenData", Gson().toJson(res))
                    SpUtil.put("kIsLogin", true)
                    // Any username that is not an email is treated as phone login.
                    if (RegexUtils.isEmail(param.username)) {
                        loginStyleLiveData.postValue(SZLoginStyle.email.ordinal)
                        // The enum ordinal is what gets persisted, so reordering SZLoginStyle
                        // changes the meaning of stored values.
                        SpUtil.put("kLoginStyle", SZLoginStyle.email.ordinal)
                    } else {
                        loginStyleLiveData.postValue(SZLoginStyle.phone.ordinal)
                        SpUtil.put("kLoginStyle", SZLoginStyle.phone.ordinal)
                    }
                    val bindResult = commonService.getCreatorSelfProfile().serverData() // 获取用户信息
                    if (bindResult.succeeded) {
                        val res: BaseModel<CreatorInfo> = (bindResult as DataResult.Success).data
                        if (res.code == 0) {
                            val creatorInfo = res.data
                            // If the profile data is null, this throws, and the outer catch only
                            // logs it, with no toast.
                            getUserInfoLiveData().postValue(creatorInfo!!)
                            getLoginLiveData().postValue(pwdLoginResp.body)
                            SpUtil.put("kUid", creatorInfo.userId)
                            pushBind()
                            EventBus.getDefault().post(LoginEvent(true))
                            SZTrackManager.getInstance().trackAction(
                                TrackEventName.EVENT_NAME_LOGIN_STATUS, "login_page",
                                extra = mapOf(
                                    "status" to "success", "stage" to "loginFinish", "msg" to "success",
                                    "response_ts" to (System.currentTimeMillis() - UserManager.startLogin).toString()
                                ),
                                immediate = true
                            )
                        }
                        if (res.code != 0) {
                            // Error keys are checked in the fixed order captcha, mobile, username,
                            // email, and the first list found supplies the message.
                            val msg = if (res.errors is Map<*, *>) {
                                val errors = res.errors as? Map<String, Any>
                                try {
                                    if (errors?.containsKey("captcha") == true) {
                                        if (errors?.get("captcha") is List<*>) {
                                            // On an empty list, first() throws, and the catch
                                            // below falls back to the apiTip5 text.
                                            res.msg = (errors?.get("captcha") as? List<String>)?.first()
                                                    ?: ""
                                        }
                                        ""
                                    } else if (errors?.containsKey("mobile") == true) {
                                        if (errors?.get("mobile") is List<*>) {
                                            res.msg = (errors?.get("mobile") as? List<String>)?.first()
                                                    ?: ""
                                        }
                                        ""
                                    } else if (errors?.containsKey("username") == true) {
                                        if (errors?.get("username") is List<*>) {
                                            res.msg = (errors?.get("username") as? List<String>)?.first()
                                                    ?: ""
                                        }
                                        ""
                                    } else if (errors?.containsKey("email") == true) {
                                        if (errors?.get("email") is List<*>) {
                                            res.msg = (errors?.get("email") as? List<String>)?.first()
                                                    ?: ""
                                        }
                                        ""
                                    } else {
                                        res.msg = ""
                                        ""
                                    }
                                } catch (e: Exception) {
                                    res.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                                    ""
                                }
                            } else {
                                try {
                                    // This prefers error_description, then message, and otherwise
                                    // keeps the existing msg.
                                    res.msg = res.error_description?.let { res.msg = it
                                        res.msg
                                    }  ?: res.message?.let { res.msg = it
                                        res.msg
                                    } ?: res.msg
                                    ""
                                } catch (e: Exception) {
                                    res.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                                    ""
                                }
                            }
                            // An empty message is replaced by the localized apiTip5 text, so the
                            // tracked msg is never blank.
                            if (res.msg.isEmpty()) {
                                res.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                            }
                            // response_ts is the elapsed milliseconds since
                            // UserManager.startLogin; for example, a start of 1000 and a now of
                            // 1850 give "850".
                            SZTrackManager.getInstance().trackAction(
                                TrackEventName.EVENT_NAME_LOGIN_STATUS, "login_page",
                                extra = mapOf(
                                    "status" to "fail", "stage" to "getUserInfo", "msg" to res.msg,
                                    "response_ts" to (System.currentTimeMillis() - UserManager.startLogin).toString()
                                ),
                                immediate = true
                            )
                        }
                    } else if (bindResult is DataResult.Error && bindResult.exception !is CancellationException) { // 协程被取消时不做处理
                        // Failures other than cancellation are tracked at the getUserInfo stage
                        // with only a generic "failure" message.
                        SZTrackManager.getInstance().trackAction(
                            TrackEventName.EVENT_NAME_LOGIN_STATUS, "login_page",
                            extra = mapOf(
                                "status" to "fail", "stage" to "getUserInfo", "msg" to "failure",
                                "response_ts" to (System.currentTimeMillis() - UserManager.startLogin).toString()
                            ),
                            immediate = true
                        )
                    }
                }
            } else {
                try {
                    val errorMsg = (pwdLoginResp as ApiErrorResponse<RefreshTokenResp>).message
                    // The error body is expected to be JSON; a non-JSON body throws here, is only
                    // logged, and tracking still runs.
                    var message = JSONObject(errorMsg)
                    val errorMessage = message.optString("message")
                    val errorDescriptionMessage = message.optString("error_description")
                    // optString returns "" for a missing key, so "message" wins when present and
                    // error_description is the fallback.
                    ToastUtil.show(if (TextUtils.isEmpty(errorMessage)) errorDescriptionMessage else errorMessage)
                } catch (e: Exception) {
                    LogUtils.e(e.message)
                }
                SZTrackManager.getInstance().trackAction(
                    TrackEventName.EVENT_NAME_LOGIN_STATUS, "login_page",
                    extra = mapOf(
                        "status" to "fail", "stage" to "oauthToken", "msg" to "failure",
                        "response_ts" to (System.currentTimeMillis() - UserManager.startLogin).toString()
                    ),
                    immediate = true
                )
            }
        } catch (e: Exception) {
            // Only an unknown host shows a toast; every other exception is only logged.
            if (e is UnknownHostException) {
                ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "apiTip2") ?: "")
            }
            LogUtils.e(e)
        }
    }
}
