/*
 * Wraps a single JSONObject taken as a required constructor argument.
 */
package com.garrivik.lib_service.event

import org.json.JSONObject

data class NeedUpgradingEvent(
    val jsonObject: JSONObject
)
