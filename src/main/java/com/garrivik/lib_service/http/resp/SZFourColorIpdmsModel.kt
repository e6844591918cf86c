/*
 * Independent material unit state: filament and materialName stay publicly writable, and the other
 * fields are set only through deserialization.
 */
package com.garrivik.lib_service.http.resp

import java.io.Serializable

class SZFourColorIpdmsModel : Serializable {

    var stateAction: Int? = null
        private set
    var stateStep: Int? = null
        private set
    var filament: Boolean? = null
    var materialName: String? = null
    var materialColor:String? = null
        private set
}
