/*
 * Opens the 3D model viewer from the one-key print screen, and ignores repeat taps that come
 * within 300 ms. When there is a current device, it records a widget-click tracking event and
 * routes to "/home/modelViewer". The route carries the activity's download URL, the device, the
 * filament lists, the plate, a PGC flag and the config parameter. When there is no device, the tap
 * does nothing.
 */
package com.garrivik.business_home.activity

import android.view.View
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.router.BusinessRoute
import com.garrivik.track.TrackEventName

class DebouncedModelViewerClick(private val activity: OneKeyPrintActivity) :
    ClickUtils.OnDebouncingClickListener(300L) {
    override fun onDebouncingClick(v: View?) {
        // lateinit 属性未初始化时按 null 处理
        val device = try {
            activity.nowDevice
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        device?.let {
            SZTrackManager.getInstance().trackWidget(
                TrackEventName.EVENT_NAME_WIDGET_CLICK,
                "preprint",
                widgetName = "3d_edit"
            )
            // Uses the same lateinit guard as the device. Missing filament lists become empty
            // mutable lists, so the viewer always receives a list.
            val sortedFilaments = try {
                activity.sortedFilaments
            } catch (e: UninitializedPropertyAccessException) {
                null
            }
            // A missing config gives an empty URL and isPGC false. isPGC is true only when
            // makeFrom is 1 or 2.
            BusinessRoute.routeWithBundle(
                "/home/modelViewer",
                bundleOf(
                    "url" to (activity.cfg?.tmfDownloadUrl ?: ""),
                    "nowDevice" to it,
                    "sortedFilaments" to (sortedFilaments
                        ?: mutableListOf<Any>()),
                    "currentPlateFilaments" to (activity.currentPlate?.filaments
                        ?: mutableListOf<Any>()),
                    "isPGC" to (activity.cfg?.makeFrom == 1 || activity.cfg?.makeFrom == 2),
                    "cfgParam" to activity.currentCfgParam,
                ),
            )
        }
    }
}
