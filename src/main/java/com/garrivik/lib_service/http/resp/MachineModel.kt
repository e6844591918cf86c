/*
 * Id-and-name model whose mutable select flag starts false and takes part in data-class equality.
 */
package com.garrivik.lib_service.http.resp

data class MachineModel(val id: Int, val name: String, var select: Boolean = false)
