/*
 * Material station state, covering slot count, active slots, action and step codes and per-slot
 * materials; only currentSlot is writable from outside the class.
 */
package com.garrivik.lib_service.http.resp

import java.io.Serializable

class SZFourColorMsModel : Serializable {

    var slotCnt: Int? = null
        private set
    var currentSlot: Int? = null
    var currentLoadSlot: Int? = null
        private set
    var stateAction: Int? = null
        private set
    var stateStep: Int? = null
        private set
    var slotInfos: List<SZMaterial>? = null
        private set
}
