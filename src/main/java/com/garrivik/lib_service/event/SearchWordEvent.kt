/*
 * Immutable data pairing a search word with an integer that marks its source type.
 */
package com.garrivik.lib_service.event

data class SearchWordEvent(val searchWord: String, val fromType: Int)
