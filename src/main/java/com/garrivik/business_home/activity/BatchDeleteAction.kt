/*
 * Handles a batch delete on the collection management screen. It logs a click event, then removes
 * every selected model from the current collection. On each value the flow emits, whether or not
 * it is true, it leaves edit mode, clears the keyword and reloads page one.
 */
package com.garrivik.business_home.activity

import androidx.lifecycle.lifecycleScope
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.track.TrackEventName
import kotlinx.coroutines.launch

/**
 批量删除动作 lambda — 等价 Kotlin lambda：删除选中模型 + 切换回 normal 模式 + 刷新数据
 */
internal class BatchDeleteAction(private val activity: CollectionManageActivity) : () -> Unit {
    override fun invoke() {
        SZTrackManager.instance.trackWidget(
            TrackEventName.EVENT_NAME_WIDGET_CLICK, "print_list", "",
            "", "batch_del", null, null, null,true
        )
        activity.lifecycleScope.launch {
            // Only items with isSelect set are sent, but an empty selection still makes the remove
            // call.
            val selectedIds = activity.adapter.list.filter { it.isSelect }.map { it.modelId }
            activity.collectionVM.getCollectionRemove(activity.entity?.id ?: "", selectedIds)
                .collect {
                    activity.showEdit(false)
                    activity.keyWord = ""
                    activity.loadMore = false
                    activity.page = 1
                    activity.getData()
                }
        }
    }
}
