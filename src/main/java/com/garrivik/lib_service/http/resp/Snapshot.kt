/*
 * Serializable record of bucket, key, file name and meta; each property is read-only and starts as
 * null.
 */
package com.garrivik.lib_service.http.resp

import java.io.Serializable

class Snapshot:Serializable {
    val Bucket: String? = null
    val Key: String? = null
    val fileName: String? = null
    val meta: Meta? = null
}
