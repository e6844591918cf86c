/*
 * Result of a like operation: the model ID, the operation, and the like count, all kept as
 * strings.
 */
package com.garrivik.lib_service.http.resp

data class ModelLikeRsp (
    val modelId: String, // 模型ID
    val operation: String, // 操作
    val likesCount: String // 点赞数
)
