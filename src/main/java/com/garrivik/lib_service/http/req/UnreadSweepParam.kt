/*
 * Immutable request body pairing a list of message type names with a clearAll flag.
 */
package com.garrivik.lib_service.http.req

data class UnreadSweepParam(val msgTypes: List<String>, val clearAll: Boolean)
