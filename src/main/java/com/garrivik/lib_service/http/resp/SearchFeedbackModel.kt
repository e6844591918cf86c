/*
 * Holds a nullable feedback url and show flag; show defaults to false when omitted.
 */
package com.garrivik.lib_service.http.resp

data class SearchFeedbackModel(
    var url: String? = "",
    var show: Boolean? = false,
)
