/*
 * Applies the result of a follow or unfollow request to the model detail screen, where isFollow is
 * the creator's state before the request. A true emission flips the creator's followed flag,
 * restyles and relabels the title bar's follow button, asks for feedback after a new follow and
 * sends a tracking event. A false emission changes nothing.
 */
package com.garrivik.business_home.activity

import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.track.TrackEventName
import kotlinx.coroutines.flow.FlowCollector

internal class FollowStateCollector(
    private val activity: ModelDetailActivity,
    private val isFollow: Boolean,
    private val followeeId: String
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            activity.modelDetailVm.modelDetailLiveData.value?.let {
                // Inverts the pre-request state, so isFollow false becomes followed true.
                it.creator?.followed = !isFollow
                // Assigning the same mutated object again makes LiveData notify its observers.
                activity.modelDetailVm.modelDetailLiveData.value = it
            }
            // The colour, background, label and feedback prompt below all depend on !isFollow,
            // which is the new state.
            activity.binding.viewTitle.tvFollow.setTextColor(activity.getColor(if (!isFollow) R.color.black333 else R.color.colorPrimary))
            activity.binding.viewTitle.tvFollow.setBackgroundResource(if (!isFollow) R.drawable.shape_rectangle_solid_white_stoke_888_corner24 else R.drawable.shape_rectangle_solid_white_stoke_328d_corner24)
            activity.binding.viewTitle.tvFollow.text = I18nTextFinder.findText(
                BaseApplication.getInstance()!!,
                if (!isFollow) "all_model_detail_following_btn" else "all_model_detail_follow_btn"
            )
            if (!isFollow) {
                activity.profileService.showFeedbackPop(activity, "follow_author")
            }
            SZTrackManager.getInstance().trackAction(
                if (!isFollow) TrackEventName.EVENT_NAME_FOLLOW else TrackEventName.EVENT_NAME_UNFOLLOW,
                "model_detail",
                "creator_info",
                "creator",
                followeeId,
                if (activity.fromType == "share") {
                    mapOf("model_id" to activity.modelId, "url" to activity.shareUrl)
                } else if (activity.fromType == "search") {
                    mapOf("model_id" to activity.modelId, "keyword" to activity.searchWord)
                } else {
                    mapOf("model_id" to activity.modelId)
                }
            )
        }
    }
}
