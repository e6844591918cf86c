/*
 * Immutable per-material entry that pairs a tool and slot with a filament weight.
 */
package com.garrivik.lib_service.http.resp

import java.io.Serializable

data class SZFileConfig(
    val materialName: String,
    val materialColor: String,
    val filamentWeight: Double,
    val toolID: Int,
    val slotID: Int
) : Serializable
