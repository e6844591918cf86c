/*
 * Invoked with a picked device filament, it stores the filament, material name and extruder on one
 * color item, then rebinds that item's row and refreshes the preview.
 */
package com.garrivik.business_home.popup

import com.garrivik.business_home.stl.ModelColorQuantizationHelper
import com.garrivik.lib_service.http.resp.PrintCfgDetailEntity

internal class DeviceFilamentPickerCallback1(
    private val item: ModelColorQuantizationHelper.ColorItem,
    private val popup: ModelMultiColorQuantizationPopup,
    private val index: Int,
) : (PrintCfgDetailEntity.PlateInfo.Filament) -> Unit {
    override fun invoke(filament: PrintCfgDetailEntity.PlateInfo.Filament) {
        item.deviceMaterial = filament
        item.mappedMaterialName = filament.type?.takeIf { it.isNotBlank() } ?: "PLA"
        // Falls back from slotId to id, then to 0 when both are null.
        item.extruderId = filament.slotId ?: filament.id ?: 0
        // An index past the row list skips the rebind, but the preview still refreshes.
        popup.mappingRowViews.getOrNull(index)?.let { row ->
            popup.bindMappingRow(row, item, index)
        }
        popup.refreshDeviceMatchedPreview()
    }
}
