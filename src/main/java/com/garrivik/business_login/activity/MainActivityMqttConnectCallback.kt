/*
 * Runs after the first MQTT connect. It fetches topics through the login service and pushes the
 * nickname and avatar (empty when null) to the view model.
 */
package com.garrivik.business_login.activity

import com.garrivik.lib_service.message.handle.MessageHandle

internal class MainActivityMqttConnectCallback(
    private val activity: MainActivity,
) : () -> Unit {
    override fun invoke() {
        activity.loginService.getTopicList(activity)
        val nickName: String = activity.loginService.getNickName(activity) ?: ""
        val avatar: String = activity.loginService.getAvatar(activity) ?: ""
        activity.mainViewModel.synchronizeUserInfo(nickName, avatar)
        // Queued message commands are processed only after the topic and user-info requests have
        // been issued.
        MessageHandle.processPendingCmds()
    }
}
