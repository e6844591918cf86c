/*
 * Debounced handler for the like count. For a logged-in user it shows a PraisePopup that slides up
 * from the bottom with the map's likeCount text, then records a widget-click event. Otherwise it
 * starts the login flow, and nothing is recorded.
 */
package com.garrivik.business_profile.fragment

import android.view.View

import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_profile.xpopup.PraisePopup
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.track.TrackEventName
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation

class MyProfileFragmentLikeClickListener(private val fragment: MyProfileFragment, private val map: Map<String, *>): ClickUtils.OnDebouncingClickListener(300L) {
    override fun onDebouncingClick(v: View) {
        if (fragment.loginVMService.isLogin()) {
            // The popup is built on the hosting activity, so requireActivity throws if the
            // fragment is detached; a missing or null likeCount shows as an empty string.
            XPopup.Builder(fragment.requireActivity())
                .borderRadius(16f)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .asCustom(PraisePopup(fragment.requireActivity(), map["likeCount"] as String? ?: ""))
                .show()
            // Tracking runs only on the logged-in branch, after show has been called.
            SZTrackManager.getInstance().trackWidget(
                TrackEventName.EVENT_NAME_WIDGET_CLICK,
                "mine",
                widgetName = "beliked",
                immediately = true
            )
        } else {
            fragment.loginVMService.toLogin()
        }
    }
}
