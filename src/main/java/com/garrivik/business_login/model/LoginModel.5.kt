package com.garrivik.business_login.model

import androidx.core.os.bundleOf
import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.BaseModel
import com.garrivik.lib_common.net.model.ApiErrorResponse
import com.garrivik.lib_common.net.model.ApiSuccessResponse
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.ProfileService
import com.garrivik.lib_service.http.req.SearchWxInfoParam
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.UserManager
import com.garrivik.router.BusinessRoute
import com.garrivik.track.TrackEventName
import java.util.concurrent.CancellationException
import unnamed.serverData
import unnamed.serverRsp

class LoginModel(
    private val profileService: ProfileService,
    private val commonService: CommonService
) {

    /**
     * 微信登录
     */
    suspend fun wechatLoginAuth(code: String) {
        try {
            val weChatAuth = commonService.getWeChatAuth(
                    "YOUR_WECHAT_APP_ID",
                    "YOUR_WECHAT_APP_SECRET",
                    code,
                    "authorization_code"
            )
            val response = weChatAuth.serverRsp()
            if (response is ApiSuccessResponse) {
                // Without a unionid the flow stops silently, with no toast and no tracking event.
                if (response.body.unionid.isNullOrEmpty()) {
                    return
                }
                val result = profileService.searchWeChatInfo(SearchWxInfoParam(response.body.unionid ?: "")).serverData()
                if (result.succeeded) {
                    // succeeded is taken to mean a Success result, so this cast relies on it.
                    val data = (result as DataResult.Success<BaseModel<Any>>).data
                    if (data.code == 0) {
                        // A null data payload means the account has no bound phone, so the WeChat
                        // tokens go to the bind page instead.
                        if (data.data != null) {                                          //已注册&已绑定手机号
                            wxLoginApiLv.postValue(response.body)
                        } else {                                                          //已注册&未绑定手机号（跳转绑定手机号页面）
                            //保存所需 access_token + openid + unionid
                            BusinessRoute.routeRetainWithBundle(
                                    "/login/bindPhone",
                                    bundleOf(
                                            "access_token" to (response.body.access_token ?: ""),
                                            "openid" to (response.body.openid ?: ""),
                                            "unionid" to (response.body.unionid ?: "")
                                    )
                            )
                        }
                    } else if (data.code != 0) {
                        // An empty error list or a non-String first element throws here; the catch
                        // below turns that into the generic apiTip5 text.
                        try {
                            val errors = data.errors as? Map<String, Any>
                            if (errors != null) {
                                // Only the first key found is used, checked in the order captcha,
                                // mobile, username, email, and only its first message is shown.
                                if (errors.containsKey("captcha")) {
                                    if (errors["captcha"] is List<*>) {
                                        val list = errors["captcha"] as? List<*>
                                        data.msg = (list?.first() as String?) ?: ""
                                    }
                                } else if (errors.containsKey("mobile")) {
                                    if (errors["mobile"] is List<*>) {
                                        val list = errors["mobile"] as? List<*>
                                        data.msg = (list?.first() as String?) ?: ""
                                    }
                                } else if (errors.containsKey("username")) {
                                    if (errors["username"] is List<*>) {
                                        val list = errors["username"] as? List<*>
                                        data.msg = (list?.first() as String?) ?: ""
                                    }
                                } else if (errors.containsKey("email")) {
                                    if (errors["email"] is List<*>) {
                                        val list = errors["email"] as? List<*>
                                        data.msg = (list?.first() as String?) ?: ""
                                    }
                                } else {
                                    // Errors under any other key clear the message, so the generic
                                    // text below is shown instead.
                                    data.msg = ""
                                }
                            } else {
                                // error_description wins over message; if both are null the
                                // server's msg is kept.
                                data.msg = data.error_description?.let {
                                    data.msg = it
                                    data.msg
                                } ?: data.message?.let {
                                    data.msg = it
                                    data.msg
                                } ?: data.msg
                            }
                        } catch (e: Exception) {
                            data.msg = DynamicI18n.resolve(
                                    "apiTip5",
                                    BaseApplication.getInstance()!!.getString(R.string.apiTip5)
                            )
                        }
                        // Covers an empty message from any branch above, so the toast never shows
                        // blank text.
                        if (data.msg.isEmpty()) {
                            data.msg = DynamicI18n.resolve(
                                    "apiTip5",
                                    BaseApplication.getInstance()!!.getString(R.string.apiTip5)
                            )
                        }
                        ToastUtil.show(data.msg)
                    }
                }
                // Cancellation is not logged as a login failure.
                if (result is DataResult.Error && result.exception !is CancellationException) {
                    LogUtils.e("wechatLoginAuth onFailure")
                }
            } else if (response is ApiErrorResponse) {
                // A failed WeChat token exchange shows a toast and reports the failure at once,
                // with the elapsed time since UserManager.startLogin in milliseconds.
                ToastUtil.show(I18nTextFinder.findText(BaseApplication.getInstance()!!, "phoneLoginTip4"))
                // 上报登录状态
                SZTrackManager.instance.trackAction(
                        TrackEventName.EVENT_NAME_LOGIN_STATUS,
                        "login_page",
                        properties = mapOf(
                                "status" to "fail",
                                "stage" to "oauthTokenWechat",
                                "msg" to "failure",
                                "response_ts" to (System.currentTimeMillis() - UserManager.startLogin).toString()
                        ),
                        immediately = true
                )
            }
        } catch (e: Exception) {
            // Any exception above is logged here and not passed on to the caller.
            LogUtils.e(e)
        }
    }
}
