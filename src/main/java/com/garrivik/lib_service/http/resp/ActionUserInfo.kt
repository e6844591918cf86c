/*
 * Immutable user summary: id, nickname, avatar and a followed flag.
 */
package com.garrivik.lib_service.http.resp

data class ActionUserInfo(val id: String, val nickname: String, val avatar: String, val followed: Boolean)
