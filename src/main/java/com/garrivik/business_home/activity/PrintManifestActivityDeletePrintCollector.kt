/*
 * Handles the result of deleting prints. On success it re-enables refresh and load-more, reloads
 * the current tab, leaves edit mode and announces each deleted model.
 */
package com.garrivik.business_home.activity

import com.garrivik.lib_room.entity.SZModelEntity
import com.garrivik.lib_service.event.ModelRefreshEvent
import kotlinx.coroutines.flow.FlowCollector
import org.greenrobot.eventbus.EventBus

class PrintManifestActivityDeletePrintCollector(
    private val activity: PrintManifestActivity,
    private val deletedList: List<SZModelEntity>,
) : kotlinx.coroutines.flow.FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) {
            return
        }
        activity.binding.refreshLayout.setEnableLoadMore(true)
        activity.binding.refreshLayout.setEnableRefresh(true)
        activity.binding.refreshLayout.autoRefresh()
        activity.switchTab(activity.lastIndex)
        activity.showEditMode(false)
        // One ModelRefreshEvent is posted per deleted model on the default EventBus, so
        // subscribers can update that model's state.
        deletedList.forEach { model ->
            EventBus.getDefault().post(ModelRefreshEvent(model.modelId, false, null))
        }
    }
}
