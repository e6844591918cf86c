/*
 * A tag with a nullable id and a name defaulting to empty.
 */
package com.garrivik.lib_service.http.resp

data class Tag(
    val id: String? = null,
    val name: String = ""
)
