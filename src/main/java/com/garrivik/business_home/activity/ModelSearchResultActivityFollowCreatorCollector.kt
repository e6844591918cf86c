/*
 * Applies a completed follow or unfollow to the creator row in place, using the follow state
 * captured before the request.
 */
package com.garrivik.business_home.activity

import com.garrivik.lib_service.http.resp.CreatorSearchEntity
import kotlinx.coroutines.flow.FlowCollector

internal class ModelSearchResultActivityFollowCreatorCollector(
    private val entity: CreatorSearchEntity,
    private val isFollow: Boolean,
    private val activity: ModelSearchResultActivity,
    private val position: Int
): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Only a true result changes anything: followed flips, and followerCount moves by one, so
        // 10 becomes 11 after following or 9 after unfollowing; a null stats leaves the count
        // alone, and a null count starts from 0.
        if (value) {
            entity.followed = !isFollow
            if (!isFollow) {
                entity.stats?.followerCount = (entity.stats?.followerCount ?: 0) + 1
            } else {
                entity.stats?.followerCount = (entity.stats?.followerCount ?: 0) - 1
            }
            activity.creatorAdapter.notifyItemChanged(position)
        }
    }
}
