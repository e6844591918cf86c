/*
 * Requests the topic list, syncs the nickname and avatar to the view model, and then drains
 * pending message commands.
 */
package com.garrivik.business_login.activity

import com.garrivik.lib_service.message.handle.MessageHandle

internal class MainActivityInitConfigTopics(
    private val activity: MainActivity,
) : () -> Unit {
    override fun invoke() {
        activity.loginService.getTopicList(activity)
        // A null nickname or avatar becomes an empty string, so synchronizeUserInfo always
        // receives non-null text.
        val nickName: String = activity.loginService.getNickName(activity) ?: ""
        val avatar: String = activity.loginService.getAvatar(activity) ?: ""
        activity.mainViewModel.synchronizeUserInfo(nickName, avatar)
        MessageHandle.processPendingCmds()
    }
}
