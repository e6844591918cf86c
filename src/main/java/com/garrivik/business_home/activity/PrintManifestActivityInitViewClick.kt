/*
 * Decides whether the print help popup may open, based on the system configuration passed in.
 */
package com.garrivik.business_home.activity

import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.http.resp.SystemConfigModel
import com.garrivik.lib_service.i18n.I18nTextFinder

class PrintManifestActivityInitViewClick(
    private val activity: PrintManifestActivity,
) : (SystemConfigModel?) -> Unit {

    override fun invoke(model: SystemConfigModel?) {
        // A null model or a null at any step of the chain gives an empty list, which leads to the
        // notice below.
        val imageUrls =
            model?.system?.printConfig?.usageImageUrls
                ?: listOf()
        // With no usage images there is nothing to show, so a localized notice appears and the
        // popup stays closed.
        if (imageUrls.isEmpty()) {
            ToastUtil.show(
                I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,
                    "apiTip2",
                )
            )
            return
        }
        activity.printHelpPopup.show()
    }
}
