/*
 * Opens the create-collection screen when the new-album control is tapped, logging a widget click
 * first.
 */
package com.garrivik.business_home.activity

import android.view.View
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.router.BusinessRoute
import com.garrivik.track.TrackEventName

/**
 * The debouncing base class ignores taps that come within 300 ms of the previous one, so a double
 * tap opens one screen.
 */
class PrintManifestActivityCreateClickListener : ClickUtils.OnDebouncingClickListener(300L) {
    override fun onDebouncingClick(view: View) {
        SZTrackManager.getInstance().trackWidget(
            TrackEventName.EVENT_NAME_WIDGET_CLICK,
            "print_list",
            "",
            "",
            "new_album",
        )
        BusinessRoute.route("/profile/collection/createEdit")
    }
}
