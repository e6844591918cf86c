/*
 * A selectable entry: a fixed id, nullable option text and a mutable select flag that starts
 * false.
 */
package com.garrivik.lib_service.http.resp

data class Option(
    val id: Int,
    val option: String?,
    var select: Boolean = false
)
