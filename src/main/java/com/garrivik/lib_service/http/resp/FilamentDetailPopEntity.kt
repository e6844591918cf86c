/*
 * Holds an icon as an Int together with name and content text.
 */
package com.garrivik.lib_service.http.resp

data class FilamentDetailPopEntity(
    val icon: Int,
    val name: String,
    val content: String,
)
