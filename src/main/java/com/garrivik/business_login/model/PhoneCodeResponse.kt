/*
 * Handles a phone-code reply: code 0 runs the callback and returns. Any other code shows a toast
 * whose text comes from the errors map (captcha, then mobile, then username, with no email check),
 * else from error_description or message. The apiTip5 text from I18nTextFinder is used when that
 * text is empty or reading it throws.
 */
package com.garrivik.business_login.model

import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.net.model.ApiSuccessResponse
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.http.resp.PhoneCodeResp
import com.garrivik.lib_service.i18n.I18nTextFinder

internal fun handlePhoneCodeResponse(
    resp: ApiSuccessResponse<PhoneCodeResp>,
    callback: () -> Unit
) {
    if (resp.body.code == 0) {
        callback.invoke()
        return
    }
    var msg: String = ""
    try {
        // An empty list throws NoSuchElementException and a non-String element throws
        // ClassCastException; both are caught and replaced by apiTip5.
        fun firstMessage(list: List<*>): String = list.first() as String? ?: ""

        val errors = resp.body.errors
        if (errors is Map<*, *>) {
            // only the first present key is considered, even if its value is not a list
            msg = when {
                errors.containsKey("captcha") -> if (errors["captcha"] is List<*>) firstMessage(errors["captcha"] as List<*>) else ""
                errors.containsKey("mobile") -> if (errors["mobile"] is List<*>) firstMessage(errors["mobile"] as List<*>) else ""
                errors.containsKey("username") -> if (errors["username"] is List<*>) firstMessage(errors["username"] as List<*>) else ""
                else -> ""
            }
        } else {
            msg = resp.body.error_description ?: resp.body.message ?: ""
        }
    } catch (e: Exception) {
        msg = I18nTextFinder.findText(BaseApplication.instance!!,"apiTip5")
    }
    if(msg.isEmpty()){
        msg = I18nTextFinder.findText(BaseApplication.instance!!,"apiTip5")
    }
    ToastUtil.show(msg)
}
