/*
 * Serializable immutable value pairing a slot number with tNum, sRgb, rgb, mt and weight.
 */
package com.garrivik.lib_service.http.resp

import java.io.Serializable

data class SZTSConfig(
    val slot: Int,
    val tNum: Int,
    val sRgb: String,
    val rgb: String,
    val mt: String,
    val weight: Double
    ) : Serializable
