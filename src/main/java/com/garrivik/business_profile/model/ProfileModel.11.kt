package com.garrivik.business_profile.model

import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.req.ConfigVisibilityParam
import com.garrivik.lib_service.http.req.FeedbackPopupParam
import com.garrivik.lib_service.http.resp.SatisfactionPopupResp
import com.garrivik.lib_service.i18n.I18nTextFinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import unnamed.serverData
import java.util.concurrent.CancellationException

class ProfileModel {

    val commonService = ApiProvider.createClient(CommonService::class.java)

    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Emits true after a success toast when code is 0. Emits false after an error toast for a
     * nonzero code or a failed request.
     */
    fun configVisible(param: ConfigVisibilityParam): Flow<Boolean> = callbackFlow<Boolean> {
        val response = commonService.configVisibility(param)
        val result = response.serverData()
        if (result.succeeded){
            val responseData = (result as DataResult.Success).data
            val code = responseData.code
            val data = responseData.data
            val msg = responseData.msg
            if (code == 0) {
                ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "operate_success"))
                trySend(true)
            }
            if (code != 0){
                // Prefer the first field error, else the error description or message
                try {
                    // Only the first present key wins, checked in the order captcha, mobile,
                    // username, email. If that key's value is not a List, msg keeps the server
                    // text.
                    if (responseData.errors is Map<*, *>){
                        val errors = responseData.errors as Map<*, *>
                        if (errors.containsKey("captcha")){
                            if (errors["captcha"] is List<*>) {
                                val captchaErrors = errors["captcha"] as List<*>
                                // first() throws on an empty list, and the catch below then
                                // substitutes apiTip5. A first element that is not a String gives
                                // "", which is replaced further down.
                                responseData.msg = (captchaErrors.first() as? String) ?: ""
                            }
                        }else if (errors.containsKey("mobile")){
                            if (errors["mobile"] is List<*>) {
                                val mobileErrors = errors["mobile"] as List<*>
                                responseData.msg = (mobileErrors.first() as? String) ?: ""
                            }
                        }else if (errors.containsKey("username")){
                            if (errors["username"] is List<*>) {
                                val usernameErrors = errors["username"] as List<*>
                                responseData.msg = (usernameErrors.first() as? String) ?: ""
                            }
                        }else if (errors.containsKey("email")){
                            if (errors["email"] is List<*>) {
                                val emailError = errors["email"] as List<*>
                                responseData.msg = (emailError.first() as? String) ?: ""
                            }
                        }else{
                            // A map holding none of these keys clears msg, so the generic apiTip5
                            // text is shown.
                            responseData.msg = ""
                        }
                    }else{
                        // Falls back from error_description to message to the existing msg.
                        responseData.msg = responseData.error_description ?: responseData.message
                        ?: responseData.msg
                    }
                }catch (e:Exception){
                    responseData.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5)
                    )
                }
                // Guarantees the toast never shows an empty string.
                if (responseData.msg.isEmpty()){
                    responseData.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5)
                    )
                }

                ToastUtil.show(responseData.msg)
                trySend(false)
            }
        }
        if (result is DataResult.Error) {
            // A cancelled request shows no toast and emits nothing, so the collector gets no
            // value.
            if (result.exception !is CancellationException) {
                val exception = result.exception
                ToastUtil.show(exception.message.orEmpty())
                trySend(false)
            }
        }
        // Suspends until the collector cancels. The producer sends at most one value and never
        // closes the channel, so a collector that keeps collecting after that value keeps waiting
        // here.
        awaitClose()
    }

    /**
     * Emits the response data when code is 0, and null for a nonzero code or a failed request. No
     * toasts are shown on either path.
     */
    fun getReviewFeedbackPop(type: String): Flow<SatisfactionPopupResp?> = callbackFlow<SatisfactionPopupResp?> {
        val response = commonService.getReviewFeedbackPop(FeedbackPopupParam(type))
        val result = response.serverData()
        if (result.succeeded){
            val responseData = (result as DataResult.Success).data
            val code = responseData.code
            val data = responseData.data
            val msg = responseData.msg
            if (code == 0) {
                trySend(data)
            }
            if (code != 0){
                // Prefer the first field error, else the error description or message
                try {
                    if (responseData.errors is Map<*, *>){
                        val errors = responseData.errors as Map<*, *>
                        if (errors.containsKey("captcha")){
                            if (errors["captcha"] is List<*>) {
                                val captchaErrors = errors["captcha"] as List<*>
                                responseData.msg = (captchaErrors.first() as? String) ?: ""
                            }
                        }else if (errors.containsKey("mobile")){
                            if (errors["mobile"] is List<*>) {
                                val mobileErrors = errors["mobile"] as List<*>
                                responseData.msg = (mobileErrors.first() as? String) ?: ""
                            }
                        }else if (errors.containsKey("username")){
                            if (errors["username"] is List<*>) {
                                val usernameErrors = errors["username"] as List<*>
                                responseData.msg = (usernameErrors.first() as? String) ?: ""
                            }
                        }else if (errors.containsKey("email")){
                            if (errors["email"] is List<*>) {
                                val emailError = errors["email"] as List<*>
                                responseData.msg = (emailError.first() as? String) ?: ""
                            }
                        }else{
                            responseData.msg = ""
                        }
                    }else{
                        responseData.msg = responseData.error_description ?: responseData.message
                        ?: responseData.msg
                    }
                }catch (e:Exception){
                    responseData.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5)
                    )
                }
                if (responseData.msg.isEmpty()){
                    responseData.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5)
                    )
                }
                trySend(null)
            }
        }
        if (result is DataResult.Error) {
            if (result.exception !is CancellationException) {
                // Cancellation is not reported as null, so collectors can treat null as a real
                // failure.
                trySend(null)
            }
        }
        awaitClose()
    }

}
