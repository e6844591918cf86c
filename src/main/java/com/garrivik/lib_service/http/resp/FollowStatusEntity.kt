/*
 * Carries a follow status code for the user named by followee_id.
 */
package com.garrivik.lib_service.http.resp

data class FollowStatusEntity(
    val follow_status: Int,
    val followee_id: String
)
