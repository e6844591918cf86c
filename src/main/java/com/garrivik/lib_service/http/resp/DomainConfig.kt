/*
 * Exposes slicer and auth domain strings as read-only, non-null properties with initial values.
 */
package com.garrivik.lib_service.http.resp

class DomainConfig {

    val slicerDomain:String = ""
    val authDomain:String = ""
}
