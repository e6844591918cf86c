/*
 * Serializable record of modelName, name and sn; version defaults to null.
 */
package com.garrivik.lib_service.http.resp

import java.io.Serializable

data class ScanResult(
    val modelName: String,
    val name: String,
    val sn: String,
    val version: String? = null
): Serializable
