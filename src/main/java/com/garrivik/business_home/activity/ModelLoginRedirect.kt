/*
 * When no user is logged in, this opens login. Otherwise it calls ActivityStack.retainActivity
 * with the main activity's class name and posts a HomeTabEvent for tab index 0.
 */
package com.garrivik.business_home.activity

import com.garrivik.lib_common.util.ActivityStack
import com.garrivik.lib_service.event.HomeTabEvent
import com.garrivik.lib_service.util.UserManager
import org.greenrobot.eventbus.EventBus

internal class ModelLoginRedirect(private val activity: PrintManifestActivity) : () -> Unit {
    override fun invoke() {
        if (!UserManager.isLogin()) {
            activity.loginVMService.toLogin()
        } else {
            ActivityStack.retainActivity("com.garrivik.business_login.activity.MainActivity")
            EventBus.getDefault().post(HomeTabEvent(0))
        }
    }

}
