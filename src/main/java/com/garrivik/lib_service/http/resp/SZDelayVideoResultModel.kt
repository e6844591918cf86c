/*
 * Holds one video result; the mutable selection flags take part in data-class equals and hashCode.
 */
package com.garrivik.lib_service.http.resp

import java.io.Serializable

data class SZDelayVideoResultModel(
    val jobID: String,
    val videoUrl: String,
    val filename: String,
    val resolution: String,
    val thumbnail: String,
    var isSelect: Boolean,
    var showSelect: Boolean
) : Serializable
