/*
 * Serializable mode string with an optional list of plate positions and an optional width, where
 * null means unset.
 */
package com.garrivik.lib_service.http.req

import java.io.Serializable

data class WipeTower(var mode: String = "",
                     var plates: List<WiperTowerPlate>? = null,
                     var width: Int? = null): Serializable {
}
