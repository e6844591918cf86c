package com.garrivik.business_login.model

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.launchMain
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.model.ApiSuccessResponse
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.ProfileService
import com.garrivik.lib_service.http.req.PhoneCodeParam
import com.garrivik.lib_service.http.req.SendEmailCodeParam
import com.garrivik.lib_service.http.resp.CreatorInfo
import com.garrivik.lib_service.http.resp.PhoneCodeResp
import com.garrivik.lib_service.http.resp.RefreshTokenResp
import com.garrivik.lib_service.http.resp.ThirdLoginModel
import com.garrivik.lib_service.http.resp.WxAuthResp
import com.garrivik.lib_service.message.MessageSender
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.serverData
import unnamed.serverRsp

class LoginModel(
    private val profileService: ProfileService,
    private val commonService: CommonService,
    private val messageSender: MessageSender
) {

    val loginLiveData = SingleLiveData<RefreshTokenResp>()
    val userInfoLiveData = MutableLiveData<CreatorInfo>()
    val loginStyleLiveData = MutableLiveData<Int>()
    val isShowScoreLiveData = SingleLiveData<Boolean>()
    val isShowMallLiveData = SingleLiveData<Boolean>()
    /**
     * The email result callbacks are launched on this scope, so they run on the main thread.
     */
    val coroutineScope = CoroutineScope(Dispatchers.Main)
    val ioScope = CoroutineScope(Dispatchers.IO)
    val questionCompleteLiveData = SingleLiveData<Boolean>()
    val loginThirdAppLv = MutableLiveData<List<ThirdLoginModel>>()
    val wxLoginApiLv = SingleLiveData<WxAuthResp>()

    /**
     * Any response that is not an ApiSuccessResponse fails the cast and is only logged, so
     * phoneCodeResultAction and next are not called.
     */
    suspend fun getPhoneCode(phoneCodeParam: PhoneCodeParam, next: () -> Unit) {
        try {
            val result = serverRsp(profileService.getPhoneCode(phoneCodeParam)) as ApiSuccessResponse<PhoneCodeResp>
            launchMain({ phoneCodeResultAction(result, next) })
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    /**
     * Requests an email code. Code 0 runs emailSuccessAction(next). Any other code runs
     * emailFailureAction with a message that is never empty. A DataResult.Error runs
     * emailExceptionAction. Errors thrown outside these paths are only logged.
     */
    suspend fun getEmailCode(emailCodeParam: SendEmailCodeParam, next: () -> Unit) {
        try {
            val emailCodePolicy = serverData(
                profileService
                    .sendEmailCode(emailCodeParam)
            )
            if (emailCodePolicy.succeeded) {
                val emailCodeResp = (emailCodePolicy as DataResult.Success).data
                if (emailCodeResp.code == 0) {
                    emailCodeResp.code
                    emailCodeResp.data
                    emailCodeResp.msg
                    coroutineScope.launch { emailSuccessAction(next) }
                }
                if (emailCodeResp.code != 0) {
                    try {
                        // The first matching key wins, checked in the order captcha, mobile,
                        // username, email, and only the first message in its list is shown. An
                        // empty list makes first() throw, and that throw is caught below, so
                        // apiTip5 is shown instead.
                        if (emailCodeResp.errors is Map<*, *>) {
                            if ((emailCodeResp.errors as Map<*, *>).containsKey("captcha")) {
                                if ((emailCodeResp.errors as Map<*, *>)["captcha"] is List<*>) {
                                    val captchas =
                                        (emailCodeResp.errors as Map<*, *>)["captcha"] as? List<*>
                                    emailCodeResp.msg = captchas?.first() as String? ?: ""
                                }
                            } else if ((emailCodeResp.errors as Map<*, *>).containsKey("mobile")) {
                                if ((emailCodeResp.errors as Map<*, *>)["mobile"] is List<*>) {
                                    val mobiles =
                                        (emailCodeResp.errors as Map<*, *>)["mobile"] as? List<*>
                                    emailCodeResp.msg = mobiles?.first() as String? ?: ""
                                }
                            } else if ((emailCodeResp.errors as Map<*, *>).containsKey("username")) {
                                if ((emailCodeResp.errors as Map<*, *>)["username"] is List<*>) {
                                    val usernames = (emailCodeResp.errors as Map<*, *>)["username"] as? List<*>
                                    emailCodeResp.msg = usernames?.first() as String? ?: ""
                                }
                            } else if ((emailCodeResp.errors as Map<*, *>).containsKey("email")) {
                                val emails = (emailCodeResp.errors as Map<*, *>)["email"]
                                if (emails is List<*>) {
                                    emailCodeResp.msg = emails.first() as String? ?: ""
                                }
                            } else {
                                emailCodeResp.msg = ""
                            }
                        } else {
                            // When errors is not a map, error_description takes priority over
                            // message. If neither is set, msg keeps the value the server sent.
                            emailCodeResp.msg = if (emailCodeResp.error_description != null) {
                                emailCodeResp.msg = emailCodeResp.error_description!!
                                if (emailCodeResp.msg != null) {
                                    emailCodeResp.msg!!
                                } else if (emailCodeResp.message != null) {
                                    emailCodeResp.msg = emailCodeResp.message!!
                                    if (emailCodeResp.msg != null) {
                                        emailCodeResp.msg!!
                                    } else {
                                        emailCodeResp.msg!!
                                    }
                                } else {
                                    emailCodeResp.msg!!
                                }
                            } else if (emailCodeResp.message != null) {
                                emailCodeResp.msg = emailCodeResp.message!!
                                if (emailCodeResp.msg != null) {
                                    emailCodeResp.msg!!
                                } else {
                                    emailCodeResp.msg!!
                                }
                            } else {
                                emailCodeResp.msg!!
                            }
                        }
                    } catch (e: Exception) {
                        // Any cast or lookup failure while reading the error fields ends here, so
                        // the user still gets a generic message.
                        emailCodeResp.msg =
                            DynamicI18n.resolve(
                                "apiTip5",
                                BaseApplication.instance!!.getString(R.string.apiTip5)
                            ) // 赋值
                    }

                    // If nothing was found, or a matching key gave no list, msg may still be
                    // empty. The localized apiTip5 text is used then, with the bundled string as
                    // the default.
                    if (emailCodeResp.msg.isEmpty()) {
                        emailCodeResp.msg =
                            DynamicI18n.resolve(
                                "apiTip5",
                                BaseApplication.instance!!.getString(R.string.apiTip5)
                            )
                    }
                    emailCodeResp.code
                    // msg is read here, before launching, so the failure callback gets the message
                    // as resolved at this point.
                    val msg = emailCodeResp.msg
                    coroutineScope.launch { emailFailureAction(msg) }
                }
            }
            if (emailCodePolicy is DataResult.Error) {
                // Cancellation is not reported as a failure. On the JVM the coroutine
                // CancellationException is this same java.util.concurrent type, so a cancelled
                // request ends without calling emailExceptionAction.
                if (emailCodePolicy.exception !is CancellationException)
                    coroutineScope.launch { emailExceptionAction(emailCodePolicy.exception) }
            }

        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

}
