/*
 * Carries one eventType string, declared var so it can change after construction.
 */
package com.garrivik.lib_service.http.req

data class FeedbackPopupParam(
    var eventType: String
)
