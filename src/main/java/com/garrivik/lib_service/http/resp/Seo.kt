/*
 * An optional title and description; either stays null when not given.
 */
package com.garrivik.lib_service.http.resp

data class Seo(
    val title: String? = null,
    val description: String? = null
)
