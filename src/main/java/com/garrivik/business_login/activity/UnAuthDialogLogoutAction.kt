/*
 * Builds a callback that keeps a reference to the activity. When run, it clears the unread message
 * count and then calls both UserManager logouts.
 */
package com.garrivik.business_login.activity

import com.garrivik.lib_service.util.UserManager

@Suppress("FunctionName")
internal fun UnAuthDialogLogoutAction(activity: MainActivity) = object : () -> Unit {
    override operator fun invoke() {
        activity.profileService.apply {
            clearUnreadMessageCount(activity)
        }

        UserManager.apply {
            logout()
            mqttLogout()
        }
    }
}
