package com.garrivik.lib_service.http.resp

// 定义 CreatorSearchEntity 数据类
data class CreatorSearchEntity(
    val userId: String,
    val customUid: String,
    val nickname: String,
    val avatar: Avatar,
    val bio: String,
    val stats: Stats,
    var followed: Boolean? = false,
    val userFrom: Int,
    val status: Int
) {
    // 定义 Avatar 内部类
    data class Avatar(
        val url: String,
        val aspectRatio: String
    )

    // 定义 Stats 内部类
    data class Stats(
        val publishCount: Int,
        val likeCount: Int,
        var followerCount: Int? = 0
    )
}
