/*
 * category_key must be present; name may be absent and defaults to null.
 */
package com.garrivik.lib_service.http.resp

data class Category(
    val category_key: String,
    val name: String? = null
)
