/*
 * Immutable request body carrying one list of message ids, which may be empty.
 */
package com.garrivik.lib_service.http.req

data class SystemMsgReadParam(val ids: List<String>)
