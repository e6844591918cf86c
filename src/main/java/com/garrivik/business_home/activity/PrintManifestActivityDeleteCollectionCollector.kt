/*
 * Reacts to the result of deleting collections. On true it leaves edit mode and reloads from page
 * 1; on false it does nothing.
 */
package com.garrivik.business_home.activity

import kotlinx.coroutines.flow.FlowCollector

class PrintManifestActivityDeleteCollectionCollector (
    private val activity: PrintManifestActivity,
) : kotlinx.coroutines.flow.FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            activity.showEditMode(false)
            activity.page = 1
            // With loadMore false, the data collectors replace the list rather than append to it.
            activity.loadMore = false
            activity.binding.refreshLayout.autoRefresh(200)
        }
    }
}
