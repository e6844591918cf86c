/*
 * Applies a colour picked for one filament-list entry to that entry and to the activity's model,
 * then queues a redraw on the GL thread. The entry's colour is overwritten before the model is
 * recoloured. activity.model is reassigned on the calling thread, and the queued lambda reads it
 * later, when it runs.
 */
package com.garrivik.business_home.activity

import com.garrivik.business_home.stl.Filament
import com.garrivik.business_home.stl.MeshInstance
import com.garrivik.business_home.stl.applyMultiColorExtruderColor
import com.garrivik.business_home.stl.applyMultiColorSourceColor
import com.garrivik.business_home.stl.isMultiColor
import com.garrivik.lib_service.http.resp.PrintCfgDetailEntity

internal class MaterialPopupSlotColorChange(
    private val filaments: List<Filament>,
    private val activity: ModelViewerActivity,
    private val unmappedInstances: List<MeshInstance>,
) : (Int, PrintCfgDetailEntity.PlateInfo.Filament) -> Unit {
    override fun invoke(index: Int, selectedFilament: PrintCfgDetailEntity.PlateInfo.Filament) {
        // A missing index leaves the list, the model and the renderer untouched.
        val filament = filaments.getOrNull(index) ?: return
        // This value must be read before the assignment below, since the non-positive id branch
        // finds instances by their old colour. A positive id such as 3 takes the extruder path
        // with 3.
        val sourceColor = filament.color
        filament.color = selectedFilament.color
        val updateFilament = if (filament.id > 0) {
            applyMultiColorExtruderColor(activity.model, filament.id, selectedFilament.color, unmappedInstances)
        } else {
            applyMultiColorSourceColor(
                activity.model,
                sourceColor,
                selectedFilament.color,
                unmappedInstances,
            )
        }
        activity.model = updateFilament
        // Only if a map is pending does each multi-colour unmapped instance with a filament
        // overwrite its entry, keyed by buildRootObjectId, before the model and map are restored.
        val restoredColorMap = activity.viewModel.consumePendingRestoredFilamentColor()
        if (restoredColorMap != null) {
            unmappedInstances
                .filter { it.isMultiColor(activity.model) }
                .forEach { instance ->
                    instance.filament?.let { restoredColorMap[instance.buildRootObjectId] = it }
                }
            activity.viewModel.restoreModel(activity.model, restoredColorMap)
        }
        activity.glView.queueEvent {
            activity.renderer.queueModel(activity.model, null)
        }
    }
}
