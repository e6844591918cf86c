/*
 * Reports to tracking how many parts are selected, then hands the full part list to the activity.
 */
package com.garrivik.business_home.activity

import com.garrivik.business_home.stl.MeshInstance
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.track.TrackEventName

internal class PartSelectionHandler(private val activity: ModelViewerActivity) : (List<MeshInstance>) -> Unit {
    override fun invoke(parts: List<MeshInstance>) {
        val selectedParts = parts.filter { it.select }
        // Checks run in order, so selecting every part gives "all" even when only one part exists,
        // and an empty list also gives "all" (0 == 0); two of five selected gives "other".
        val selectedPartsStatic = when {
            selectedParts.size == parts.size -> "all"
            selectedParts.size == 1 -> "single"
            else -> "other"
        }
        SZTrackManager.getInstance().trackWidget(
            TrackEventName.EVENT_NAME_WIDGET_CLICK,
            "3d_edit",
            null,
            null,
            "part",
            mapOf("part_num" to selectedPartsStatic),
            null,
            null,
            true
        )
        // Receives every part, not only the selected ones.
        activity.applyPartSelection(parts)
    }
}
