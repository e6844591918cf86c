/*
 * Holds a filament's description and print settings, each as a plain string except the scenario
 * list.
 */
package com.garrivik.lib_service.http.resp

data class FilamentCardResp(
    val material_type: String,
    val material_name: String,
    val features: String,
    val scenarios: List<String>,
    val nozzle_temp: String,
    val bed_temp: String,
    val print_speed: String,
    val fan_speed: String,
    val drying_condition: String
)
