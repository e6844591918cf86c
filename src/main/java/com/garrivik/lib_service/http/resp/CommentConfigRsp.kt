/*
 * Carries comment settings: whether rating is allowed, average rate and comment count.
 */
package com.garrivik.lib_service.http.resp

data class CommentConfigRsp(
    val canRate: Boolean,
    val avgRate: String,
    val commentCount: String,
    val printConfigId: String,
    val printConfigName: Boolean,
)
