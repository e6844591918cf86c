/*
 * Click handler for the settings entry. The debouncing base drops taps within 300 ms of the last
 * accepted one, and each accepted tap logs a widget-click event and then routes to the settings
 * page.
 */
package com.garrivik.business_login.activity

import android.view.View
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.router.BusinessRoute
import com.garrivik.track.TrackEventName

class MainActivityProfileSettingClickListener : ClickUtils.OnDebouncingClickListener(300) {
    override fun onDebouncingClick(v: View) {
        // Arguments are positional: only the page name, the widget name and the final flag are
        // set, and the rest are null.
        SZTrackManager.getInstance()
            .trackWidget(
                TrackEventName.EVENT_NAME_WIDGET_CLICK,
                "mine",
                null,
                null,
                "set",
                null,
                null,
                null,
                true,
            )
        BusinessRoute.route("/profile/setting")
    }
}
