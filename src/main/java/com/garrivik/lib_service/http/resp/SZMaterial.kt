/*
 * Mutable, Serializable material slot record whose nullable properties all start as null, except
 * select.
 */
package com.garrivik.lib_service.http.resp

import java.io.Serializable

class SZMaterial : Serializable {
    var slotId: Int? = null
    var materialName: String? = null
    var weight: String? = null
    var materialColor: String? = null
    var hasFilament: Boolean? = null
    /**
     * Starts as false, and its setter only stores the value.
     */
    var select : Boolean? = false
        set(value) {
            field = value
        }

    val nozzleSize: String? = null
        get() = field
}
