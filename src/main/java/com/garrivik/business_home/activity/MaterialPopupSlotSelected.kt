/*
 * Handles a filament tapped in the material popup. It records a click labelled by slot match, and
 * on the GL thread snapshots the scene, saves the slot id and calls
 * changeInstanceColorBySelectFilament. It then swaps the material icon for the slot image of the
 * chosen colour.
 */
package com.garrivik.business_home.activity

import com.garrivik.lib_service.http.resp.PrintCfgDetailEntity
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.track.TrackEventName

internal class MaterialPopupSlotSelected(
    private val activity: ModelViewerActivity,
) : (PrintCfgDetailEntity.PlateInfo.Filament, Int) -> Unit {

    override fun invoke(filament: PrintCfgDetailEntity.PlateInfo.Filament, selectedIndex: Int) {
        // default_supply requires a non-null slotId equal to the view model's current slot id;
        // anything else is other_supply.
        SZTrackManager.getInstance().trackWidget(
            TrackEventName.EVENT_NAME_WIDGET_CLICK,
            "3d_edit",
            null,
            null,
            if (filament.slotId != null && activity.viewModel.getSlotId() == filament.slotId) {
                "default_supply"
            } else {
                "other_supply"
            },
            null,
            null,
            null,
            null,
        )
        activity.glView.queueEvent {
            val model = activity.renderer.buildSceneSnapshotForModelHandoff()
            // The slot id is stored before the colour change runs; a null slotId is stored as -1.
            activity.viewModel.restoreSlotId(filament.slotId ?: -1)
            activity.changeInstanceColorBySelectFilament(model, filament)
        }
        activity.contentBinding.ivMaterial.apply {
            setImageResource(SZUtil.getSlotImg2(filament.color))
        }
    }
}
