/*
 * Toggles the follow state of a creator row and passes the request's result flow to a collector
 * that updates that row.
 */
package com.garrivik.business_home.activity

import com.garrivik.lib_service.http.resp.CreatorSearchEntity

internal suspend fun ModelSearchResultActivity.followCreatorFlow(entity: CreatorSearchEntity, position: Int) {
    // A null followed flag counts as not following, so the request sends 1 (follow); a true flag
    // sends 0 (unfollow).
    val isFollow = entity.followed ?: false
    modelDetailVm.follow(entity.userId, if (isFollow) 0 else 1).collect(
        ModelSearchResultActivityFollowCreatorCollector(entity, isFollow, this, position)
    )
}
