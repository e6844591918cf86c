/*
 * Five String fields, each defaulting to empty, so Ack() needs no arguments.
 */
package com.garrivik.lib_service.http.resp

data class Ack(
    val errorCode: String = "",
    val errorMsg: String = "",
    val from: String = "",
    val msgId: String = "",
    val stage: String = "",
)
