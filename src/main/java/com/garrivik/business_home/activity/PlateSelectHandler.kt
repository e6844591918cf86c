/*
 * Handles a tap on a plate in the list. The tap is tracked when the plate's name differs from the
 * current one. The plate becomes current unless its plateNumber already matches, and then the
 * material and GL views are redrawn.
 */
package com.garrivik.business_home.activity

import com.garrivik.business_home.adapter.onekeyprint.PlateAdapter
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.track.TrackEventName

internal class PlateSelectHandler(private val activity: OneKeyPrintActivity) :
    (Int, PlateAdapter) -> Unit {
    override fun invoke(position: Int, adapter: PlateAdapter) {
        // The tracking test compares names, while the early return compares plateNumber. So a
        // plate with the same number but a different name is tracked but not switched.
        if (activity.currentPlate?.name != adapter.plates[position].name) {
            SZTrackManager.getInstance().trackWidget(
                TrackEventName.EVENT_NAME_WIDGET_CLICK,
                "preprint",
                "",
                "",
                "plate",
                immediately = true
            )
        }

        if (activity.currentPlate != null &&
            activity.currentPlate!!.plateNumber == adapter.plates[position].plateNumber
        ) {
            // 再次点击同一块盘子，不处理
            return
        }

        activity.currentPlate = adapter.plates[position]
        // The check flag is cleared for the newly chosen plate before the views are rebuilt.
        activity.modelCheck = false
        activity.showMaterialViews()
        activity.showGLView()
    }
}
