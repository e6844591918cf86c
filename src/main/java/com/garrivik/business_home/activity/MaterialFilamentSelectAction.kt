/*
 * Reacts to a filament pick: logs the click, then on the GL view's event queue recolours every
 * selected build object and hands the model back to the view model with the pending colour map,
 * then updates the material icon.
 */
package com.garrivik.business_home.activity

import com.garrivik.business_home.stl.Filament
import com.garrivik.business_home.stl.syncTintFromFilamentColour
import com.garrivik.lib_service.http.resp.PrintCfgDetailEntity
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.track.TrackEventName
import java.util.concurrent.ConcurrentHashMap

internal class MaterialFilamentSelectAction(
    private val activity: ModelViewerActivity,
) : (PrintCfgDetailEntity.PlateInfo.Filament, Int) -> Unit {
    override fun invoke(filament: PrintCfgDetailEntity.PlateInfo.Filament, position: Int) {
        // Labels the click default_supply when the picked filament's slot equals the view model's
        // slot, else other_supply.
        SZTrackManager.getInstance().trackWidget(
            TrackEventName.EVENT_NAME_WIDGET_CLICK,
            "3d_edit",
            null,
            null,
            if (activity.viewModel.getSlotId() == filament.slotId) {
                "default_supply"
            } else {
                "other_supply"
            },
        )
        activity.glView.queueEvent {
            val pending: ConcurrentHashMap<Int, Filament>? = activity.viewModel.consumePendingRestoredFilamentColor()
            if (pending != null) {
                val renderer = activity.renderer
                val model = renderer.buildSceneSnapshotForModelHandoff()
                if (model != null) {
                    val selectedIds = renderer.getSelectedBuildRootObjectIds()
                    // The stored id is one above the entry's id, with null read as 0: id 2 gives
                    // 3, null gives 1.
                    val filamentId = (filament.id ?: 0) + 1

                    var changed = false
                    for (inst in model.instances) {
                        // Only instances of selected build roots change; changed notes whether any
                        // matched.
                        if (!selectedIds.contains(inst.buildRootObjectId)) continue
                        changed = true
                        inst.filament = Filament(filamentId, filament.color, filament.type)
                        inst.syncTintFromFilamentColour()

                        // Keep preview color immediate for selected rows.
                        renderer.setSelectedModelColorByObjectId(inst.buildRootObjectId, filament.color)

                        // Keep the pending restored colour in step with the selected filament.
                        val target = pending[inst.buildRootObjectId] ?: continue
                        // Objects missing from the pending map skip this step, though their
                        // instance and preview colour are already set.
                        target.color = filament.color
                    }

                    // With no selected instance, restoreModel is not called.
                    if (changed) {
                        activity.viewModel.restoreModel(model, pending)
                        return@queueEvent
                    }
                }
            }
        }
        // Runs on the calling thread right after queueing, so the icon updates before the scene
        // work and even when that work changes nothing.
        activity.contentBinding.ivMaterial.setImageResource(SZUtil.getC5SlotImg2(filament.color))
    }
}
