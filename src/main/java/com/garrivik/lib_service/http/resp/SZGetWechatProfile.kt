/*
 * Immutable response holder with a nickname, three location strings and an image URL string.
 */
package com.garrivik.lib_service.http.resp

data class SZGetWechatProfile(
    val nickname: String,
    val province: String,
    val city: String,
    val country: String,
    val headimgurl: String,
)
