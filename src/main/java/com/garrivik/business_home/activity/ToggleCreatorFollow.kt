/*
 * Reads the creator's current follow state and requests the opposite, 1 to follow or 0 to
 * unfollow. FollowStateCollector applies the results.
 */
package com.garrivik.business_home.activity

internal suspend fun ModelDetailActivity.toggleCreatorFollow() {
    val followeeId = modelDetailVm.modelDetailLiveData.value?.creator?.id ?: ""
    val isFollow = modelDetailVm.modelDetailLiveData.value?.creator?.followed == true
    modelDetailVm.follow(followeeId, if (isFollow) 0 else 1).collect(FollowStateCollector(this, isFollow, followeeId))
}
