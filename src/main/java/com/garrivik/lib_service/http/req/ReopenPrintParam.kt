/*
 * Immutable value bundling a job id, a list of sn strings, boolean print options, a tCount and
 * device topic models.
 */
package com.garrivik.lib_service.http.req

import com.garrivik.lib_service.http.resp.DeviceTopicModel

/**
 * ms and file_cfg are typed List<Any>, so their elements get no compile-time type checks.
 */
data class ReopenPrintParam(
    val jobID: String,
    val sn: List<String>,
    val levelingDetection: String,
    val useMs: Boolean,
    val flowCalibration: Boolean,
    val firstLayerInspection: Boolean,
    val timeLapseVideo: Boolean,
    val ifs: Boolean,
    val tCount: Int,
    val ms: List<Any>,
    val file_cfg: List<Any>,
    val topicList: List<DeviceTopicModel>,
)
