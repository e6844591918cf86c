/*
 * Passes paged follower and followee requests to FansFollowModel inside serverAwait; results reach
 * observers only through the model's own holders, which this class exposes again.
 */
package com.garrivik.business_profile.viewModel

import com.garrivik.business_profile.model.FansFollowModel
import com.garrivik.lib_common.base.BaseViewModel

class FansFollowVM(private val fansFollowModel: FansFollowModel) : BaseViewModel() {

    val followerItemsLv = fansFollowModel.followerItemsLv
    val followeeItemsLv = fansFollowModel.followeeItemsLv

    /**
     * followeeId picks whose followers to load, and pageNumber goes to the model unchanged.
     */
    fun getFollowerList(followeeId: String, pageNumber: Int){
        serverAwait {
            fansFollowModel.getFollowerList(followeeId, pageNumber)
        }
    }

    fun getFolloweeList(followerId: String, pageNumber: Int){
        serverAwait {
            fansFollowModel.getFolloweeList(followerId, pageNumber)
        }
    }


}
