/*
 * Carries the parameters of a job-creation request and implements Serializable, so Java
 * serialization can write and read it.
 */
package com.garrivik.lib_service.http.req

import java.io.Serializable

/**
 * Only the first four properties are required and read-only. The rest are vars that can be set
 * after construction.
 */
data class JobCreateParam(
    val configId: String,
    val deviceSn: String,
    val plateNo: Int,
    val modelName: String,
    var leveling: Boolean? = null,
    var flowCalibration: Boolean? = null,
    var firstLayerInspection: Boolean? = null,
    var timeLapseVideo: Boolean? = null,
    var useMs: Boolean? = false,
    var ifs: Boolean? = false,
    var tCount: Int? = null,
    var ms: String? = null,
    var supported: String? = null,
    var deviceId: String? = null,
    var slicerPayload: String = "",
    var printConfig: String? = "",
    var mode: Int? = null,
    var enableSkipPart: Boolean? = null,
    var modelId: String? = null
) : Serializable
