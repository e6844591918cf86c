/*
 * Immutable record of a source's creator, name, URL and description.
 */
package com.garrivik.lib_service.http.resp

data class SourceInfo(
    val creator: String,
    val name: String,
    val url: String,
    val description: String
)
