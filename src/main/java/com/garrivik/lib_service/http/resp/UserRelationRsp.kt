/*
 * Carries four non-null boolean flags for rewards, points, mall and AI.
 */
package com.garrivik.lib_service.http.resp

data class UserRelationRsp(
    val rewards_3d: Boolean,
    val points_show: Boolean,
    val mall_show: Boolean,
    val ai_show: Boolean
)
