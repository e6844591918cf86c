/*
 * Guards a jump to the home tab. Logged-out users get the login flow and return early. Otherwise
 * MainActivity is retained in the activity stack and a HomeTabEvent with tab 0 is posted.
 */
package com.garrivik.business_home.activity

import com.garrivik.lib_common.util.ActivityStack
import com.garrivik.lib_service.event.HomeTabEvent
import com.garrivik.lib_service.util.UserManager
import org.greenrobot.eventbus.EventBus

internal class LoginGuardListener(private val activity: CollectionManageActivity) : () -> Unit {

    override fun invoke() {
        if (!UserManager.isLogin()) {
            activity.loginVMService.toLogin()
            return
        }
        ActivityStack.retainActivity("com.garrivik.business_login.activity.MainActivity")
        EventBus.getDefault().post(HomeTabEvent(0))
    }
}
