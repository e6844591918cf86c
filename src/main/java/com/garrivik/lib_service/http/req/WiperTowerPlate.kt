/*
 * Serializable plate number with x and y coordinates, all defaulting to zero.
 */
package com.garrivik.lib_service.http.req

import java.io.Serializable

data class WiperTowerPlate(var plate: Int = 0,
                           var x: Int = 0,
                           var y: Int = 0): Serializable {
}
