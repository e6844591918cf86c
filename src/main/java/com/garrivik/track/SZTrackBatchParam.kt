/*
 * Payload that groups several single-event parameters for one batch report.
 */
package com.garrivik.track

data class SZTrackBatchParam(
    var tracking_data: MutableList<SZTrackParam>
)
