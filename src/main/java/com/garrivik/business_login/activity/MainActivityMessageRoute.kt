/*
 * Passes the link URL of a system message to routeByMessage on the activity's view model.
 */
package com.garrivik.business_login.activity

import com.garrivik.lib_service.http.resp.MessageSystemModel

internal class MainActivityMessageRoute(
    private val activity: MainActivity,
) : (MessageSystemModel) -> Unit {
    override fun invoke(model: MessageSystemModel) {
        activity.mainViewModel.routeByMessage(model.linkUrl)
    }
}
