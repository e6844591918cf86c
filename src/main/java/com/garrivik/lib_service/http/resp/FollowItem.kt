/*
 * Holds one user entry with profile counts and images; followStatus alone is var, so it can be
 * updated in place.
 */
package com.garrivik.lib_service.http.resp

import com.garrivik.lib_room.entity.SZMainImage

data class FollowItem(
    val id: String,
    val nickname: String,
    val avatar: SZMainImage?,
    val userId: String,
    val customUid: String,
    var followStatus: Int,
    val followerCount: Int,
    val likeCount: Int,
    val publishCount: Int,
    val modelMainImages: List<SZMainImage>?,
)
