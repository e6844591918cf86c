/*
 * Provides one shared, stateless handler that takes a single filament and does nothing, for call
 * sites that need such a callback.
 */
package com.garrivik.business_home.activity

import com.garrivik.lib_service.http.resp.PrintCfgDetailEntity

internal object FilamentNoOpCallback : (PrintCfgDetailEntity.PlateInfo.Filament) -> Unit {
    override fun invoke(filament: PrintCfgDetailEntity.PlateInfo.Filament) = Unit
}
