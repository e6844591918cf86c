/*
 * Groups a name with an optional nozzle TipConfig list and an optional ms TipConfig.
 */
package com.garrivik.lib_service.http.resp

class NotMatchConfig (
    val name:String,
    val nozzle: List<TipConfig>?,
    val ms: TipConfig?
)
