/*
 * Filament type, color and weight, Serializable for Java object serialization.
 */
package com.garrivik.lib_service.http.resp

import java.io.Serializable

data class Filament(
    val type: String,
    val color: String,
    val weight: Float
) : Serializable
