/*
 * Applies a successful like or unlike of a recommended model shown in the home adapter. It updates
 * the entity in place, redraws its row, posts a refresh event and records a tracking event.
 */
package com.garrivik.business_home.activity

import com.garrivik.business_home.adapter.HomeModelAdapter
import com.garrivik.lib_room.entity.SZModelEntity
import com.garrivik.lib_service.event.ModelRefreshEvent
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.track.TrackEventName
import kotlinx.coroutines.flow.FlowCollector
import org.greenrobot.eventbus.EventBus

internal class HomeModelLikeCollector(
    private val picModel: SZModelEntity,
    private val isLike: Boolean,
    private val adapter: HomeModelAdapter,
    private val position: Int
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // A false result leaves the entity and the list untouched.
        if (!value) return
        picModel.liked = isLike
        // The count moves by one in the requested direction, so 5 becomes 6 on a like.
        picModel.likeCount = if (isLike) picModel.likeCount + 1 else picModel.likeCount - 1
        adapter.notifyItemChanged(position)
        EventBus.getDefault().post(ModelRefreshEvent(picModel.modelId, null, picModel.liked, false))
        SZTrackManager.getInstance().trackAction(
            if (picModel.liked) TrackEventName.EVENT_NAME_LIKE_MODEL else TrackEventName.EVENT_NAME_CANCEL_LIKE_MODEL,
            "model_detail",
            "model_relate_recommand",
            "model",
            picModel.modelId,
            reqId = SZUtil.getCurReqId(),
            expIds = picModel.expIds ?: ""
        )
    }
}
