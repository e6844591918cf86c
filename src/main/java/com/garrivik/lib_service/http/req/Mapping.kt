/*
 * Links a source string to a filament slot; MeshColor keeps lists of these.
 */
package com.garrivik.lib_service.http.req

import java.io.Serializable

data class Mapping(var source: String, var filament_slot: Int) :
    Serializable
