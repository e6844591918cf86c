/*
 * Applies a like or unlike result to a model shown in PrintModelAdapter. On a true emission it
 * sets liked, adjusts likeCount, redraws the item at position and posts a ModelRefreshEvent
 * carrying the new liked state.
 */
package com.garrivik.business_home.activity

import com.garrivik.business_home.adapter.PrintModelAdapter
import com.garrivik.lib_room.entity.SZModelEntity
import com.garrivik.lib_service.event.ModelRefreshEvent
import kotlinx.coroutines.flow.FlowCollector
import org.greenrobot.eventbus.EventBus

/**
 模型点赞 Flow 收集 — lambda: 更新 liked/likeCount 数据 + 刷新列表 item + 广播 ModelRefreshEvent
 */
internal class ModelLikeCollector(
    private val model: SZModelEntity,
    private val isLike: Boolean,
    private val adapter: PrintModelAdapter,
    private val position: Int
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // A false result leaves the model and the list untouched.
        if (!value) return
        model.liked = isLike
        if (isLike) {
            // Each true emission moves the count by one, so 5 becomes 6 on a like or 4 on an
            // unlike.
            model.likeCount++
        } else {
            model.likeCount--
        }
        adapter.notifyItemChanged(position)

        // 刷新列表
        EventBus.getDefault().post(ModelRefreshEvent(model.modelId, null, model.liked))
    }
}
