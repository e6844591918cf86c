/*
 * Starts the push SDK only once the stored privacy-alert flag is false: it passes enable to the
 * debug-mode setting, initializes the SDK and stores the registration id the SDK reports.
 */
package com.garrivik.lib_brinomex

import android.content.Context
import com.brinomex.privates.core.api.MTCorePrivatesApi
import com.brinomex.privates.push.api.MTPushPrivatesApi
import com.garrivik.lib_common.util.SpUtil

object MTPush {
    fun init(context: Context, enable: Boolean) {
        // Defaults to true when nothing is stored, so the SDK is not started until this flag has
        // been saved as false.
        val isShowPrivacyAlert = SpUtil.getBoolean("SCIsShowPrivacyAlert", true)
        if (!isShowPrivacyAlert) {


            MTCorePrivatesApi.configDebugMode(context, enable)
            MTPushPrivatesApi.init(context)
            // The registration id the push binding (LoginModel.pushBind) sends to the cloud API.
            SpUtil.put("registrationID", MTPushPrivatesApi.getRegistrationId(context))
        }
    }
}
