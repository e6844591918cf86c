/*
 * Holds x, y and z as Serializable floats, each nullable but defaulting to zero.
 */
package com.garrivik.lib_service.http.resp

import java.io.Serializable

data class Dimension(
    var x: Float? = 0f,
    var y: Float? = 0f,
    var z: Float? = 0f
) : Serializable
