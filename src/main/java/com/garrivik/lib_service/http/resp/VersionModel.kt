/*
 * Pairs a version code with an id array; data-class equality compares descIds by reference.
 */
package com.garrivik.lib_service.http.resp

data class VersionModel(
    val verCode:String,
    val descIds:IntArray
)
