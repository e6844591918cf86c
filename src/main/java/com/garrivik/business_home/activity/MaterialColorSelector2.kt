/*
 * Wraps an activity, root id and filament list as a callback, so callers pass just the extruder
 * channel id and the selected filament.
 */
package com.garrivik.business_home.activity

import com.garrivik.business_home.stl.Filament
import com.garrivik.lib_service.http.resp.PrintCfgDetailEntity

/**
 * 混合材料颜色选择回调：通知 [ModelFileViewerActivity.onMixMaterialColorSelected]。
 */
class MaterialColorSelector2(
    private val activity: ModelFileViewerActivity,
    private val rootId: Int,
    private val filaments: List<Filament>
) : (Int, PrintCfgDetailEntity.PlateInfo.Filament) -> Unit {

    override fun invoke(extruderChanId: Int, selected: PrintCfgDetailEntity.PlateInfo.Filament) {
        // The root id and filaments stay fixed for the lifetime of this object.
        activity.onMixMaterialColorSelected(rootId, extruderChanId, selected, filaments)
    }
}
