/*
 * Reacts to each Boolean result of a collection removal. On true it refreshes the list, swaps the
 * title controls back and broadcasts a refresh event for the model. False is ignored.
 */
package com.garrivik.business_home.activity

import android.view.View
import com.garrivik.lib_room.entity.SZModelEntity
import com.garrivik.lib_service.event.ModelRefreshEvent
import kotlinx.coroutines.flow.FlowCollector
import org.greenrobot.eventbus.EventBus

internal class CollectionRemoveCollector(
    private val activity: PrintManifestActivity,
    private val entity: SZModelEntity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            activity.binding.refreshLayout.autoRefresh()
            // Hides the delete button and shows the title's right icon again.
            activity.binding.tvDel.visibility = View.GONE
            activity.binding.viewTitle.ivRight.visibility = View.VISIBLE
            EventBus.getDefault()
                .post(ModelRefreshEvent(entity.modelId, false, null))
        }
    }

}
