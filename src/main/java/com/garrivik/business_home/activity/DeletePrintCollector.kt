/*
 * Handles the result of removing a model from the print list. On true, it clears printAdded,
 * redraws that row in the home adapter and posts a ModelRefreshEvent for other subscribers; on
 * false it does nothing.
 */
package com.garrivik.business_home.activity

import com.garrivik.business_home.adapter.HomeModelAdapter
import com.garrivik.lib_room.entity.SZModelEntity
import com.garrivik.lib_service.event.ModelRefreshEvent

import kotlinx.coroutines.flow.FlowCollector

import org.greenrobot.eventbus.EventBus

class DeletePrintCollector(
    private val picModel: SZModelEntity,
    private val adapter: HomeModelAdapter,
    private val position: Int
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) return
        picModel.printAdded = false
        adapter.notifyItemChanged(position)
        EventBus.getDefault().post(ModelRefreshEvent(picModel.modelId, false, null, false))
    }
}
