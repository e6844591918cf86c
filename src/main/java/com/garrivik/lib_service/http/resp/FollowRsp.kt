/*
 * Pairs a total count with a mutable list of FollowItem entries.
 */
package com.garrivik.lib_service.http.resp

data class FollowRsp(val total: Int, val items: MutableList<FollowItem>)
