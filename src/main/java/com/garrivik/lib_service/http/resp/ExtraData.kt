/*
 * Holds response fields for a current item, its parent and a model; only liked is var, so it can
 * change in place, and parent id and content may be null.
 */
package com.garrivik.lib_service.http.resp

data class ExtraData(
    val currentDeleted: Boolean,
    val parentDeleted: Boolean,
    val modelId: String,
    val modelName: String,
    val mainImage: String,
    val source: String,
    var liked: Boolean,
    val commentId: String,
    val currentId: String,
    val parentId: String?,
    val currentContent: String,
    val parentContent: String?,
    val modelCreatorId: String,
    val modelState: String,
)
