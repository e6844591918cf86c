/*
 * After a reconnect, refetches topics through the view model and then processes queued message
 * commands.
 */
package com.garrivik.business_login.activity

import com.garrivik.lib_service.message.handle.MessageHandle

internal class MainActivityMqttReconnectCallback(
    private val activity: MainActivity,
) : () -> Unit {
    override fun invoke() {
        activity.mainViewModel.getTopicList()
        MessageHandle.processPendingCmds()
    }
}
