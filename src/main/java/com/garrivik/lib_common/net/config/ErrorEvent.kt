package com.garrivik.lib_common.net.config

/**
 * Posted on the EventBus when a request fails in a way the whole app reacts to;
 * eventName "Unauthorized" means the token was refused.
 */
data class ErrorEvent(val eventName: String, val message: String = "")
