/*
 * Applies a filament picked in the popup to the instances currently selected in the renderer.
 * After the click is logged, all scene work is queued on the GL thread. That work needs both a
 * pending restored-colour map from the view model and a scene snapshot. Each selected instance
 * gets a new Filament and is retinted in the instance, the renderer and the map, and then the
 * snapshot and map go to restoreModel. The material icon is updated at once on the calling thread,
 * without waiting for the queued work.
 */
package com.garrivik.business_home.activity

import com.garrivik.business_home.stl.Filament
import com.garrivik.business_home.stl.syncTintFromFilamentColour
import com.garrivik.lib_service.http.resp.PrintCfgDetailEntity
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.track.TrackEventName

internal class MaterialPopupApplyToSelection(
    private val activity: ModelViewerActivity,
) : (PrintCfgDetailEntity.PlateInfo.Filament, Int) -> Unit {

    override fun invoke(filament: PrintCfgDetailEntity.PlateInfo.Filament, selectedIndex: Int) {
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
            // Without a pending map nothing is recoloured, even in the renderer; only the tracking
            // event and the icon change.
            val restoredColorMap = activity.viewModel.consumePendingRestoredFilamentColor()
            if (restoredColorMap != null) {
                val sceneModel = activity.renderer.buildSceneSnapshotForModelHandoff()
                if (sceneModel != null) {
                    val selectedIds = activity.renderer.getSelectedBuildRootObjectIds()
                    // Popup ids are one lower than model Filament ids: id 2 becomes 3, and a null
                    // id becomes 1.
                    val filamentId = (filament.id ?: 0) + 1

                    val selectedInstances = sceneModel.instances.filter { it.buildRootObjectId in selectedIds }
                    // The model is only restored when at least one selected instance was recoloured.
                    if (selectedInstances.isNotEmpty()) {
                        for (instance in selectedInstances) {
                            // A fresh Filament object is assigned rather than the existing one
                            // edited, so the new id, colour and type replace the old ones
                            // together.
                            instance.filament = Filament(filamentId, filament.color, filament.type)
                            instance.syncTintFromFilamentColour()
                            activity.renderer.setSelectedModelColorByObjectId(instance.buildRootObjectId, filament.color)

                            // Only instances that already have an entry in the map are updated; no
                            // entries are added for the others.
                            restoredColorMap[instance.buildRootObjectId]?.let {
                                it.color = filament.color
                            }
                        }

                        activity.viewModel.restoreModel(sceneModel, restoredColorMap)
                    }
                }
            }
        }

        activity.contentBinding.ivMaterial.apply {
            setImageResource(SZUtil.getSlotImg2(filament.color))
        }
    }
}
