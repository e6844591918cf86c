package com.garrivik.business_home.activity

import com.garrivik.business_home.adapter.PrintModelAdapter
import com.garrivik.lib_room.entity.SZModelEntity
import com.garrivik.lib_service.event.ModelRefreshEvent
import kotlinx.coroutines.flow.FlowCollector
import org.greenrobot.eventbus.EventBus

internal class ModelLikeCollector(
    private val picModel: SZModelEntity,
    private val isLike: Boolean,
    private val adapter: PrintModelAdapter,
    private val position: Int
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // A false result leaves the entity untouched. On success the count changes locally, e.g.
        // liking at 5 gives 6, unliking gives 4.
        if (value) {
            picModel.liked = isLike
            picModel.likeCount = if (isLike) picModel.likeCount + 1 else picModel.likeCount - 1
            adapter.notifyItemChanged(position)
            // The null middle argument means this event carries only the like state.
            EventBus.getDefault().post(ModelRefreshEvent(picModel.modelId, null, picModel.liked))
        }
    }

}
