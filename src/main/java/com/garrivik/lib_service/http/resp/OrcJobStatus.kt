/*
 * Reports a slice task's status, queue, progress and file details; the class and every nested
 * class are Serializable, so instances can be serialized whole.
 */
package com.garrivik.lib_service.http.resp

import java.io.Serializable

data class OrcJobStatus(
    val sliceTaskId: String,
    val status: String,
    val queueInfo: QueueInfo,
    val sliceProgress: SliceProgress,
    val printTaskStatus: Int,
    val fileMeta: FileMeta
) : Serializable {
    data class QueueInfo(
        val waitingCount: Int
    ) : Serializable

    data class SliceProgress(
        val percentage: Int,
        val isRealProgress: Boolean
    ) : Serializable

    /**
     * The fields are mutable and have defaults, so a FileMeta can be built with no arguments.
     */
    data class FileMeta(
        var fileName: String? = "",
        var thumbnailPath: String? = "",
        var modelWeight: Float? = 0f
    ) : Serializable

}
