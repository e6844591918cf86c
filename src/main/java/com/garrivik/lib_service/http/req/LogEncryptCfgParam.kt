/*
 * Holds a data string together with its timestamp and signature.
 */
package com.garrivik.lib_service.http.req

data class LogEncryptCfgParam constructor(
    val data: String,
    val timestamp: Long,
    val sign: String
)
