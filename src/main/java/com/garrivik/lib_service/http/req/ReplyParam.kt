/*
 * Reply body whose replyId defaults to null and whose content can be reassigned after
 * construction.
 */
package com.garrivik.lib_service.http.req

import com.garrivik.lib_service.http.resp.ModelUploadConfig

data class ReplyParam(
    val replyId: String? = null,
    val commentId: String,
    var content: String,
    val imgs: List<ModelUploadConfig>
)
