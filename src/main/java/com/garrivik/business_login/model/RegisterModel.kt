/*
 * Sends an email verification code and registers a user by email through the injected profile
 * service, and reports each outcome as a boolean on a one-shot live data that callers observe.
 * Both suspend methods take the same path: call the service, unwrap the reply with serverData, and
 * post true when the body's code is 0. On any other code they build a user-facing message from the
 * body's errors map, error_description or message, fall back to the localized apiTip5 text, show
 * it as a toast and post false. Failed calls post false unless the coroutine was cancelled.
 */
package com.garrivik.business_login.model

import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.BaseModel
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.ProfileService
import com.garrivik.lib_service.http.req.EmailRegisterParam
import com.garrivik.lib_service.http.req.SendEmailCodeParam
import java.util.concurrent.CancellationException
import unnamed.serverData

/**
 * Holds no state besides the two live data fields, each written only by its own method, so
 * sendCode and register can run in any order.
 */
class RegisterModel(private val profileService: ProfileService) {

    /**
     * 发送验证码给用户(邮箱注册)
     */
    val sendCodeLv: SingleLiveData<Boolean> = SingleLiveData()
    suspend fun sendCode(param: SendEmailCodeParam) {
        val result = profileService.sendEmailCode(param).serverData()
        if(result.succeeded){
            // The cast relies on succeeded meaning the result is a Success that carries a
            // BaseModel body.
            val datas = (result as DataResult.Success<BaseModel<Any>>).data
            if (datas.code == 0) {
                val code = datas.code
                val data = datas.data
                val msg = datas.msg
                sendCodeLv.postValue(true)
            }

            // This is a separate check rather than an else, but since code cannot be both 0 and
            // non-zero, exactly one branch posts a value for a successful call.
            if (datas.code != 0) {
                try {
                    if (datas.errors is Map<*, *>) {
                        // Take the first message of the first known field that reports an error
                        datas.msg = if ((datas.errors as Map<*, *>).containsKey("captcha")) {
                            // If the field's value is not a list, the server's msg is kept. An
                            // empty list makes first() throw, and so does a non-String entry, and
                            // the catch below then supplies apiTip5. For example, errors =
                            // {"email": ["taken"]} gives msg "taken". A map with none of the four
                            // keys sets msg to "", which the empty check further down replaces.
                            if ((datas.errors as Map<*, *>)["captcha"] is List<*>) {
                                (((datas.errors as Map<*, *>)["captcha"] as? List<*>)?.first() as String?)
                                    ?: ""
                            } else datas.msg
                        } else if ((datas.errors as Map<*, *>).containsKey("mobile")) {
                            if ((datas.errors as Map<*, *>)["mobile"] is List<*>) {
                                (((datas.errors as Map<*, *>)["mobile"] as? List<*>)?.first() as String?)
                                    ?: ""
                            } else datas.msg
                        } else if ((datas.errors as Map<*, *>).containsKey("username")) {
                            if ((datas.errors as Map<*, *>)["username"] is List<*>) {
                                (((datas.errors as Map<*, *>)["username"] as? List<*>)?.first() as String?)
                                    ?: ""
                            } else datas.msg
                        } else if ((datas.errors as Map<*, *>).containsKey("email")) {
                            if ((datas.errors as Map<*, *>)["email"] is List<*>) {
                                (((datas.errors as Map<*, *>)["email"] as? List<*>)?.first() as String?)
                                    ?: ""
                            } else datas.msg
                        } else ""
                    } else {
                        // Without an errors map, error_description wins over message. When both
                        // are null, the server's original msg stays.
                        val errorDescription = datas.error_description
                        if (errorDescription != null) {
                            datas.msg = errorDescription
                        } else {
                            val message = datas.message
                            if (message != null) {
                                datas.msg = message
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any failure while reading errors, such as a bad cast or an empty list, ends
                    // here. The bundled R.string.apiTip5 is passed to DynamicI18n.resolve
                    // alongside the "apiTip5" key.
                    datas.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5)
                    )
                }

                // This covers a null or empty msg from the server, or an empty string from the
                // errors lookup above, so the toast never shows blank text.
                if (datas.msg.isNullOrEmpty()) {
                    datas.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5)
                    )
                }
                val code = datas.code
                var msg = datas.msg
                // The toast is shown before false is posted, so the message appears even if no
                // observer is active.
                ToastUtil.show(msg)
                sendCodeLv.postValue(false)
            }

        }
        // A failed call posts false so the UI can leave its waiting state. A CancellationException
        // posts nothing, so observers of a cancelled request get no value.
        if(result is DataResult.Error){
            if(result.exception !is CancellationException){
                sendCodeLv.postValue(false)
            }
        }
    }

    /**
     * 用户注册(邮箱注册)
     */
    val registerLv: SingleLiveData<Boolean> = SingleLiveData()
    /**
     * Uses the same success, error-message and cancellation handling as sendCode, but calls
     * registerByEmail and posts to registerLv.
     */
    suspend fun register(param: EmailRegisterParam) {
        val result = profileService.registerByEmail(param).serverData()
        if(result.succeeded){
            val datas = (result as DataResult.Success<BaseModel<Any>>).data
            if (datas.code == 0) {
                val code = datas.code
                val data = datas.data
                val msg = datas.msg
                registerLv.postValue(true)
            }

            // Builds the message in the same order as sendCode: first the captcha, mobile,
            // username or email field in errors, then error_description or message, then apiTip5.
            if (datas.code != 0) {
                try {
                    if (datas.errors is Map<*, *>) {
                        // Take the first message of the first known field that reports an error
                        datas.msg = if ((datas.errors as Map<*, *>).containsKey("captcha")) {
                            // A non-list value keeps msg as it is, while an empty list or a
                            // non-String entry falls through to the catch and its apiTip5 text.
                            if ((datas.errors as Map<*, *>)["captcha"] is List<*>) {
                                (((datas.errors as Map<*, *>)["captcha"] as? List<*>)?.first() as String?)
                                    ?: ""
                            } else datas.msg
                        } else if ((datas.errors as Map<*, *>).containsKey("mobile")) {
                            if ((datas.errors as Map<*, *>)["mobile"] is List<*>) {
                                (((datas.errors as Map<*, *>)["mobile"] as? List<*>)?.first() as String?)
                                    ?: ""
                            } else datas.msg
                        } else if ((datas.errors as Map<*, *>).containsKey("username")) {
                            if ((datas.errors as Map<*, *>)["username"] is List<*>) {
                                (((datas.errors as Map<*, *>)["username"] as? List<*>)?.first() as String?)
                                    ?: ""
                            } else datas.msg
                        } else if ((datas.errors as Map<*, *>).containsKey("email")) {
                            if ((datas.errors as Map<*, *>)["email"] is List<*>) {
                                (((datas.errors as Map<*, *>)["email"] as? List<*>)?.first() as String?)
                                    ?: ""
                            } else datas.msg
                        } else ""
                    } else {
                        val errorDescription = datas.error_description
                        if (errorDescription != null) {
                            datas.msg = errorDescription
                        } else {
                            val message = datas.message
                            if (message != null) {
                                datas.msg = message
                            }
                        }
                    }
                } catch (e: Exception) {
                    datas.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5)
                    )
                }

                if (datas.msg.isNullOrEmpty()) {
                    datas.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5)
                    )
                }
                val code = datas.code
                var msg = datas.msg
                ToastUtil.show(msg)
                registerLv.postValue(false)

            }

        }
        // Cancelled requests post nothing, while every other error posts false to registerLv.
        if(result is DataResult.Error){
            if(result.exception !is CancellationException){
                registerLv.postValue(false)
            }
        }
    }
}
