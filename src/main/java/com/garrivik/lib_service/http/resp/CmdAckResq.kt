/*
 * Wraps a list of Ack values as its only field.
 */
package com.garrivik.lib_service.http.resp

data class CmdAckResq(
    val acks: List<Ack>
)
