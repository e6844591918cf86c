/*
 * Holds a filament's numeric id, colour string and optional material type.
 */
package com.garrivik.business_home.stl

data class Filament(
    var id: Int,
    var color: String,
    var type: String? = null
)
