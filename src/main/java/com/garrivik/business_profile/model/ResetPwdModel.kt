package com.garrivik.business_profile.model

import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.net.model.ApiErrorResponse
import com.garrivik.lib_common.net.model.ApiSuccessResponse
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.http.ProfileService
import com.garrivik.lib_service.http.req.ChangePwdParam
import org.json.JSONObject
import unnamed.serverRsp

/**
 * Resets the password with the emailed or texted captcha. The outcome goes out through
 * resetPwdLiveData: true once the server accepts the new password, false otherwise.
 */
class ResetPwdModel(private val profileService: ProfileService) {

    val resetPwdLiveData = SingleLiveData<Boolean>()

    suspend fun resetPwd(username: String, captcha: String, password: String) {
        try {
            val response = profileService.changePw(ChangePwdParam(username, captcha, password)).serverRsp()
            if (response is ApiSuccessResponse) {
                // The reply is not wrapped in BaseModel; a body that carries a non-zero code is a
                // refusal, shown with its message.
                val body = response.body as? Map<*, *>
                val code = (body?.get("code") as? Number)?.toInt() ?: 0
                if (code == 0) {
                    resetPwdLiveData.postValue(true)
                } else {
                    ToastUtil.show(body?.get("msg") as? String ?: body?.get("message") as? String ?: "")
                    resetPwdLiveData.postValue(false)
                }
            } else {
                if (response is ApiErrorResponse) {
                    // The error body is JSON; "message" is preferred over "error_description".
                    try {
                        val json = JSONObject(response.message)
                        val message = json.optString("message")
                        ToastUtil.show(if (TextUtils.isEmpty(message)) json.optString("error_description") else message)
                    } catch (e: Exception) {
                        LogUtils.e(e.message)
                    }
                }
                resetPwdLiveData.postValue(false)
            }
        } catch (e: Exception) {
            LogUtils.e(e)
            resetPwdLiveData.postValue(false)
        }
    }
}
