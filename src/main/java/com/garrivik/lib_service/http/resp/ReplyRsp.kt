package com.garrivik.lib_service.http.resp

/**
 * Holds an integer total and a nullable CommentItem list, both reassignable after construction.
 */
data class ReplyRsp(var  total :Int,var items : List<CommentItem>?)
