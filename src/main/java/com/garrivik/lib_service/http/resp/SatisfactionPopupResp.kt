/*
 * Immutable holder of a show flag, event fields, question text and popupId.
 */
package com.garrivik.lib_service.http.resp

data class SatisfactionPopupResp(
    val show: Boolean,
    val eventType: String,
    val eventName: String,
    val question: String,
    val popupId: Int
)
