package com.garrivik.lib_service.http.resp

/**
 * interval in minutes between batch uploads, size of a batch, switch turns tracking on.
 */
data class TrackConfig(
    val interval: Long? = null,
    val size: Int? = null,
    val switch: Boolean? = null
)
