/*
 * Builds the notification-permission alert on the current top activity. It uses two localized
 * texts and MainActivityNotificationCallback, which ignores the click.
 */
package com.garrivik.business_login.activity

import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.ActivityStack
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.AlertViewUtil
import com.lxj.xpopup.core.CenterPopupView

internal object MainActivityNotificationDialog : () -> CenterPopupView {
    override fun invoke(): CenterPopupView {
        // Each localized lookup uses BaseApplication.getInstance()!!, so a null application
        // instance throws before the dialog is built.
        return AlertViewUtil.createAlertView(
            ActivityStack.getTopActivity(),
            I18nTextFinder.findText(BaseApplication.getInstance()!!, "permissionTip5"),
            I18nTextFinder.findText(BaseApplication.getInstance()!!, "permissionTip6"),
            null,
            null,
            true,
            MainActivityNotificationCallback,
        )
    }
}
