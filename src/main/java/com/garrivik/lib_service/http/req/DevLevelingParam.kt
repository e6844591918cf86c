/*
 * Bundles a device id, a gTopic string and two leveling-related Boolean flags into one immutable
 * value.
 */
package com.garrivik.lib_service.http.req

data class DevLevelingParam(
    val id: String,
    val gTopic: String,
    val levelingDetection:Boolean,
    val vibrationCompensation:Boolean
)
