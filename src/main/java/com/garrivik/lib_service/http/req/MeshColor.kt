/*
 * Color setting for a Mesh: a mode string plus an optional list of slot mappings.
 */
package com.garrivik.lib_service.http.req

import java.io.Serializable

class MeshColor : Serializable {
    var mode: String = ""
    var mappings: List<Mapping>? = null
}
