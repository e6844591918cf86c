/*
 * Serializable value holding one Float size, so two instances with the same size are equal.
 */
package com.garrivik.lib_service.http.resp

import java.io.Serializable

data class Nozzle(val size: Float) : Serializable {
}
