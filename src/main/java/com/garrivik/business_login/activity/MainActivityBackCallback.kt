/*
 * Turns the back button into a two-press exit. A first press shows a localized hint and stamps the
 * time on the activity. A second press within two seconds shuts down tracking and both message
 * processors, finishes every activity and ends the process.
 */
package com.garrivik.business_login.activity

import androidx.activity.OnBackPressedCallback
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.ActivityStack
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import kotlin.system.exitProcess

internal class MainActivityBackCallback(
    private val activity: MainActivity,
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val currentTime = System.currentTimeMillis()
        // Example: if the last press was at 10000 ms and this one is at 11500, the gap is 1500,
        // which is not over 2000, so the app exits. At 12500 the gap is 2500 and only the hint
        // shows.
        if (currentTime - activity.lastBackTime > 2000) {
            ToastUtil.show(
                I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,
                    "app_back_on_exit_app",
                ),
            )
            activity.lastBackTime = System.currentTimeMillis()
            return
        }

        // Teardown runs before exitProcess because nothing after that call executes.
        SZTrackManager.getInstance().destroy()
        activity.mqttMessageProcessor.logout()
        activity.messageProcessor.logout()
        ActivityStack.finishAllActivities()
        exitProcess(0)
    }
}
