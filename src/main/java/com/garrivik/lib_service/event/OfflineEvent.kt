package com.garrivik.lib_service.event

/**
 * deviceID -> status ("offline") of the device the broker reported.
 */
data class OfflineEvent(val map: Map<String, String>)
