/*
 * Handles the like tap on a model row. A logged-in user gets a tracking event and a toggle through
 * activity.modelLike. Anyone else is sent to login, with nothing tracked.
 */
package com.garrivik.business_home.activity

import com.garrivik.business_home.adapter.PrintModelAdapter
import com.garrivik.lib_room.entity.SZModelEntity
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.track.TrackEventName

internal class ItemLikeClickListener(private val activity: CollectionManageActivity) :
    Function3<Int, List<SZModelEntity>, PrintModelAdapter, Unit> {

    override fun invoke(position: Int, list: List<SZModelEntity>, adapter: PrintModelAdapter) {
        if (activity.loginVMService.isLogin()) {
            // The position must be a valid index into list, or this throws.
            val m = list[position]
            // The event reflects the action about to happen. An unliked model logs a like, a liked
            // one logs a cancel.
            val trackName = if (!m.liked) TrackEventName.EVENT_NAME_LIKE_MODEL else TrackEventName.EVENT_NAME_CANCEL_LIKE_MODEL
            SZTrackManager.instance.trackAction(trackName, "my_album_detail", "", "model", m.modelId ?: "", null, null, null, true)
            // The new state is the inverse of the current one.
            activity.modelLike(!m.liked, m, adapter, position)
        } else {
            activity.loginVMService.toLogin()
        }
    }
}
