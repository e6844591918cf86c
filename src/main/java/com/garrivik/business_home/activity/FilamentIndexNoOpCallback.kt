/*
 * Provides one shared, stateless handler that takes a filament and its index and does nothing, for
 * call sites that need such a callback.
 */
package com.garrivik.business_home.activity

import com.garrivik.lib_service.http.resp.PrintCfgDetailEntity

internal object FilamentIndexNoOpCallback : (PrintCfgDetailEntity.PlateInfo.Filament, Int) -> Unit {
    override fun invoke(filament: PrintCfgDetailEntity.PlateInfo.Filament, index: Int) = Unit
}
