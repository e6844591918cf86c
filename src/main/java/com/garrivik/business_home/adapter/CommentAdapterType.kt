/*
 * Names the two places where comment lists are shown.
 */
package com.garrivik.business_home.adapter

enum class CommentAdapterType{
    /**
     * 评论列表
     */
    COMMENT_LIST,

    /**
     * 模型详情下边评论列表
     */
    MODEL_DETAIL
}
