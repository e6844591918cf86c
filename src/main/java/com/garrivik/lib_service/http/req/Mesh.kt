/*
 * Describes one mesh: id and path default to empty, while format and color start null.
 */
package com.garrivik.lib_service.http.req

import java.io.Serializable

class Mesh : Serializable {
    var id: String = ""
    var path: String = ""
    var format: String? = null
    var color: MeshColor? = null
}
