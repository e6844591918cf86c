/*
 * Requires modelId, and its three flags are nullable and default to false.
 */
package com.garrivik.lib_service.event

data class ModelRefreshEvent(
    val modelId: String,
    val printAdded: Boolean? = false,
    val liked: Boolean? = false,
    var report: Boolean? = false
)
