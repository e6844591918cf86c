/*
 * Collects six integer counts: followers, following, likes, models, downloads and collections.
 */
package com.garrivik.lib_service.http.resp

data class UserStatisticsRsp(
    val followerCount: Int,
    val followingCount: Int,
    val likeCount: Int,
    val modelCount: Int,
    val downloadCount: Int,
    val collectCount: Int,
)
