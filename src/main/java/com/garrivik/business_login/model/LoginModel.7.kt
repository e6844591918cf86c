package com.garrivik.business_login.model

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.BaseModel
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.ProfileService
import com.garrivik.lib_service.http.req.WxBindPhoneParam
import com.garrivik.lib_service.http.resp.SystemConfigModel
import com.garrivik.lib_service.http.resp.ThirdLoginModel
import com.garrivik.lib_service.http.resp.WxAuthResp
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.SZLocaleLangCode
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.lib_service.util.UserManager
import com.google.gson.Gson
import java.util.concurrent.CancellationException
import unnamed.serverData

/**
 * Wraps login-related requests. Results are delivered with postValue, so both functions may run
 * off the main thread.
 */
class LoginModel {

    private val profileService =
        serviceProvider.provide(ProfileService::class.java)

    private val commonService =
        serviceProvider.provide(CommonService::class.java)

    /**
     * SingleLiveData here, while loginThirdAppLv is a plain MutableLiveData and hands its last
     * list to new observers.
     */
    val questionCompleteLiveData : SingleLiveData<Boolean> = SingleLiveData()

    val loginThirdAppLv : MutableLiveData<List<ThirdLoginModel>> = MutableLiveData()

    val wxLoginApiLv : SingleLiveData<WxAuthResp> = SingleLiveData()

    /**
     * 绑定手机号
     */
    suspend fun bindPhone(param: WxBindPhoneParam) {
        try {
            val result = profileService.bindPhone(param).serverData()

            if (result.succeeded) {
                val data = (result as DataResult.Success<BaseModel<Any>>).data
                if (data.code == 0) {
                    // 请求成功
                    val wxAuthResp = WxAuthResp()
                    // The observer gets the token and openid from the request, not from the
                    // response, so the caller can continue WeChat login with the same credentials.
                    wxAuthResp.access_token = param.wechatAccessToken
                    wxAuthResp.openid = param.wechatOpenid
                    wxLoginApiLv.postValue(wxAuthResp)
                }
                if (data.code != 0) {
                    // 请求失败，从错误信息中取出提示文案
                    try {
                        // Only the first key present is used, in the order captcha, mobile,
                        // username, email. If that key's value is not a List, msg is left as the
                        // server sent it. A map with none of these keys clears msg so that apiTip5
                        // is used.
                        if (data.errors is Map<*, *>) {
                            if ((data.errors as Map<*, *>).containsKey("captcha")) {
                                if ((data.errors as Map<*, *>)["captcha"] is List<*>) {
                                    // first() throws on an empty list, and a non-String element
                                    // fails the String? cast; both land in the catch below, which
                                    // substitutes apiTip5.
                                    data.msg = ((data.errors as Map<*, *>)["captcha"] as? List<*>)?.first() as String? ?: ""
                                }
                            } else if ((data.errors as Map<*, *>).containsKey("mobile")) {
                                if ((data.errors as Map<*, *>)["mobile"] is List<*>) {
                                    data.msg = ((data.errors as Map<*, *>)["mobile"] as? List<*>)?.first() as String? ?: ""
                                }
                            } else if ((data.errors as Map<*, *>).containsKey("username")) {
                                if ((data.errors as Map<*, *>)["username"] is List<*>) {
                                    data.msg = ((data.errors as Map<*, *>)["username"] as? List<*>)?.first() as String? ?: ""
                                }
                            } else if ((data.errors as Map<*, *>).containsKey("email")) {
                                if ((data.errors as Map<*, *>)["email"] is List<*>) {
                                    data.msg = ((data.errors as Map<*, *>)["email"] as? List<*>)?.first() as String? ?: ""
                                }
                            } else {
                                data.msg = ""
                            }
                        } else {
                            // Precedence is error_description, then message, then the existing
                            // msg. The inner assignments are overwritten by the outer one with the
                            // same value.
                            data.msg = data.error_description?.let {
                                data.msg = it
                                data.msg
                            } ?: data.message?.let {
                                data.msg = it
                                data.msg
                            } ?: data.msg
                        }
                    } catch (e: Exception) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    // Covers an empty list entry, a map with no known key, and a server msg that
                    // is blank.
                    if (data.msg.isEmpty()) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    ToastUtil.show(data.msg)
                }
            }

        } catch (e: Exception) {
            // Failed requests and parsing errors are only logged here, with no toast and nothing
            // posted.
            LogUtils.e(e)
        }
    }

    /**
     * 获取用户配置
     */
    suspend fun getUserConfig() {
        // Unlike bindPhone, there is no try here, so an exception thrown by the request propagates
        // to the caller.
        val result = commonService.getUserConfig(SZUtil.getDefaultCountry()).serverData()

        if (result.succeeded) {
            val baseModel = (result as DataResult.Success<BaseModel<SystemConfigModel>>).data
            if (baseModel.code == 0) {
                // 请求成功
                val data: SystemConfigModel? = baseModel.data
                // 鉴权域名
                val authDomain = when {
                    // An empty string means no auth domain was configured.
                    data?.system?.domainConfig == null -> ""
                    else -> data?.system?.domainConfig?.authDomain ?: ""
                }
                SpUtil.put("kAuthDomain", authDomain)
                // 资料是否完成
                val profileCompleted = data?.user?.profileCompleted ?: true
                SpUtil.put("profileCompleted", profileCompleted)
                // 推荐开关
                val recommendForYourSwitch = data?.user?.recommendForYourSwitch ?: true
                SpUtil.put("kRecommendSwitch", recommendForYourSwitch)

                // 埋点上报配置
                val interval = when {
                    // Defaults when trackConfig or a field is absent: interval 5, size 50, switch
                    // off.
                    data?.system?.trackConfig == null -> 5L
                    else -> data?.system?.trackConfig?.interval ?: 5L
                }
                SpUtil.put("kTrackInterval", interval)
                val size = when {
                    data?.system?.trackConfig == null -> 50
                    else -> data?.system?.trackConfig?.size ?: 50
                }
                SpUtil.put("kTrackSize", size)
                val switch = when {
                    data?.system?.trackConfig == null -> false
                    else -> data?.system?.trackConfig?.switch ?: false
                }
                SpUtil.put("kTrackSwitch", switch)
                // 打印配置
                val printEnable = data?.system?.printDurationSwitch ?: true
                SpUtil.put("kPrintConfigInfoSwitch", printEnable)

                // 搜索收集开关
                val searchCollectionSwitch = data?.system?.searchCollectionSwitch ?: false
                SpUtil.put("kSearchCollectionSwitch", searchCollectionSwitch)

                // This runs after the track interval, size and switch have been written for this
                // response.
                SZTrackManager.instance.resetTrackAlarm()

                // A null payload stores an empty string, so an earlier config is not left behind.
                if (data != null) {
                    val userConfigBean = data!!
                    val gson = Gson()
                    val content = gson.toJson(userConfigBean)
                    SpUtil.put("kUserConfig", content)
                } else {
                    SpUtil.put("kUserConfig", "")
                }

                val user = data?.user
                // False is posted only when the user is logged in and the server explicitly
                // reports an incomplete profile. Missing user data counts as complete.
                if (UserManager.isLogin() && data != null && user != null && !user.profileCompleted) {
                    //已登录但资料未完善
                    questionCompleteLiveData.postValue(data?.user?.profileCompleted ?: true)
                } else {
                    //未登录或已完善资料
                    questionCompleteLiveData.postValue(true)
                }
                var thirdList : MutableList<ThirdLoginModel>

                if (SZLocaleLangCode.isForeign()) {
                    // 海外走配置
                    val supportApps = data?.system?.loginThirdAppConfig?.supportApps
                    // The list index becomes the id. Any name other than "google" gets the
                    // facebook icon. If supportApps is missing, the list is empty.
                    thirdList = supportApps?.mapIndexed{index, it ->
                        ThirdLoginModel(index, it, if (it == "google") R.mipmap.icon_tripartite_google else R.mipmap.icon_tripartite_facebook)
                    }?.toMutableList() ?: mutableListOf()
                } else {
                    // 中国走默认
                    thirdList = mutableListOf(ThirdLoginModel(2, "wechat", R.mipmap.icon_tripartite_wechat))
                }
                loginThirdAppLv.postValue(thirdList)


            } else {
                // 请求失败，从错误信息中取出提示文案
                try {
                    if (baseModel.errors is Map<*, *>) {
                        if ((baseModel.errors as Map<*, *>).containsKey("captcha")) {
                            if ((baseModel.errors as Map<*, *>)["captcha"] is List<*>) {
                                baseModel.msg = ((baseModel.errors as Map<*, *>)["captcha"] as? List<*>)?.first() as String? ?: ""
                            }
                        } else if ((baseModel.errors as Map<*, *>).containsKey("mobile")) {
                            if ((baseModel.errors as Map<*, *>)["mobile"] is List<*>) {
                                baseModel.msg = ((baseModel.errors as Map<*, *>)["mobile"] as? List<*>)?.first() as String? ?: ""
                            }
                        } else if ((baseModel.errors as Map<*, *>).containsKey("username")) {
                            if ((baseModel.errors as Map<*, *>)["username"] is List<*>) {
                                baseModel.msg = ((baseModel.errors as Map<*, *>)["username"] as? List<*>)?.first() as String? ?: ""
                            }
                        } else if ((baseModel.errors as Map<*, *>).containsKey("email")) {
                            if ((baseModel.errors as Map<*, *>)["email"] is List<*>) {
                                baseModel.msg = ((baseModel.errors as Map<*, *>)["email"] as? List<*>)?.first() as String? ?: ""
                            }
                        } else {
                            baseModel.msg = ""
                        }
                    } else {
                        baseModel.msg = baseModel.error_description?.let {
                            baseModel.msg = it
                            baseModel.msg
                        } ?: baseModel.message?.let {
                            baseModel.msg = it
                            baseModel.msg
                        } ?: baseModel.msg
                    }
                } catch (e: Exception) {
                    baseModel.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                }
                if (baseModel.msg.isEmpty()) {
                    baseModel.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                }
                // These are the same fallbacks used on network failure, so observers always
                // receive a value.
                SpUtil.put("profileCompleted", true)
                SpUtil.put("kRecommendSwitch", true)
                SpUtil.put("kUserConfig", "")
                questionCompleteLiveData.postValue(true)

                loginThirdAppLv.postValue(mutableListOf())
            }
        }


        when (result) {
            is DataResult.Success -> {
            }
            is DataResult.Error -> {
                // A cancelled coroutine leaves the stored config alone. Every other failure resets
                // the user-level keys, the same way a non-zero code does below. kAuthDomain and
                // the track keys keep their previous values in both cases.
                if (result.exception !is CancellationException) {
                    //请求失败（取消协程除外）时恢复默认配置
                    SpUtil.put("profileCompleted", true)
                    SpUtil.put("kRecommendSwitch", true)
                    SpUtil.put("kUserConfig", "")
                    questionCompleteLiveData.postValue(true)

                    val thirdList : MutableList<ThirdLoginModel> = mutableListOf()
                    loginThirdAppLv.postValue(thirdList)
                }

            }

        }
    }

}
