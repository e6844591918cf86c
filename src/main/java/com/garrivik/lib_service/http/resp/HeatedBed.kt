/*
 * Heated bed entry of read-only strings defaulting to empty; only image may be null.
 */
package com.garrivik.lib_service.http.resp

import java.io.Serializable

class HeatedBed : Serializable {
    val deviceName: String = ""
    val heatedBedName: String = ""
    val heatedBedImage: String = ""
    val type: String = ""
    val typeEn: String = ""
    val isDefault: String = ""
    val image: String? = ""
}
