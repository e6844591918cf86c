package com.garrivik.lib_service.http.resp

/**
 * The print a comment was written for; a non-empty id links to its print config.
 */
data class CommentPrintItemModel(
    val id: String? = null,
    val name: String? = null
)
