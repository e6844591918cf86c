/*
 * Pairs a mutable ModelEntity list with a non-null end flag and nextId string.
 */
package com.garrivik.lib_service.http.resp

data class ProfileOpenPrintList(
    val items: MutableList<ModelEntity>,
    val end: Boolean,
    val nextId: String
)
