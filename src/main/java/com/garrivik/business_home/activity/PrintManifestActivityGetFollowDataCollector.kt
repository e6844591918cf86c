/*
 * Applies one page of followed collections to the collection adapter. loadMore decides whether the
 * page is appended or replaces the list. An empty page ends loading or refreshing with no more
 * data. A null response only finishes the current refresh or load-more and empties the list.
 */
package com.garrivik.business_home.activity

import androidx.core.view.isGone
import com.garrivik.lib_room.entity.Collection
import com.garrivik.lib_service.http.resp.CollectionListRsp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class PrintManifestActivityGetFollowDataCollector(
    private val scopeIo: CoroutineScope,
    private val activity: PrintManifestActivity,
) : kotlinx.coroutines.flow.FlowCollector<CollectionListRsp?> {
    override suspend fun emit(listRsp: CollectionListRsp?) {
        listRsp?.let { rsp ->
            if (activity.loadMore) {
                if (rsp.items.isEmpty()) {
                    activity.binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    activity.binding.refreshLayout.finishLoadMore(true)
                    activity.collectAdapter.addList(rsp.items.toMutableList())
                }
            } else {
                if (rsp.items.isEmpty()) {
                    activity.binding.refreshLayout.finishRefreshWithNoMoreData()
                    activity.binding.viewTitle.ivRight.isGone = true
                } else {
                    activity.binding.refreshLayout.finishRefresh(true)
                    // The title's right icon is hidden in both branches, so on this tab it stays
                    // hidden whether or not items arrive.
                    activity.binding.viewTitle.ivRight.isGone = true
                }
                activity.collectAdapter.setList(rsp.items.toMutableList())
            }
        } ?: run {
            if (activity.loadMore) {
                activity.binding.refreshLayout.finishLoadMore(true)
            } else {
                activity.binding.refreshLayout.finishRefresh(true)
            }
            // Emptying the list on a null response also happens during load-more, which drops the
            // pages already shown.
            activity.collectAdapter.setList(mutableListOf<Collection>())
        }
    }
}
